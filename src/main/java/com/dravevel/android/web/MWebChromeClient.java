/*
 * Passes page load progress to a ProgressWebView and sends the page's file-input requests on to an
 * OpenFileChooserCallBack. Three openFileChooser overloads take the single-Uri callback form, with
 * no @Override because the public WebChromeClient API does not declare them, and they all end in
 * the two-argument one. onShowFileChooser handles the Uri[] form.
 */
package com.dravevel.android.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页标题和进度交给页面显示，网页的文件选择（各系统版本的回调）交给 OpenFileChooserCallBack
 */
public class MWebChromeClient extends WebChromeClient {

    /**
     * This is null when built with the no-argument constructor; file inputs are then answered with
     * null or declined.
     */
    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    public MWebChromeClient() {
    }

    public MWebChromeClient(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Other WebViews get no progress bar update.
        if (view instanceof ProgressWebView) {
            ((ProgressWebView) view).setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }

    // Android 3.0 以下
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        // Passes an empty accept type on.
        openFileChooser(uploadMsg, "");
    }

    // Android 3.0
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        if (mOpenFileChooserCallBack != null) {
            mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
        } else {
            // With no listener, the page's request is answered null right away, so its pending
            // pick is closed.
            uploadMsg.onReceiveValue(null);
        }
    }

    // Android 4.1
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The capture hint is dropped.
        openFileChooser(uploadMsg, acceptType);
    }

    // Android 5.0 及以上
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (mOpenFileChooserCallBack == null) {
            // Returning false tells WebView this client will not call filePathCallback.
            return false;
        }
        String acceptType = "";
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null) {
            acceptType = android.text.TextUtils.join(",", fileChooserParams.getAcceptTypes());
        }
        mOpenFileChooserCallBack.openFileChooserCallBack5(filePathCallback, acceptType);
        // Returning true commits the listener to calling filePathCallback later.
        return true;
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        /**
         * This is the Uri[] callback form used by onShowFileChooser.
         */
        void openFileChooserCallBack5(ValueCallback<Uri[]> uploadMsg, String acceptType);
    }
}
