/*
 * Calls RequestData against a BackendServer started fresh before each test, then checks what those
 * calls leave behind: IApplication's static lists, SpFile entries, open dialogs and started
 * activities. Tests that open UI first set IApplication.mActivity, and they check dialogs and
 * navigation against that activity. The state these calls touch is static and outlives a test, so
 * each test clears the lists or writes its own token before it acts. Two tests finish one activity
 * and then act again on a second one, and check that the dialog now opens on the second activity.
 */
package com.dravevel.android.http;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;

import com.dravevel.android.TestBackend;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.ui.mine.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.xutils.common.Callback;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestDataTest {

    /**
     * The server is kept so the WeChat test can reach its private members JSON by reflection and
     * edit the seeded users.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // Each test gets a new backend, so edits such as the removed unionid stay within that
        // test.
        server = TestBackend.start();
    }

    /** The start-up loads of the splash screen fill the app's lists and store the robot's appid. */
    @Test
    public void startUpLoadsFillTheListsFromTheBackend() {
        // The lists start empty, so the non-empty checks below can only pass through this test's
        // own loads.
        IApplication.regionList.clear();
        IApplication.siteRegionList.clear();
        IApplication.sceneryTypeList.clear();
        IApplication.hotSceneryList.clear();
        IApplication.dictInfoList.clear();

        // The five loads are started without waiting between them; the single condition below
        // covers all of their effects, including the robot_id that getBanner stores.
        RequestData.getHotScenery("1", "100");
        RequestData.getSiteRegions();
        RequestData.getSceneryType();
        RequestData.getDictInfo("SpecialService");
        RequestData.getBanner();
        TestBackend.idleUntil(() -> !IApplication.regionList.isEmpty() && !IApplication.sceneryTypeList.isEmpty()
                && !IApplication.hotSceneryList.isEmpty() && !IApplication.dictInfoList.isEmpty()
                && !SpFile.getString("robot_id").isEmpty());

        // siteRegionList is not in the wait condition, but the size check expects it to be filled
        // in step with regionList: one name per region, in the same order.
        assertEquals(IApplication.regionList.size(), IApplication.siteRegionList.size());
        for (int i = 0; i < IApplication.regionList.size(); i++) {
            assertEquals(IApplication.regionList.get(i).getName(), IApplication.siteRegionList.get(i));
            // nameRegion is "name,region", the same form that UIUtils.addFiltersHorizontal splits
            // into label and tag.
            assertEquals(IApplication.regionList.get(i).getName() + "," + IApplication.regionList.get(i).getRegion(),
                    IApplication.regionList.get(i).getNameRegion());
        }
        assertTrue(IApplication.siteRegionList.contains("贵阳市"));
        assertEquals("robot-1001", SpFile.getString("robot_id"));
    }

    /** A member call of get() with an unknown token opens the re-login dialog and never reaches its caller. */
    @Test
    public void unknownTokenOpensTheReLoginDialog() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        IApplication.mActivity = activity;
        // The backend does not know this token, so a member call made with it counts as expired.
        SpFile.putString("token", "no-such-token");
        final List<String> results = new ArrayList<>();
        final boolean[] finished = {false};
        // The listener records each result or error, and finish() sets the flag that the wait
        // below checks.
        RequestService.HttpResponseListener listener = new RequestService.HttpResponseListener() {
            @Override
            public void onError(Call call, Exception e) {
                results.add("error");
            }

            @Override
            public void onResult(String result) {
                results.add(result);
            }

            @Override
            public void finish() {
                finished[0] = true;
            }
        };
        RequestData.getShareList("1", "10", listener);
        TestBackend.idleUntil(() -> finished[0]);

        // The list is empty, so neither onResult nor onError ran: the expired reply never reaches
        // the caller, yet finish() still ran.
        assertTrue(results.isEmpty());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming the dialog starts LoginActivity and leaves the stored token empty.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", SpFile.getString("token"));

        // expiring again on another screen, after the first one closed, asks there
        activity.finish();
        Activity other = Robolectric.setupActivity(Activity.class);
        IApplication.mActivity = other;
        SpFile.putString("token", "no-such-token");
        // The flag is reset so that the second wait only ends once the second call has finished.
        finished[0] = false;
        RequestData.getShareList("1", "10", listener);
        TestBackend.idleUntil(() -> finished[0]);
        // The dialog's base context must be the new screen, not the finished one.
        assertSame(other, ((ContextWrapper) ShadowAlertDialog.getLatestDialog().getContext()).getBaseContext());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
    }

    /** The list loading dialog shows on the screen that is current, also after an earlier screen closed. */
    @Test
    public void listLoadingDialogShowsOnTheCurrentScreen() {
        // a screen that ignores the reply
        @SuppressWarnings("unchecked")
        Callback.CacheCallback<String> ignored = (Callback.CacheCallback<String>) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{Callback.CacheCallback.class}, (proxy, method, args) -> false);
        // The proxy answers false to every callback method, so the screen acts on no reply; only
        // the loading dialog is checked.
        Activity first = Robolectric.setupActivity(Activity.class);
        IApplication.mActivity = first;
        RequestData.getLintThemeType(ignored);
        first.finish();
        Activity second = Robolectric.setupActivity(Activity.class);
        IApplication.mActivity = second;
        RequestData.getLintThemeType(ignored);
        // RequestData.alertDialog is static, so the second call must build it on the second
        // activity rather than reuse the one bound to the finished first activity.
        assertSame(second, ((ContextWrapper) RequestData.alertDialog.getContext()).getBaseContext());
        assertTrue(RequestData.alertDialog.isShowing());
    }

    /** WeChat sign-in goes through for an app whose token reply has no unionid. */
    @Test
    public void wechatSignInWithoutUnionidSignsIn() throws Exception {
        // The reflection removes unionid from the first wechatUsers entry, so the token reply for
        // that user comes back without it.
        Field members = BackendServer.class.getDeclaredField("members");
        members.setAccessible(true);
        ((JsonObject) members.get(server)).getAsJsonArray("wechatUsers").get(0).getAsJsonObject().remove("unionid");
        Activity login = Robolectric.setupActivity(Activity.class);
        IApplication.mActivity = login;
        RequestData.getWechatCode("wechat-code-1");
        // The login activity finishing marks a completed sign-in; the stored openid confirms it.
        TestBackend.idleUntil(login::isFinishing);
        assertEquals("wx-openid-0001", SpFile.getString(Constant.WECHAT_OPENID));
    }
}
