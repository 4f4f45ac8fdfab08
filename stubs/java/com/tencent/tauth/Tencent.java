/*
 * Stand-in for the Tencent class of the QQ Connect SDK (com.tencent.tauth), which no registry
 * serves, with the members the app calls: createInstance, isSessionValid, login, shareToQQ and
 * handleResultData. No QQ app or QQ server exists here, so each request is answered as the QQ app
 * answers when the user agrees: on the main thread, through the caller's IUiListener, with a result
 * made from the request (a login gives an openid for the app id and package, a fresh access token
 * and its lifetime, and makes the session valid; a share echoes what was shared). The same result
 * can come back in a reply Intent (extra KEY_RESPONSE), which handleResultData hands to a listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

public class Tencent {

    /** Extra of a reply Intent that holds the JSON result. */
    public static final String KEY_RESPONSE = "key_response";

    /** Lifetime of a login, in seconds (90 days). */
    private static final long EXPIRES_IN = 90L * 24 * 3600;

    /** One instance per app id for the life of the process, as a session outlives a screen. */
    private static final HashMap<String, Tencent> instances = new HashMap<>();

    private final String appId;
    private final String packageName;
    private String openId;
    private String accessToken;
    private long expiresAt;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.packageName = context.getPackageName();
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = instances.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId, context.getApplicationContext() != null ? context.getApplicationContext() : context);
            instances.put(appId, tencent);
        }
        return tencent;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expiresAt;
    }

    /**
     * Signs the user in for the given scope. The openid is fixed for this app id and package.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        openId = UUID.nameUUIDFromBytes((appId + ":" + packageName).getBytes()).toString().replace("-", "").toUpperCase();
        accessToken = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        expiresAt = System.currentTimeMillis() + EXPIRES_IN * 1000;
        JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
            result.put("openid", openId);
            result.put("access_token", accessToken);
            result.put("expires_in", EXPIRES_IN);
            result.put("scope", scope);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(result, listener);
        return 0;
    }

    /**
     * Shares the page described by params (title, summary, imageUrl, targetUrl, cflag).
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        JSONObject result = new JSONObject();
        try {
            result.put("ret", 0);
            for (String key : params.keySet()) {
                result.put(key, params.get(key));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(result, listener);
    }

    /**
     * Hands the result carried by a reply Intent to the listener: ret 0 completes, another ret is
     * an error, no result means the user went back.
     */
    public static void handleResultData(Intent data, IUiListener listener) {
        String response = data == null ? null : data.getStringExtra(KEY_RESPONSE);
        if (response == null) {
            listener.onCancel();
            return;
        }
        try {
            JSONObject result = new JSONObject(response);
            int ret = result.optInt("ret", 0);
            if (ret == 0) {
                listener.onComplete(result);
            } else {
                listener.onError(new UiError(ret, result.optString("msg"), response));
            }
        } catch (JSONException e) {
            listener.onError(new UiError(-4, e.getMessage(), response));
        }
    }

    private static void answer(final JSONObject result, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Intent reply = new Intent();
                reply.putExtra(KEY_RESPONSE, result.toString());
                handleResultData(reply, listener);
            }
        });
    }
}
