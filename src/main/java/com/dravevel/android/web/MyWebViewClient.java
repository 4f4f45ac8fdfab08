/*
 * Keeps link navigation inside the WebView and, before each load, writes a token cookie for the
 * target host from the stored member token.
 */
package com.dravevel.android.web;

import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dravevel.android.common.Log;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.Utils;

/**
 * 网页在本WebView内打开，每个页面打开前同步登录的 cookies
 */
public class MyWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The cookie is written before returning, so the load that follows carries it.
        syncCookie(url);
        return false;
    }

    /**
     * 把已登录会员的 token 写进该网页所在主机的 cookies，未登录时写入空的 token
     *
     * @param url 网页地址
     */
    public static void syncCookie(String url) {
        if (!Utils.isnotNull(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        if (!Utils.isnotNull(uri.getHost())) {
            return;
        }
        String host = uri.getScheme() + "://" + uri.getAuthority() + "/";
        String token = SpFile.getString("token");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // When signed out an empty token is written, which replaces an earlier member's value;
        // path=/ covers every page on the host.
        cookieManager.setCookie(host, "token=" + (Utils.isnotNull(token) ? token : "") + "; path=/");
        // flush writes the cookie out to storage.
        cookieManager.flush();
        Log.e("同步cookies---" + host + " " + cookieManager.getCookie(host));
    }
}
