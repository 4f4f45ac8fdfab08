/*
 * Stand-in for the sound player of the WeChat voice open platform SDK (com.qq.wx.voice.util),
 * called members only: it plays a sound file with Android's MediaPlayer and reports its state to
 * the callback. A file that cannot be played (such as an empty one) is reported as stopped.
 */
package com.qq.wx.voice.util;

import android.media.MediaPlayer;

public class Player {

    public interface PlayerCallback {
        void onGetPlayerStatePlaying();

        void onGetPlayerStatePause();

        void onGetPlayerStateStop();
    }

    private final PlayerCallback callback;
    private MediaPlayer mediaPlayer;

    public Player(PlayerCallback callback) {
        this.callback = callback;
    }

    public void playFile(String path) {
        release();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    release();
                    callback.onGetPlayerStateStop();
                }
            });
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            callback.onGetPlayerStatePlaying();
        } catch (Exception e) {
            release();
            callback.onGetPlayerStateStop();
        }
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void play() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            callback.onGetPlayerStatePlaying();
        }
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
            callback.onGetPlayerStatePause();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            release();
            callback.onGetPlayerStateStop();
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
