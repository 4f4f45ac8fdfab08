/*
 * Runs the login screen: on creation it binds the layout views, makes the two input rows
 * translucent, and creates and registers the WeChat API handle. Taps go through onViewClicked,
 * which closes the screen, opens RegisterActivity with type 0 or 1, passes the trimmed account and
 * password to login, or starts QQ or WeChat authorization. login checks both fields and shows a
 * progress dialog through loading. It then sends the credentials through RequestData, and on a
 * code 0 reply it stores token, name, id and account in SpFile and finishes; onFinished hides the
 * dialog with dismiss.
 */
package com.dravevel.android.ui.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.Utils;
import com.dravevel.android.http.RequestData;
import com.dravevel.common.qdl.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Des.        ${登陆页面}
 */

public class LoginActivity extends BaseActivity {

    @Bind(R.id.mine_login_close)
    ImageView mineLoginClose;
    @Bind(R.id.mine_login_register)
    TextView mineLoginRegister;
    @Bind(R.id.mine_login_user)
    EditText mineLoginUser;
    @Bind(R.id.mine_login_user_close)
    ImageView mineLoginUserClose;
    @Bind(R.id.mine_login_user_ll)
    LinearLayout mineLoginUserLl;
    @Bind(R.id.mine_login_pwd)
    EditText mineLoginPwd;
    @Bind(R.id.mine_login_pwd_close)
    ImageView mineLoginPwdClose;
    @Bind(R.id.mine_login_pwd_ll)
    LinearLayout mineLoginPwdLl;
    @Bind(R.id.mine_login_find_pwd)
    TextView mineLoginFindPwd;
    @Bind(R.id.mine_login_login)
    TextView mineLoginLogin;
    @Bind(R.id.mine_login_qq)
    TextView mineLoginQq;
    @Bind(R.id.mine_login_wechat)
    TextView mineLoginWechat;

    /**
     * Holds the last trimmed values taken when the login button was tapped.
     */
    private String account = "";
    private String password = "";
    /**
     * Reused by the register and find-password taps and overwritten on each.
     */
    private Intent intent = null;
    /**
     * Public and static, so other classes can reach it; every onCreate replaces it with a new
     * handle.
     */
    public static IWXAPI iwxapi; //微信api
    /**
     * Built lazily by loading and then reused, so the first message passed stays for the
     * activity's life.
     */
    private AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_login);
        // Must follow setContentView so the views exist to bind, and initView reads two of them
        // right after.
        ButterKnife.bind(this);
        initView();
        // createWXAPI and registerApp read the same WECHAT_APPID property; the true argument asks
        // the SDK to check the app signature.
        iwxapi = WXAPIFactory.createWXAPI(LoginActivity.this, IApplication.getPropertiesValue("WECHAT_APPID"), true);
        iwxapi.registerApp(IApplication.getPropertiesValue("WECHAT_APPID"));
        Log.e("微信appID---" + IApplication.getPropertiesValue("WECHAT_APPID"));
    }

    public  void  initView(){
        // Alpha is on a 0 to 255 scale, so 100 leaves each row's background about 39% opaque
        // (100/255).
        mineLoginUserLl.getBackground().setAlpha(100);
        mineLoginPwdLl.getBackground().setAlpha(100);
    }

    @OnClick({R.id.mine_login_close, R.id.mine_login_register, R.id.mine_login_find_pwd, R.id.mine_login_login, R.id.mine_login_qq, R.id.mine_login_wechat, R.id.mine_login_user, R.id.mine_login_user_close, R.id.mine_login_pwd, R.id.mine_login_pwd_close})
    public void onViewClicked(View view) {
        // Only six ids have cases; the user and password fields and their clear icons are routed
        // here but fall to default and do nothing.
        switch (view.getId()) {
            case R.id.mine_login_close:
                finish();
                break;
            case R.id.mine_login_register:
                // RegisterActivity serves both the register and find-password buttons, and the int
                // extra type, 0 here and 1 below, is what tells them apart.
                intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("type", 0);
                goToOtherClass(intent);
                break;
            case R.id.mine_login_find_pwd:
                intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("type", 1);
                goToOtherClass(intent);
                break;
            case R.id.mine_login_login:
                account = mineLoginUser.getText().toString().trim();
                password = mineLoginPwd.getText().toString().trim();
                login(account, password);
                break;
            case R.id.mine_login_qq:
                /**
                 * 创建Tencent实例
                 */
                Tencent mTencent = Tencent.createInstance(IApplication.getPropertiesValue("QQ_APPID"), LoginActivity.this);
                LogInListener mListener = new LogInListener();
                //QQ登录：
                if (!mTencent.isSessionValid()) {
                    // When isSessionValid is true no login starts, so the tap shows nothing and
                    // the screen stays open.
                    mTencent.login(LoginActivity.this, "all", mListener);
                }
                break;
            case R.id.mine_login_wechat:
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "carjob_wx_login";
                // sendReq hands the request to the WeChat app and returns; no method in this class
                // receives its result.
                iwxapi.sendReq(req);
                break;
            default:
                break;
        }
    }

    /**
     * 第三方登录回调
     */
    private class LogInListener implements IUiListener {
        @Override
        public void onComplete(Object o) {
            // Any completed QQ authorization counts as success and closes the screen; o is never
            // read, so nothing is saved to SpFile the way password login does.
            ShowToast.showText("授权登录成功");

            finish();
        }

        @Override
        public void onError(UiError uiError) {
            // Errors and cancellation only show a toast and leave the screen open.
            ShowToast.showText("授权出错");
        }

        @Override
        public void onCancel() {
            ShowToast.showText("授权取消");
        }
    }

    public void login(String account, String password) {
        // The checks run in order, so an empty account is reported before the password, and no
        // request is sent until both pass.
        if (!Utils.isnotNull(account)) {
            ShowToast.showText("请输入账号！");
        } else if (!Utils.isnotNull(password)) {
            ShowToast.showText("请输入密码！");
        } else {
            loading("登录中~");
            RequestData.login(account, password, new Callback.CacheCallback<String>() {
                @Override
                public boolean onCache(String result) {
                    // Returning false tells xUtils not to trust any cached response, so onSuccess
                    // receives the network reply.
                    return false;
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The server message is shown whatever the code, so a failed login shows
                        // the server's text and the screen stays open; a missing message throws
                        // JSONException and nothing is saved.
                        ShowToast.showText(jsonObject.getString("message"));
                        if (jsonObject.getInt("code") == 0) {
                            JSONObject dataJSON = jsonObject.getJSONObject("data");
                            // Keys are written one by one, so if data lacks, say, name, token is
                            // already stored when getString throws, and finish is skipped.
                            SpFile.putString("token", dataJSON.getString("token"));
                            SpFile.putString("name", dataJSON.getString("name"));
                            SpFile.putString("id", dataJSON.getString("id"));
                            SpFile.putString("account", dataJSON.getString("account"));

                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancel, so the dialog is
                    // hidden on every path.
                    dismiss();
                }
            });
        }
    }

    public void loading(String msg) {
        if (alertDialog == null) {
            // Uses the default text when msg fails Utils.isnotNull.
            alertDialog = ShowDialog.getDialog(LoginActivity.this, Utils.isnotNull(msg) ? msg : "数据加载中").create();
        }
        alertDialog.show();
    }

    public void dismiss() {
        // Assumes loading has already run, since alertDialog is null until then.
        alertDialog.dismiss();
    }
}
