package com.dravevel.android;

import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.http.RequestData;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Properties;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Test support: starts the backend stand-in (stubs/server) once on a free port, resets its data, and points
 * the app's settings and full addresses at it, as a run on this machine does.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    /** Call in @Before, after Robolectric has created the application. */
    public static BackendServer start() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        server.reset();
        String base = "http://127.0.0.1:" + server.getPort();
        try {
            Field field = IApplication.class.getDeclaredField("properties");
            field.setAccessible(true);
            Properties properties = (Properties) field.get(null);
            properties.setProperty("url", base);
            properties.setProperty("htmlurl", base + "/h5/");
            properties.setProperty("ROOTURL", base + "/robot/");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Constant.LOCATION = base + "/uedByName";
        Constant.UPLOAD_URL = base + "/upload";
        Constant.WECHAT_CODE_URL = base + "/sns/oauth2/access_token";
        Constant.WECHAT_INFO_URL = base + "/sns/userinfo";
        SpFile.clearData();
        // state that the app keeps in statics across screens, left by an earlier test's activities
        RequestData.alertDialog = null;
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Stores the seed member's session as LoginActivity does after a good sign-in. */
    public static JsonObject signIn() {
        JsonObject member;
        try (InputStreamReader in = new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend/members.json"), "UTF-8")) {
            member = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("members").get(0).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        SpFile.putString("token", member.get("token").getAsString());
        SpFile.putString("name", member.get("name").getAsString());
        SpFile.putString("id", member.get("id").getAsString());
        SpFile.putString("account", member.get("account").getAsString());
        return member;
    }

    /** Lets pending network callbacks arrive on the main looper (about a second). */
    public static void idle() {
        for (int i = 0; i < 25; i++) {
            sleep();
            ShadowLooper.idleMainLooper();
        }
    }

    /** Idles the main looper until the condition holds (at most ten seconds). */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting on the main looper");
                }
                sleep();
                ShadowLooper.idleMainLooper();
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(40);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
