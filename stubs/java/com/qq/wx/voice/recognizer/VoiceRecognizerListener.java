/*
 * Stand-in for the listener of the WeChat voice open platform's speech recognizer
 * (com.qq.wx.voice.recognizer), with the callback forms RobotActivity implements.
 */
package com.qq.wx.voice.recognizer;

public interface VoiceRecognizerListener {

    void onGetResult(VoiceRecognizerResult result);

    void onGetError(int errorCode);

    void onVolumeChanged(int volume);

    void onGetVoiceRecordState(VoiceRecordState state);
}
