/*
 * Stand-in for the result type handed to TextSenderListener by the WeChat voice open platform's
 * speech synthesizer (com.qq.wx.voice.synthesizer).
 */
package com.qq.wx.voice.synthesizer;

public class TextSenderResult {
}
