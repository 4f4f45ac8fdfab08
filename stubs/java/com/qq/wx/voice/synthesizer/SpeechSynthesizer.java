/*
 * Stand-in for the WeChat voice open platform's speech synthesizer (com.qq.wx.voice.synthesizer),
 * called members only. There is no speech service here: each text is answered through the
 * listener, on the main thread, with a result whose sound is empty.
 */
package com.qq.wx.voice.synthesizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextSenderListener listener;
    private Context context;
    private int format;
    private float volume = 1.0f;

    public static synchronized SpeechSynthesizer shareInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setListener(TextSenderListener listener) {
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

    /**
     * @return 0 when the text was taken, -1 when not initialised or the text is empty
     */
    public int start(String text) {
        if (context == null || text == null || text.trim().length() == 0) {
            return -1;
        }
        final TextSenderListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (target != null && target == listener) {
                    target.onGetVoiceRecordState(TextSenderState.Start);
                    target.onGetResult(new SpeechSynthesizerResult(new byte[0]));
                    target.onGetVoiceRecordState(TextSenderState.Complete);
                }
            }
        });
        return 0;
    }

    public void destroy() {
        listener = null;
        context = null;
    }
}
