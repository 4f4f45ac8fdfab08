/*
 * Stand-in for the recording states of the WeChat voice open platform's speech recognizer
 * (com.qq.wx.voice.recognizer).
 */
package com.qq.wx.voice.recognizer;

public enum VoiceRecordState {
    Start, Complete, Canceled
}
