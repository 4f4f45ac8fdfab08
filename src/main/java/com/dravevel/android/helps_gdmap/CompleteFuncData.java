/*
 * A one-method callback that delivers a result as a single string.
 */
package com.dravevel.android.helps_gdmap;

/**
 * 通用的回调，把结果作为字符串传回
 */
public interface CompleteFuncData {

    void success(String data);
}
