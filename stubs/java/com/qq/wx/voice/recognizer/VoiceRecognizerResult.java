/*
 * Stand-in for the result of the WeChat voice open platform's speech recognizer
 * (com.qq.wx.voice.recognizer). words holds Word items, or stays null when nothing was heard.
 */
package com.qq.wx.voice.recognizer;

import java.util.List;

public class VoiceRecognizerResult {

    public List words;

    public static class Word {
        public String text;
    }
}
