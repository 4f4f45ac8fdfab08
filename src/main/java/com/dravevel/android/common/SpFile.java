package com.dravevel.android.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static wrapper over one preferences file. Until initSpFile runs, puts do nothing and gets return
 * 0, false or an empty string.
 */
public class SpFile {
    protected static SharedPreferences sp = null;
    protected static SharedPreferences.Editor editor = null;

    public static void initSpFile(Context context, String FILE_NAME) {
        // Only the first call opens a file. Later calls with another name are ignored.
        if (sp==null){
            sp= context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            editor=sp.edit();
        }
    }
    /**
     * 清除全部数据
     */
    public static void clearData(){
        // Clears through a fresh editor rather than the shared one. commit() writes before
        // returning.
        if (null!=sp &&null!=sp.edit()){
            sp.edit().clear().commit();
        }
    }

    /**
     * 存放字符串
     *
     * @param key   键
     * @param value 值
     */
    public static void putString(String key, String value) {
        if (null != sp && null != editor) {
            // commit() writes on the calling thread, and its success result is ignored.
            editor.putString(key, value).commit();
        }
    }

    /**
     * 获取字符串值
     *
     * @param key 键
     * @return
     */
    public static String getString(String key) {
        // A missing key reads as an empty string, the same as a stored empty value.
        return null != sp ? sp.getString(key, "") : "";
    }

    /**
     * 存放布尔值
     *
     * @param key   键
     * @param value 值
     */
    public static void putBoolean(String key, Boolean value) {
        if (null != sp && null != editor) {
            // A null Boolean throws NullPointerException when unboxed.
            editor.putBoolean(key, value).commit();
        }

    }

    /**
     * 获取布尔值
     *
     * @param key 键
     * @return
     */
    public static boolean getBoolean(String key) {
        return null != sp ? sp.getBoolean(key, false) : false;
    }

    /**
     * 存放长整型
     *
     * @param key   键
     * @param value 值
     */
    public static void putLong(String key, Long value) {
        if (null != sp && null != editor) {
            // A null Long throws NullPointerException when unboxed.
            editor.putLong(key, value).commit();
        }
    }

    /**
     * 获取长整型
     *
     * @param key 键
     * @return
     */
    public static long getLong(String key) {
        return null != sp ? sp.getLong(key, 0l) : 0l;
    }

    /**
     * 存放int型
     *
     * @param key   键
     * @param value 值
     */
    public static void putInt(String key, int value) {
        if (null != sp && null != editor) {
            editor.putInt(key, value).commit();
        }
    }

    /**
     * 获取Int型
     *
     * @param key 键
     * @return
     */
    public static int getInt(String key) {
        return null != sp ? sp.getInt(key, 0) : 0;
    }

    /**
     * 存放浮点型
     *
     * @param key   键
     * @param value 值
     */
    public static void putFloat(String key, float value) {
        if (null != sp && null != editor) {
            editor.putFloat(key, value).commit();
        }
    }

    /**
     * 获取浮点型
     *
     * @param key 键
     * @return
     */
    public static float getFloat(String key) {
        return null != sp ? sp.getFloat(key, (float) 0.0) : (float) 0.0;
    }
}
