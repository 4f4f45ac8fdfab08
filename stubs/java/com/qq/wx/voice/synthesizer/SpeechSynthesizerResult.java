/*
 * Stand-in for the speech synthesizer's result of the WeChat voice open platform
 * (com.qq.wx.voice.synthesizer): the sound made for one text, in the format set on the
 * synthesizer.
 */
package com.qq.wx.voice.synthesizer;

public class SpeechSynthesizerResult extends TextSenderResult {

    public byte[] speech;

    public SpeechSynthesizerResult(byte[] speech) {
        this.speech = speech;
    }
}
