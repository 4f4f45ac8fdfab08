/*
 * Stand-in for the listener of the WeChat voice open platform's speech synthesizer
 * (com.qq.wx.voice.synthesizer), with the callback forms RobotActivity implements.
 */
package com.qq.wx.voice.synthesizer;

public interface TextSenderListener {

    void onGetResult(TextSenderResult result);

    void onGetError(int errorCode);

    void onGetVoiceRecordState(TextSenderState state);
}
