/*
 * Stand-in for the states of the WeChat voice open platform's speech synthesizer
 * (com.qq.wx.voice.synthesizer).
 */
package com.qq.wx.voice.synthesizer;

public enum TextSenderState {
    Start, Complete, Canceled
}
