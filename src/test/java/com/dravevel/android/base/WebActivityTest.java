/*
 * Uses RequestHtmlData to start WebActivity from a plain BaseActivity, then builds the started
 * intent and checks the loaded address, title, back handling, token cookie, the file-input round
 * trip and sharing. setUp restarts the local server and settings before each test, so htmlurl
 * points at it. The tests share state through statics such as CookieManager and SpFile, which each
 * test's setup resets.
 */
package com.dravevel.android.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dravevel.android.TestBackend;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestHtmlData;
import com.dravevel.android.http.RequestService;
import com.dravevel.android.ui.mine.LoginActivity;
import com.dravevel.android.web.MWebChromeClient;
import com.dravevel.android.web.ProgressWebView;
import com.dravevel.common.qdl.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Detail pages, their sign-in bridge, file input and sharing, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * openStarted reads started intents from this activity's shadow, so RequestHtmlData has to
     * start pages from here.
     */
    private Activity list;
    /**
     * This is the page base that TestBackend.start has just set.
     */
    private String h5;

    @Before
    public void setUp() {
        // It must run before htmlurl is read, or h5 would hold the old base.
        TestBackend.start();
        h5 = IApplication.getPropertiesValue("htmlurl");
        // the screen a list row is tapped on
        list = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /** Opens the page that the last RequestHtmlData call asked for. */
    private WebActivity openStarted() {
        // getNextStartedActivity removes the intent it returns, so successive calls open pages in
        // the order they were requested.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start and resume, so the page is loaded by the time it returns.
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static ProgressWebView web(WebActivity page) {
        return (ProgressWebView) page.findViewById(R.id.wv_web_activity);
    }

    private static String loaded(WebActivity page) {
        // The shadow records the address last given to loadUrl.
        return shadowOf(web(page)).getLastLoadedUrl();
    }

    @Test
    public void eachContentTypeOpensItsPageWithTitleAndBackThroughHistory() {
        // Each case pairs a content type code with the page it should open; the id "7" and
        // resource code "R7" come from the call arguments.
        String[][] cases = {{"1", "scenic-details.html?id=7&resourcecode=R7"}, {"2", "hotel-details.html?id=7&resourcecode=R7"},
                {"3", "travelLine-desc.html?productId=7"}, {"4", "food-details.html?id=7"},
                {"5", "travel-notes-desc.html?id=7"}, {"8", "allNews-desc.html?id=7"}};
        for (String[] c : cases) {
            // The later share tests pass a title, a text and a picture address in the same three
            // places.
            RequestHtmlData.hrefHtmlPage(Integer.parseInt(c[0]), "7", "t", "m", "i", "R7");
            assertEquals(h5 + c[1], loaded(openStarted()));
        }
        // The string form loads its path under htmlurl exactly as given, query included.
        RequestHtmlData.hrefHtmlPage("pay.html?id=3&token=x");
        WebActivity page = openStarted();
        assertEquals(h5 + "pay.html?id=3&token=x", loaded(page));

        WebChromeClient chrome = shadowOf(web(page)).getWebChromeClient();
        TextView title = (TextView) page.findViewById(R.id.web_tv_ui_title_text);
        chrome.onReceivedTitle(web(page), "订单支付");
        assertEquals("订单支付", title.getText().toString());
        // A browser error title is replaced by the app name.
        chrome.onReceivedTitle(web(page), "无法访问此网站");
        assertEquals(page.getString(R.string.app_name), title.getText().toString());
        // a volume key leaves the page open
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // A volume key is not handled as back.
        assertFalse(page.isFinishing());

        ShadowWebView shadow = shadowOf(web(page));
        // With two history entries the view can go back.
        shadow.pushEntryToHistory(h5 + "pay.html?id=3&token=x");
        shadow.pushEntryToHistory(h5 + "order-detail.html?id=3");
        page.findViewById(R.id.web_btn_ui_title_back).performClick();
        // The first back click calls goBack rather than closing the page.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.web_btn_ui_title_back).performClick();
        // The second click closes the activity instead of going back again.
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageAskingForSignInOpensTheSignInScreenAndGetsTheMembersTokenCookie() {
        RequestHtmlData.hrefHtmlPage(1, "1", "t", "m", "i", "R1");
        WebActivity page = openStarted();
        // No member is signed in yet, so the cookie holds an empty token.
        assertEquals("token=", CookieManager.getInstance().getCookie(h5));
        ((RequestHtmlData) shadowOf(web(page)).getJavascriptInterface("js")).userIsLogin();
        // The bridge registered as "js" is called as page script would call it, and it opens the
        // sign-in screen.
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // This stores the first seed member's token, so the next page opened syncs it into the
        // cookie.
        TestBackend.signIn();
        RequestHtmlData.hrefHtmlPage(1, "1", "t", "m", "i", "R1");
        openStarted();
        assertEquals("token=" + SpFile.getString("token"), CookieManager.getInstance().getCookie(h5));
    }

    @Test
    public void pickedImageGoesBackToThePageFileInput() {
        RequestHtmlData.hrefHtmlPage(1, "1", "t", "m", "i", "R1");
        // The controller is kept so the test can pause and resume around the gallery result.
        ActivityController<WebActivity> shown = Robolectric.buildActivity(WebActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        WebActivity page = shown.get();
        MWebChromeClient chrome = (MWebChromeClient) shadowOf(web(page)).getWebChromeClient();
        Uri image = Uri.parse("content://gallery.test/images/7");
        Intent picked = new Intent().setData(image);

        // a cancelled pick still answers the page's file input, so it can be used again
        final boolean[] answered = {false};
        // Null params still return true because WebActivity registered a listener; answered turns
        // true only when the callback gets null.
        assertTrue(chrome.onShowFileChooser(web(page), value -> answered[0] = value == null, null));
        // The pause and resume bracket the result the way leaving for the gallery and coming back
        // would.
        shown.pause();
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shown.resume();
        assertTrue(answered[0]);
        // coming back from the gallery keeps the page as it was, not set up and loaded again
        assertSame(chrome, shadowOf(web(page)).getWebChromeClient());

        final Uri[][] files = new Uri[1][];
        // The Uri[] path should get back an array holding just the picked image.
        assertTrue(chrome.onShowFileChooser(web(page), value -> files[0] = value, null));
        answerPick(page, image, picked);
        assertArrayEquals(new Uri[]{image}, files[0]);

        final Uri[] file = new Uri[1];
        // The three-argument overload reaches the single-Uri path through the two-argument one.
        chrome.openFileChooser(value -> file[0] = value, "image/*", "");
        answerPick(page, image, picked);
        assertEquals(image, file[0]);
    }

    private static void answerPick(WebActivity page, Uri image, Intent picked) {
        // This takes the pick request that the chooser just started and checks that it asks for
        // ACTION_PICK.
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // the gallery's row for the picked image
        shadowOf(page.getContentResolver()).setCursor(image, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                // Only the DATA column resolves, to index 0; any other column gives -1.
                return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1;
            }

            @Override
            public String getString(int column) {
                // Returns a file path for any column, so a DATA lookup on the picked image finds a
                // row.
                return "/sdcard/DCIM/7.jpg";
            }

            @Override
            public void close() {
            }
        });
        // The result data is the picked image's Uri.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, picked);
    }

    /** A WeChat share of a page with no picture, or whose picture address is a page, keeps the app running. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wechatShareWithoutAUsablePictureKeepsTheAppRunning() {
        // A copy-on-write list, because the handler may run on other threads while the test thread
        // reads it.
        final List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread are recorded here instead of stopping the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // One empty picture address and one that points at a page rather than an image.
            for (String img : new String[]{"", h5 + "scenic-details.html?id=1"}) {
                RequestHtmlData.hrefHtmlPage(1, "1", "青云湖公园", "湖光山色", img, "R1");
                openStarted().findViewById(R.id.web_btn_ui_share).performClick();
                // The latest popup is the share panel that the share button just opened.
                shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                        .findViewById(R.id.share_wechat).performClick();
            }
            // Gives background share work time to fail, so late crashes are caught.
            TestBackend.idle();
        } finally {
            // The old handler is restored even when a click throws.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing against an empty list prints any recorded crashes on failure.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void qqShareIsSavedToTheMembersShares() {
        // A member must be signed in so the share is saved under them.
        TestBackend.signIn();
        RequestHtmlData.hrefHtmlPage(1, "1", "青云湖公园", "湖光山色", h5 + "img/1.png", "R1");
        WebActivity page = openStarted();
        page.findViewById(R.id.web_btn_ui_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.share_qq).performClick();
        // Picking a target closes the panel.
        assertFalse(popup.isShowing());
        // Waits for the toast that shows the share call has finished.
        TestBackend.idleUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        final String[] mine = new String[1];
        // Asks the server for the signed-in member's shares.
        RequestData.getShareList("1", "10", new RequestService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                mine[0] = result;
            }

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void finish() {
            }
        });
        TestBackend.idleUntil(() -> mine[0] != null);
        // The response is the failure message; it must hold the page title as the target and the
        // description.
        assertTrue(mine[0], mine[0].contains("\"target\":\"青云湖公园\"") && mine[0].contains("湖光山色"));
    }
}
