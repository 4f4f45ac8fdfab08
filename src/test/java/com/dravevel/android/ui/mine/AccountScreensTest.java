/*
 * Exercises the mine tab and the account screens under Robolectric against a BackendServer started
 * before each test. Each test checks screen text, toasts, values stored in SpFile and which
 * activity a tap starts. Expected values come from the server's bundled members.json, read by
 * seed(), so the assertions follow that data. Network outcomes are awaited with
 * TestBackend.idleUntil on something visible, such as a toast, a finishing activity or a field's
 * text, while clicks only idle the main looper. SMS codes are read back from the server, and the
 * WeChat reply is sent through the SDK's own sender so WXEntryActivity receives a real intent.
 */
package com.dravevel.android.ui.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dravevel.android.TestBackend;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestService;
import com.dravevel.android.ui.mine.interact.EnshrineActivity;
import com.dravevel.android.ui.mine.order.OrderActivity;
import com.dravevel.common.qdl.R;
import com.dravevel.common.qdl.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

import backend.BackendServer;
import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab and the account screens against the backend stand-in and its seed member.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Kept so submitWithSmsCode can read the codes this server generated.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
    }

    @Test
    public void dashboardShowsTheMembersCountsAndOpensItsEntries() {
        JsonObject member = TestBackend.signIn();
        TabMineActivity tab = Robolectric.setupActivity(TabMineActivity.class);
        TextView unread = (TextView) ((ViewGroup) tab.findViewById(R.id.tab_mine_message)).getChildAt(1);
        // The wait covers both the unread badge and the order count, so no assertion below runs
        // before either has its data.
        TestBackend.idleUntil(() -> unread.getVisibility() == View.VISIBLE && !"0".equals(text(tab, R.id.tab_mine_order_all)));

        assertEquals(member.get("name").getAsString(), text(tab, R.id.tab_mine_login));
        // Each count is the number of seed records of that kind owned by member 1. For example,
        // three matching thumbs records make the tab show "3".
        assertEquals(count("thumbs") + "", text(tab, R.id.tab_mine_upvote));
        assertEquals(count("comments") + "", text(tab, R.id.tab_mine_comment));
        assertEquals(count("enshrines") + "", text(tab, R.id.tab_mine_save));
        assertEquals(count("shares") + "", text(tab, R.id.tab_mine_share));
        assertEquals(count("orders") + "", text(tab, R.id.tab_mine_order_all));
        assertEquals("2", unread.getText().toString());
        for (int badge : new int[]{R.id.tab_mine_no_payment_state, R.id.tab_mine_no_use_state,
                R.id.tab_mine_no_comment_state, R.id.tab_mine_no_service_state}) {
            assertEquals(View.VISIBLE, tab.findViewById(badge).getVisibility());
        }

        // Each clickOpens reads the intent that its own click started. The no-use orders entry
        // passes type 2, and so does the comments entry into EnshrineActivity.
        assertEquals(MineActivity.class.getName(), clickOpens(tab, R.id.ll_tab_mine_login).getComponent().getClassName());
        Intent orders = clickOpens(tab, R.id.tab_mine_no_use);
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("type", -1));
        Intent comments = clickOpens(tab, R.id.ll_mine_comment);
        assertEquals(EnshrineActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(2, comments.getIntExtra("type", -1));
    }

    @Test
    public void signInChecksTheFieldsThenStoresTheSession() {
        JsonObject member = seed().getAsJsonArray("members").get(0).getAsJsonObject();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // the form opens empty: no account is built in
        assertEquals("", text(login, R.id.mine_login_user));
        assertEquals("", text(login, R.id.mine_login_pwd));
        // Checks run in order: an empty account is reported before the password is looked at.
        setText(login, R.id.mine_login_user, "");
        click(login, R.id.mine_login_login);
        assertEquals("请输入账号！", ShadowToast.getTextOfLatestToast());
        setText(login, R.id.mine_login_user, member.get("account").getAsString());
        setText(login, R.id.mine_login_pwd, "");
        click(login, R.id.mine_login_login);
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());

        setText(login, R.id.mine_login_pwd, "not-the-password");
        click(login, R.id.mine_login_login);
        TestBackend.idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password is rejected by the server, which keeps the screen open and stores no
        // token.
        assertFalse(login.isFinishing());
        assertEquals("", SpFile.getString("token"));

        setText(login, R.id.mine_login_pwd, member.get("password").getAsString());
        click(login, R.id.mine_login_login);
        TestBackend.idleUntil(login::isFinishing);
        assertEquals(member.get("token").getAsString(), SpFile.getString("token"));
        assertEquals(member.get("id").getAsString(), SpFile.getString("id"));
        assertEquals(member.get("account").getAsString(), SpFile.getString("account"));
        // the password is not kept on the device
        assertEquals("", SpFile.getString("pwd"));
        ActivityController<TabMineActivity> tab = Robolectric.buildActivity(TabMineActivity.class).setup();
        assertEquals(member.get("name").getAsString(), text(tab.get(), R.id.tab_mine_login));
        // signed out (no member id), the tab shows the sign-in entry again
        SpFile.putString("id", "");
        // Clearing the stored id and cycling pause and resume makes the tab re-read the session
        // and show the sign-in label.
        tab.pause().resume();
        assertEquals("登录/注册", text(tab.get(), R.id.tab_mine_login));
        // Waits until OkHttp has no running calls, then idles once more, so that a request the tab
        // started cannot answer into the next test.
        TestBackend.idleUntil(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        TestBackend.idle();
    }

    @Test
    public void registerAndFindPasswordWithTheSmsCode() {
        String account = seed().getAsJsonArray("members").get(0).getAsJsonObject().get("account").getAsString();
        RegisterActivity register = startRegister(0);
        setText(register, R.id.register_phone, "1234567");
        // A seven-digit number is rejected before any request. The seed account then passes that
        // check but is refused by the server as already registered.
        click(register, R.id.register_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        setText(register, R.id.register_phone, account);
        click(register, R.id.register_get_code);
        TestBackend.idleUntil(() -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()));

        String phone = "13912345678";
        // The new number is registered with one password, and the seed account's password is reset
        // to another. Both are then proven by signing in. The seed account signs in last, so it is
        // the one left stored.
        submitWithSmsCode(register, phone, Constant.REGISTER_TYPE, "abc123");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        RegisterActivity find = startRegister(1);
        submitWithSmsCode(find, account, Constant.FIND_PASSWORD_TYPE, "654321");

        for (String[] accountAndPassword : new String[][]{{phone, "abc123"}, {account, "654321"}}) {
            LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
            setText(login, R.id.mine_login_user, accountAndPassword[0]);
            setText(login, R.id.mine_login_pwd, accountAndPassword[1]);
            click(login, R.id.mine_login_login);
            TestBackend.idleUntil(login::isFinishing);
        }
        assertEquals(account, SpFile.getString("account"));
    }

    @Test
    public void qqAndWechatSignInGoAsFarAsTheCodeTakesThem() {
        LoginActivity qq = Robolectric.setupActivity(LoginActivity.class);
        click(qq, R.id.mine_login_qq);
        // The QQ entry finishes the login screen with its success toast and no further input.
        TestBackend.idleUntil(qq::isFinishing);
        assertEquals("授权登录成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.mine_login_wechat);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wechat-code-1";
        // The state must equal the value the login screen sent with its request, or the reply is
        // not taken as its answer.
        resp.state = "carjob_wx_login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The SDK sender requires this token key in the bundle. send returns true once it has
        // started the reply activity in this application.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent reply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
        // WXEntryActivity handles the reply during setup and finishes at once. The login screen
        // then finishes after the code has been exchanged with the server.
        assertTrue(entry.isFinishing());
        TestBackend.idleUntil(login::isFinishing);
        JsonObject wechatUser = seed().getAsJsonArray("wechatUsers").get(0).getAsJsonObject();
        assertEquals(wechatUser.get("nickname").getAsString(), SpFile.getString(Constant.WECHAT_USERNICKNAME));
        assertEquals(wechatUser.get("unionid").getAsString(), SpFile.getString(Constant.WECHAT_UNIONID));
    }

    @Test
    public void profileShowsSavesUploadsAnAvatarAndPicksACity() throws Exception {
        JsonObject member = TestBackend.signIn();
        // The static city lists are cleared so the wait below can tell when the profile screen has
        // loaded them again.
        IApplication.options1Items.clear();
        IApplication.options2Items.clear();
        IApplication.options3Items.clear();
        MineActivity mine = Robolectric.setupActivity(MineActivity.class);
        TestBackend.idleUntil(() -> text(mine, R.id.mine_name).length() > 0 && !IApplication.options1Items.isEmpty());
        assertEquals(member.get("account").getAsString(), text(mine, R.id.mine_account));
        assertEquals(member.get("email").getAsString(), text(mine, R.id.mine_email));
        assertEquals(member.get("locationcity").getAsString(), text(mine, R.id.mine_city));
        assertTrue(((RadioButton) mine.findViewById(R.id.mine_gender_male)).isChecked());

        click(mine, R.id.mine_city);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without scrolling keeps the first option in each wheel, so the city shown is
        // the first city of the first province.
        clickButton((ViewGroup) picker.getWindow().getDecorView(), "确定");
        String city = IApplication.options2Items.get(0).get(0);
        assertEquals(city, text(mine, R.id.mine_city));
        setText(mine, R.id.mine_name, "小明同学");
        setText(mine, R.id.mine_email, "not-an-email");
        click(mine, R.id.mine_save);
        // The malformed email is caught first. The second save then succeeds, which is observed
        // through the name stored in SpFile.
        TestBackend.idleUntil(() -> "邮箱格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        setText(mine, R.id.mine_email, "ming@example.com");
        click(mine, R.id.mine_save);
        TestBackend.idleUntil(() -> "小明同学".equals(SpFile.getString("name")));

        click(mine, R.id.mine_head);
        Intent pick = shadowOf(mine).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A small temporary file serves as the picked picture. The cursor maps the content URI to
        // that file's path in the DATA column, so the screen can turn the returned URI into a file
        // to upload.
        File picture = File.createTempFile("head", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        Uri image = Uri.parse("content://pictures.picker/images/7");
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][]{{picture.getAbsolutePath()}});
        shadowOf(mine.getContentResolver()).setCursor(image, cursor);
        // The toast count is taken before the result is delivered, so the wait ends on the toast
        // the upload produces, not an earlier one.
        int toasts = ShadowToast.shownToastCount();
        shadowOf(mine).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
        TestBackend.idleUntil(() -> ShadowToast.shownToastCount() > toasts);

        // A one-element array holds the response, because the anonymous listener can only write to
        // an effectively final local.
        final JsonObject[] profile = {null};
        RequestData.getUserInfo(SpFile.getString("token"), new RequestService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                profile[0] = JsonParser.parseString(result).getAsJsonObject().getAsJsonObject("data");
            }

            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void finish() {
            }
        });
        TestBackend.idleUntil(() -> profile[0] != null);
        // The profile is fetched from the server rather than read from the screen, to show that
        // the avatar path, name, email and city were saved there.
        assertTrue(profile[0].get("head").getAsString().contains("/upload/files/"));
        assertEquals("小明同学", profile[0].get("name").getAsString());
        assertEquals("ming@example.com", profile[0].get("email").getAsString());
        assertEquals(city, profile[0].get("locationcity").getAsString());
        assertEquals(UpdatePwdActivity.class.getName(), clickOpens(mine, R.id.mine_update_pwd).getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksInOrderThenSignsOut() {
        JsonObject member = TestBackend.signIn();
        String password = member.get("password").getAsString();
        UpdatePwdActivity update = Robolectric.setupActivity(UpdatePwdActivity.class);
        // Each row is the old, new and repeated password, followed by the toast expected for the
        // first check that row fails. The rows go in the order the checks run. All of them fail
        // before any request is sent.
        String[][] checks = {
                {"", "", "", "请输入原始密码"},
                {"12345", "", "", "请设置新密码"},
                {"12345", "abcdef", "", "请再次输入新密码"},
                {"12345", "abcdef", "abcdef", "请输入不小于6位的原始密码"},
                {password, "abcde", "abcdef", "请设置不小于6位的新密码"},
                {password, "abcdef", "abc", "请再次输入不小于6位的新密码"},
                {password, "abcdef", "abcdeg", "两次输入密码不一致，请重新输入"}};
        for (String[] check : checks) {
            savePassword(update, check[0], check[1], check[2]);
            assertEquals(check[3], ShadowToast.getTextOfLatestToast());
        }
        // The final mismatch leaves the repeat field empty.
        assertEquals("", text(update, R.id.update_pwd_renew));

        savePassword(update, "wrong-password", "abcdef", "abcdef");
        TestBackend.idleUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(update.isFinishing());
        // The correct old password finishes the screen, clears the stored token and starts
        // LoginActivity.
        savePassword(update, password, "abcdef", "abcdef");
        TestBackend.idleUntil(update::isFinishing);
        assertEquals("", SpFile.getString("token"));
        assertEquals(LoginActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
    }

    private RegisterActivity startRegister(int type) {
        // type 0 opens the register form and type 1 opens password recovery. The intent names the
        // class explicitly.
        return Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("type", type)).setup().get();
    }

    /** Asks the stand-in for a code, reads it from the stand-in as the phone would, and submits the form. */
    private void submitWithSmsCode(RegisterActivity screen, String phone, String smsType, String password) {
        setText(screen, R.id.register_phone, phone);
        click(screen, R.id.register_get_code);
        // The code only exists once the request has reached the server, so the wait polls until it
        // has been recorded for this phone and SMS type.
        TestBackend.idleUntil(() -> backend.lastSmsCode(phone, smsType) != null);
        setText(screen, R.id.register_code, backend.lastSmsCode(phone, smsType));
        setText(screen, R.id.register_pwd, password);
        setText(screen, R.id.register_repwd, password);
        click(screen, R.id.register_submit);
        TestBackend.idleUntil(screen::isFinishing);
    }

    private void savePassword(UpdatePwdActivity screen, String old, String now, String again) {
        setText(screen, R.id.update_pwd_old, old);
        setText(screen, R.id.update_pwd_new, now);
        setText(screen, R.id.update_pwd_renew, again);
        click(screen, R.id.update_pwd_save);
    }

    private static JsonObject seed() {
        // The resource is read again on each call, so this returns the file's contents, not the
        // server's current state. A read failure becomes an unchecked exception so callers need no
        // throws clause.
        try (InputStreamReader in = new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend/members.json"), "UTF-8")) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How many records of this kind the seed member (id 1) has. */
    private static int count(String kind) {
        int n = 0;
        for (com.google.gson.JsonElement e : seed().getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get("memberId").getAsInt() == 1) n++;
        }
        return n;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks, then lets ButterKnife's click debouncing settle. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent clickOpens(Activity activity, int id) {
        click(activity, id);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Searches depth-first through nested groups and clicks a button whose text equals the label,
     * such as the picker's confirm button inside the dialog's decor view.
     */
    private static void clickButton(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && label.contentEquals(((Button) child).getText())) {
                child.performClick();
                return;
            } else if (child instanceof ViewGroup) {
                clickButton((ViewGroup) child, label);
            }
        }
    }
}
