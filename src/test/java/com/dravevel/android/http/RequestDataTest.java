package com.dravevel.android.http;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.dravevel.android.TestBackend;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.ui.mine.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestDataTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** The start-up loads of the splash screen fill the app's lists and store the robot's appid. */
    @Test
    public void startUpLoadsFillTheListsFromTheBackend() {
        IApplication.regionList.clear();
        IApplication.siteRegionList.clear();
        IApplication.sceneryTypeList.clear();
        IApplication.hotSceneryList.clear();
        IApplication.dictInfoList.clear();

        RequestData.getHotScenery("1", "100");
        RequestData.getSiteRegions();
        RequestData.getSceneryType();
        RequestData.getDictInfo("SpecialService");
        RequestData.getBanner();
        TestBackend.idleUntil(() -> !IApplication.regionList.isEmpty() && !IApplication.sceneryTypeList.isEmpty()
                && !IApplication.hotSceneryList.isEmpty() && !IApplication.dictInfoList.isEmpty()
                && !SpFile.getString("robot_id").isEmpty());

        assertEquals(IApplication.regionList.size(), IApplication.siteRegionList.size());
        for (int i = 0; i < IApplication.regionList.size(); i++) {
            assertEquals(IApplication.regionList.get(i).getName(), IApplication.siteRegionList.get(i));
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
        SpFile.putString("token", "no-such-token");
        final List<String> results = new ArrayList<>();
        final boolean[] finished = {false};
        RequestData.getShareList("1", "10", new RequestService.HttpResponseListener() {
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
        });
        TestBackend.idleUntil(() -> finished[0]);

        assertTrue(results.isEmpty());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", SpFile.getString("token"));
    }
}
