/*
 * Static helpers used across the app: value checks, dp conversion, page navigation with a slide-in
 * animation, URL and HTML text handling, parsing of the province/city/district list, network
 * checks and saving synthesized speech to a cache file. Several build on each other: hrefWebPage,
 * getNoDataAnswer and getURLval rely on isnotNull, robotsay on tr, and getKeyWord on getURLval.
 * justCall and getNoDataAnswer read static fields of IApplication, so those fields must be set
 * before the calls.
 */
package com.dravevel.android.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;

import com.dravevel.android.base.IApplication;
import com.dravevel.android.base.WebActivity;
import com.dravevel.android.entity.LocationEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qq.wx.voice.synthesizer.SpeechSynthesizerResult;
import com.qq.wx.voice.synthesizer.TextSenderResult;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * 常用的静态工具方法
 */
public class Utils {

    /**
     * 是否有值：null、空白字符串、"null"、空集合和JSON的null都算没有值
     */
    public static boolean isnotNull(Object object) {
        // JSONObject.NULL is matched by identity, so the JSON null marker counts as empty. Any
        // object that is neither text nor a collection counts as having a value, e.g. 0 or an
        // empty array both give true.
        if (object == null || object == JSONObject.NULL) {
            return false;
        }
        if (object instanceof CharSequence) {
            String text = object.toString().trim();
            // Text is trimmed first, so "  null " and "   " both give false. "NULL" gives true
            // because the comparison is case-sensitive.
            return text.length() > 0 && !"null".equals(text);
        }
        if (object instanceof Collection) {
            return !((Collection<?>) object).isEmpty();
        }
        return true;
    }

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel, e.g. 6dp at
        // density 2.75 is 16.5 + 0.5 = 17 rather than 16.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 解析省市区数据，出错时返回空列表
     */
    public static ArrayList<LocationEntity> parseData(String result) {
        ArrayList<LocationEntity> list = null;
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // LocationEntity objects and not generic maps.
            list = new Gson().fromJson(result, new TypeToken<ArrayList<LocationEntity>>() {
            }.getType());
        } catch (Exception e) {
            Log.e("省市区数据解析出错---" + e.toString());
        }
        // Gson yields null for null or empty input, and a parse error leaves list null, so callers
        // always get a non-null list, possibly empty.
        return list != null ? list : new ArrayList<LocationEntity>();
    }

    /**
     * Same as the three-argument form with no extras.
     */
    public static void goToOtherClass(Activity activity, Class<?> cla) {
        goToOtherClass(activity, cla, null);
    }

    public static void goToOtherClass(Activity activity, Class<?> cla, Bundle bundle) {
        Intent intent = new Intent(activity, cla);
        if (bundle != null) {
            // Extras are copied only when a bundle is given; null means a plain start.
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        // overridePendingTransition has to come right after startActivity to apply to this
        // transition.
        activity.overridePendingTransition(com.dravevel.common.qdl.R.anim.push_left_in, com.dravevel.common.qdl.R.anim.push_left_out);
    }

    /**
     * 打开网页：bundle 里的 url（没有时用 postUrl）作为网页地址，title 作为标题
     */
    public static void hrefWebPage(Activity activity, Bundle bundle) {
        // url is used when isnotNull accepts it, so blank or "null" text falls through to postUrl;
        // if neither has a value the page gets "" as its address. bundle itself must not be null.
        String url = bundle.getString("url");
        if (!isnotNull(url)) {
            url = bundle.getString("postUrl");
        }
        Intent intent = new Intent(activity, WebActivity.class);
        // A missing title becomes "".
        intent.putExtra(WebActivity.PARAMS_TITLE, bundle.getString("title", ""));
        intent.putExtra(WebActivity.PARAMS_HTMLURL, isnotNull(url) ? url : "");
        activity.startActivity(intent);
        activity.overridePendingTransition(com.dravevel.common.qdl.R.anim.push_left_in, com.dravevel.common.qdl.R.anim.push_left_out);
    }

    /**
     * 用 target 的类打开页面
     */
    public static void startActivity(Activity activity, Activity target, Bundle bundle) {
        // Only the runtime class of target is used; the target instance itself is never started or
        // passed on.
        goToOtherClass(activity, target.getClass(), bundle);
    }

    /**
     * 拨打电话（打开拨号界面）
     */
    public static void justCall(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // IApplication.mActivity serves as the context, so it must hold a live activity.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        IApplication.mActivity.startActivity(intent);
    }

    /**
     * 是否联网
     */
    public static boolean gethaveNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager is treated like no active network; the result is true only when an
        // active network is connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 去掉文字中的html标签和实体，以及首尾空白
     */
    public static String tr(String text) {
        if (text == null) {
            return "";
        }
        // Html.fromHtml drops tags and turns entities such as &amp; into characters, and trim
        // removes whitespace left at the ends; null input gives "".
        return Html.fromHtml(text).toString().trim();
    }

    /**
     * 图片地址：不是http开头的加上图片服务器地址
     */
    public static String isHTTPImage(String path) {
        if (path == null) {
            return "";
        }
        // The prefix check is case-sensitive: "a/b.jpg" becomes Constant.IMAGEMSGURL + "a/b.jpg",
        // while a full http or https address is returned unchanged.
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return Constant.IMAGEMSGURL + path;
    }

    /**
     * 资源类型转中文
     */
    public static String type2Chinese(String type) {
        // The constants are on the left of equalsIgnoreCase, so a null type falls through to ""
        // without an exception; matching ignores case, and unknown types also give "".
        if (Constant.SCENERY1.equalsIgnoreCase(type)) {
            return "景区";
        } else if (Constant.HOTEL1.equalsIgnoreCase(type)) {
            return "酒店";
        } else if (Constant.DINING1.equalsIgnoreCase(type)) {
            return "美食";
        } else if (Constant.SHOPPING1.equalsIgnoreCase(type)) {
            return "购物";
        } else if (Constant.VIDEO1.equalsIgnoreCase(type)) {
            return "视频";
        }
        return "";
    }

    /**
     * 机器人链接里的搜索关键字（参数 key），没有时返回 ""
     */
    public static String getKeyWord(String url) {
        return getURLval(url, "key");
    }

    /**
     * 链接里参数 name 的值，没有时返回 ""
     */
    public static String getURLval(String url, String name) {
        if (url == null || name == null) {
            return "";
        }
        // Trace for "a?x=1&key=hot%20spring#top": the query is "x=1&key=hot%20spring" once the
        // fragment is cut, the pair "key=hot%20spring" matches, and Uri.decode gives "hot spring".
        int start = url.indexOf('?');
        if (start < 0) {
            return "";
        }
        String query = url.substring(start + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        // The first matching pair wins when a name repeats. Keys are compared exactly and are not
        // decoded, and a key with no '=' gives "".
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return eq < 0 ? "" : Uri.decode(pair.substring(eq + 1));
            }
        }
        return "";
    }

    /**
     * 机器人要说的话：去掉html标签
     */
    public static String robotsay(String text) {
        return tr(text);
    }

    /**
     * 把合成的语音写到缓存目录下的文件，返回文件路径；没有语音时返回 ""
     */
    public static String txt2Voice(Context context, TextSenderResult result) {
        // Any result other than a SpeechSynthesizerResult carrying non-null speech bytes gives "".
        if (!(result instanceof SpeechSynthesizerResult) || ((SpeechSynthesizerResult) result).speech == null) {
            return "";
        }
        // The file name is fixed, so each call overwrites the previous audio; a returned path
        // stays valid only until the next call.
        File file = new File(context.getCacheDir(), "robot_voice.mp3");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(((SpeechSynthesizerResult) result).speech);
        } catch (IOException e) {
            Log.e("语音写入失败---" + e.toString());
            // Returning from the catch still runs the finally block, so the stream is closed on a
            // write failure too.
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // A failed close is only printed; the path is still returned.
        return file.getAbsolutePath();
    }

    /**
     * 没有找到答案时的回复，优先用机器人人设里的回复语
     */
    public static String getNoDataAnswer() {
        // mRobotConfig is read on every call. Its reply text is used only when isnotNull accepts
        // it, so blank or "null" text falls back to the built-in sentence.
        if (IApplication.mRobotConfig != null && isnotNull(IApplication.mRobotConfig.getReplyList())) {
            return IApplication.mRobotConfig.getReplyList();
        }
        return "抱歉，我还没有找到相关的答案，换个问题试试吧！";
    }
}
