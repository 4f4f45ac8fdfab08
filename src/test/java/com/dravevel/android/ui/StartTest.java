/*
 * Tests the start-up path: SplashActivity's countdown and hand-off to TabMainActivity,
 * TabMainActivity's tabs and back-key exit, and an opening of every activity in the manifest.
 * Timing runs on Robolectric's main looper, advanced by whole seconds so each countdown tick can
 * be checked. The backend starts before each test, and the last test signs in first so screens
 * that need a member can open.
 */
package com.dravevel.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravevel.android.TestBackend;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.SpFile;
import com.dravevel.common.qdl.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void splashCountsDownLoadsAndOpensTheMainTabsOnce() {
        // The list is cleared, so the wait at the end proves the splash screen's own loads
        // refilled it.
        IApplication.regionList.clear();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        TextView label = (TextView) splash.findViewById(R.id.splash_tv_time);
        // no location fix here: the configured position is stored
        assertEquals(IApplication.getPropertiesValue("commonLat"), SpFile.getString("lastLat"));
        assertEquals(IApplication.getPropertiesValue("commonLng"), SpFile.getString("lastLng"));
        // After each second the label shows the next count. The pause and resume between ticks
        // must not add a second timer; if one were added, the label would skip a value.
        for (String text : new String[]{"3s 跳过", "2s 跳过", "1s 跳过"}) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(text, label.getText().toString());
            // leaving and coming back keeps one tick a second
            controller.pause().resume();
        }
        // away from the screen the countdown waits, and goes on once it is back
        controller.pause();
        // While paused, five seconds pass with no start. After resuming, one more second takes the
        // count from 1 to 0 and opens the main tabs.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.resume();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(TabMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // After the hand-off, five more seconds must start nothing else.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        TestBackend.idleUntil(() -> !IApplication.regionList.isEmpty() && !SpFile.getString("robot_id").isEmpty());

        // a tap on the label skips at once, and the countdown opens no second main screen
        SplashActivity skipped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A tap on the label opens the main tabs at once; the five idle seconds after it show that
        // the countdown does not open them a second time.
        skipped.findViewById(R.id.splash_tv_time).performClick();
        assertEquals(TabMainActivity.class.getName(),
                shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(skipped).getNextStartedActivity());
    }

    @Test
    public void mainTabsSwitchHideAndExit() throws Exception {
        // The static Properties are changed by reflection so that product is "false" while the
        // activity is built, and the finally block restores "true" for later tests.
        Field field = IApplication.class.getDeclaredField("properties");
        field.setAccessible(true);
        Properties properties = (Properties) field.get(null);
        properties.setProperty("product", "false");
        ActivityController<TabMainActivity> controller;
        try {
            controller = Robolectric.buildActivity(TabMainActivity.class).setup();
        } finally {
            properties.setProperty("product", "true");
        }
        TabMainActivity main = controller.get();
        int[] buttons = {R.id.tab_rbtn_index, R.id.tab_rbtn_destination, R.id.tab_rbtn_found,
                R.id.tab_rbtn_product, R.id.tab_rbtn_mine};
        // Each button checked makes its index the current tab. The product button is GONE under
        // this setting, yet checking it still switches tabs.
        for (int i = buttons.length - 1; i >= 0; i--) {
            ((RadioButton) main.findViewById(buttons[i])).setChecked(true);
            assertEquals(i, TabMainActivity.tabHost.getCurrentTab());
        }
        assertEquals(View.GONE, main.findViewById(R.id.tab_rbtn_product).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_rbtn_found).getVisibility());

        // other keys reach the views as usual: enter on the focused 发现 button opens that tab
        assertTrue(main.findViewById(R.id.tab_rbtn_found).requestFocus());
        // The loop ends on tab 0; Enter down and up on the focused 发现 button moves to tab 2.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(2, TabMainActivity.tabHost.getCurrentTab());

        // The first back press shows the toast and keeps the screen; a second one finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    /** Every activity of the manifest opens with the extras its callers pass, with no resource missing. */
    @Test
    public void everyActivityOpens() throws Exception {
        // Signing in first lets member-only screens open without turning away.
        TestBackend.signIn();
        String htmlurl = IApplication.getPropertiesValue("htmlurl");
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            // Each intent carries every extra that some caller passes, so each activity finds the
            // extras it reads.
            Intent intent = new Intent();
            intent.setClassName(RuntimeEnvironment.getApplication(), info.name);
            intent.putExtra("title", "标题");
            intent.putExtra("htmlUrl", htmlurl + "scenic-details.html?id=1");
            intent.putExtra("type", 1);
            intent.putExtra("endPoints", "26.65,106.63");
            intent.putExtra("endAddr", "青云湖公园");
            intent.putExtra("distance", "5");
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
            try {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
                // Idling lets the loads started in onCreate run before the activity is closed.
                TestBackend.idle();
                // closed as a device closes it: RobotActivity's chat, for one, lives in statics until onDestroy
                controller.get().finish();
                controller.pause().stop().destroy();
            } catch (RuntimeException | Error e) {
                throw new AssertionError(info.name + " does not open", e);
            }
        }
    }
}
