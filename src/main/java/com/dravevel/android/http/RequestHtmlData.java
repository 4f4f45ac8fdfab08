/*
 * Builds web-page addresses from a configured base URL plus a path and opens them in WebActivity
 * from the current activity, and exposes one method that page scripts can call to open the login
 * screen. Both hrefHtmlPage overloads share the static htmlUrl and intent, and the type-based
 * overload also uses the static sourceType. Each call first resets htmlUrl from the "htmlurl"
 * property before appending to it.
 */
package com.dravevel.android.http;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dravevel.android.base.IApplication;
import com.dravevel.android.base.WebActivity;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.Utils;
import com.dravevel.android.ui.mine.LoginActivity;

/**
 * 请求H5页面地址，以及跳转H5页面
 */
public class RequestHtmlData {

    public static WebView currentWebView = null;

    private static String htmlUrl = "";
    /**
     * Assigned only in a matched case, so a call with an unmatched type sends the previous call's
     * value, or "" if no call has matched yet.
     */
    private static String sourceType = "";
    private static Intent intent;

    OnGetWebTitle onGetWebTitle;

    /**
     * Returns this so the listener can be set while chaining off the constructor.
     */
    public RequestHtmlData setOnGetWebTitle(OnGetWebTitle onGetWebTitle) {
        this.onGetWebTitle = onGetWebTitle;
        return this;
    }

    public interface OnGetWebTitle {
        void setTitle(String title);
    }

    /**
     * 直接跳转到H5页面
     *
     * @param url H5地址
     */
    public static void hrefHtmlPage(String url) {
        // url is concatenated directly onto the configured base with no separator added, so it
        // must carry its own.
        htmlUrl = IApplication.getPropertiesValue("htmlurl");
        intent = new Intent(IApplication.mActivity, WebActivity.class);
        intent.putExtra("htmlUrl", htmlUrl + url);
        Log.e(htmlUrl + url);
        IApplication.mActivity.startActivity(intent);
    }

    /**
     * 跳转H5选择地址
     *
     * @param htmlType     需要跳转的H5类型
     * @param id
     * @param shareTitle   分享title
     * @param shareMessage 分享摘要
     * @param shareUrlImg  分享图片
     * @param code
     */
    public static void hrefHtmlPage(int htmlType, String id, String shareTitle, String shareMessage,
                                    String shareUrlImg, String code) {
        htmlUrl = IApplication.getPropertiesValue("htmlurl");
        // Each matched type appends its page path and id, and types 1 and 2 also add the
        // resourcecode parameter. Example: type 3 with id "42" gives base + LINE_HTML + "42". Any
        // other value, including 0, leaves htmlUrl as the bare base address.
        switch (htmlType) {
            case 1:// 景点
                htmlUrl += Constant.SCENIC_HTML + id + "&resourcecode=" + code;
                sourceType = Constant.SCENERY_SOURCE_TYPE;
                break;
            case 2:// 住宿
                htmlUrl += Constant.HOTEL_HTML + id + "&resourcecode=" + code;
                sourceType = Constant.HOTEL_SOURCE_TYPE;
                break;
            case 3:// 线路
                htmlUrl += Constant.LINE_HTML + id;
                sourceType = Constant.LINE_SOURCE_TYPE;
                break;
            case 4:// 美食
                htmlUrl += Constant.FOOD_HTML + id;
                sourceType = Constant.FOOD_SOURCE_TYPE;
                break;
            case 8:// 新闻资讯
                htmlUrl += Constant.NEWS_HTML + id;
                sourceType = Constant.NEWS_SOURCE_TYPE;
                break;
            case 5:// 攻略地址
                htmlUrl += Constant.STRATEGY_HTML + id;
                sourceType = Constant.ACTIVITY_SOURCE_TYPE;
                break;
        }

        intent = new Intent(IApplication.mActivity, WebActivity.class);
        intent.putExtra("htmlUrl", htmlUrl);
        intent.putExtra(Constant.SHARE_TITLE, shareTitle);
        intent.putExtra(Constant.SHARE_CONTENT, shareMessage);
        intent.putExtra(Constant.SHARE_IMG, shareUrlImg);
        // The share URL is the same full page address that the WebActivity loads.
        intent.putExtra(Constant.SHARE_URL, htmlUrl);
        intent.putExtra("sourceType", sourceType);// 来源类型(景点、酒店、线路、美食)
        intent.putExtra("reId", id);// 评论要用的资源ID
        Log.e("网页地址---" + htmlUrl);
        IApplication.mActivity.startActivity(intent);
    }


    /**
     * With this annotation the method can be called from page JavaScript once an instance is
     * registered on a WebView. It only opens LoginActivity from the current activity.
     */
    @JavascriptInterface
    public void userIsLogin() {
        Log.e("网页的登录方法被调用了");
        Utils.goToOtherClass(IApplication.mActivity, LoginActivity.class);
    }

}
