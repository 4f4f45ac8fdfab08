/*
 * Stand-in for the WeChat voice open platform's speech recognizer (com.qq.wx.voice.recognizer),
 * called members only. There is no microphone or speech service here: the recognizer hears
 * nothing. A session ends when stop() is called or when the silent time has passed, and its
 * result carries no words. Callbacks arrive on the main thread.
 */
package com.qq.wx.voice.recognizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class VoiceRecognizer {

    private static VoiceRecognizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VoiceRecognizerListener listener;
    private Context context;
    private int silentTime = 1000;
    private int vrDomain;
    private int resultType;
    private boolean recording = false;

    private final Runnable silenceEnd = new Runnable() {
        @Override
        public void run() {
            finishSession();
        }
    };

    public static synchronized VoiceRecognizer shareInstance() {
        if (instance == null) {
            instance = new VoiceRecognizer();
        }
        return instance;
    }

    public void setSilentTime(int silentTime) {
        this.silentTime = silentTime;
    }

    public void setVrDomain(int vrDomain) {
        this.vrDomain = vrDomain;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setListener(VoiceRecognizerListener listener) {
        this.listener = listener;
    }

    /**
     * @return 0 when ready, -1 without a context or key
     */
    public int init(Context context, String key) {
        if (context == null || key == null || key.length() == 0) {
            return -1;
        }
        this.context = context.getApplicationContext();
        return 0;
    }

    public int start() {
        if (context == null) {
            return -1;
        }
        if (recording) {
            return 0;
        }
        recording = true;
        if (listener != null) {
            listener.onGetVoiceRecordState(VoiceRecordState.Start);
        }
        // Nothing is ever heard, so the whole session is silence.
        handler.postDelayed(silenceEnd, silentTime);
        return 0;
    }

    public int stop() {
        if (!recording) {
            return -1;
        }
        handler.removeCallbacks(silenceEnd);
        handler.post(silenceEnd);
        return 0;
    }

    private void finishSession() {
        if (!recording) {
            return;
        }
        recording = false;
        if (listener != null) {
            listener.onGetVoiceRecordState(VoiceRecordState.Complete);
            listener.onGetResult(new VoiceRecognizerResult());
        }
    }

    public void destroy() {
        handler.removeCallbacks(silenceEnd);
        recording = false;
        listener = null;
        context = null;
    }
}
