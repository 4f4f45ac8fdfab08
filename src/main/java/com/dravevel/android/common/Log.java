/*
 * Writes error lines under one tag and splits long texts into chunks of 3000 characters each.
 */
package com.dravevel.android.common;

/**
 * 日志输出，统一使用一个TAG
 */
public final class Log {

    private static final String TAG = "app";
    /**
     * android.util.Log 单条最多输出约4000个字符，长的JSON分段输出
     */
    private static final int MAX_LENGTH = 3000;

    private Log() {
    }

    public static void e(String msg) {
        String text = String.valueOf(msg);
        // A 7000-character text is written as three lines: 0 to 3000, 3000 to 6000 and 6000 to
        // 7000. A null msg is written as "null".
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            android.util.Log.e(TAG, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
        // For empty text the loop never runs, so this writes a single empty line.
        if (text.length() == 0) {
            android.util.Log.e(TAG, text);
        }
    }
}
