/*
 * Handles both sign-up and password reset on one screen, chosen by the "type" extra read in
 * initView. Getting a code first validates the phone and asks the server whether the account
 * exists. The SMS code is sent only when that answer fits the mode. Submitting validates the form,
 * verifies the code with checkMsg, and then calls register or findPwd. checkPhone stores the phone
 * in a field that every later request reads, so both flows run it first. Each request uses a
 * ResultCallback, which parses the reply and hides the shared loading dialog when the request
 * ends.
 */
package com.dravevel.android.ui.mine;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.common.Utils;
import com.dravevel.android.http.RequestData;
import com.dravevel.common.qdl.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Des.        ${注册 / 找回密码}
 * LoginActivity 传入 "type"：0 注册，1 找回密码。两者都先用短信验证码验证手机号。
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private EditText registerPhone;
    private EditText registerCode;
    private EditText registerPwd;
    private EditText registerRepwd;
    private TextView registerGetCode;
    private TextView registerSubmit;

    /**
     * Any value other than 0 shows the reset title and button and uses the reset message type.
     */
    private int type = 0; //0注册 1找回密码
    /**
     * These fields are filled from the inputs by checkPhone and submit, and the request callbacks
     * read them later.
     */
    private String phone = "";
    private String msgCode = "";
    private String password = "";
    private String rePassword = "";
    private AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
    }

    public void initView() {
        // Defaults to 0, so starting the screen without the extra opens sign-up.
        type = getIntent().getIntExtra("type", 0);
        setTitle(type == 0 ? "注册" : "找回密码");
        registerPhone = (EditText) findViewById(R.id.register_phone);
        registerCode = (EditText) findViewById(R.id.register_code);
        registerPwd = (EditText) findViewById(R.id.register_pwd);
        registerRepwd = (EditText) findViewById(R.id.register_repwd);
        registerGetCode = (TextView) findViewById(R.id.register_get_code);
        registerSubmit = (TextView) findViewById(R.id.register_submit);
        registerSubmit.setText(type == 0 ? "注册" : "确定");
        ibLeft.setOnClickListener(this);
        registerGetCode.setOnClickListener(this);
        registerSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.include_title_ib_left:
                finish();
                break;
            case R.id.register_get_code:
                if (checkPhone()) {
                    // The account check runs only after the phone passes checkPhone.
                    accountExist();
                }
                break;
            case R.id.register_submit:
                submit();
                break;
        }
    }

    /**
     * 短信验证码的类型
     */
    private String msgType() {
        // The same type goes to both getSendMsg and checkMsg, so the code is checked against the
        // type it was sent for.
        return type == 0 ? Constant.REGISTER_TYPE : Constant.FIND_PASSWORD_TYPE;
    }

    private boolean checkPhone() {
        // Overwrites the stored phone each time, so if the phone is edited after the code was
        // sent, the edited phone is the one verified.
        phone = registerPhone.getText().toString().trim();
        if (!Utils.isnotNull(phone)) {
            ShowToast.showText("请输入手机号");
            return false;
        } else if (!phone.matches(Constant.PHONE_MATCHER)) {
            ShowToast.showText("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 注册时账号不能已存在，找回密码时账号必须存在，然后才发验证码
     */
    public void accountExist() {
        loading("");
        RequestData.accountExist(phone, new ResultCallback() {
            @Override
            public void onResult(JSONObject jsonObject) throws JSONException {
                // exist is true only when code is 0 and data.exist is true. A failed lookup counts
                // as not existing, so sign-up goes on to send a code, while reset reports the
                // number as unregistered.
                boolean exist = jsonObject.getInt("code") == 0 && jsonObject.getJSONObject("data").getBoolean("exist");
                if (type == 0 && exist) {
                    ShowToast.showText("该手机号已注册，请直接登录");
                } else if (type == 1 && !exist) {
                    ShowToast.showText("该手机号还未注册");
                } else {
                    getSendMsg();
                }
            }
        });
    }

    public void getSendMsg() {
        loading("");
        RequestData.getSendMsg(phone, msgType(), new ResultCallback() {
            @Override
            public void onResult(JSONObject jsonObject) throws JSONException {
                // The server's message is shown whether or not the code was sent.
                ShowToast.showText(jsonObject.getString("message"));
            }
        });
    }

    public void submit() {
        if (!checkPhone()) {
            return;
        }
        msgCode = registerCode.getText().toString().trim();
        password = registerPwd.getText().toString().trim();
        rePassword = registerRepwd.getText().toString().trim();
        // The checks run in order and only the first failure is shown. For example, a 5-character
        // password like "abc12" stops at the length check even if the confirmation differs.
        if (!Utils.isnotNull(msgCode)) {
            ShowToast.showText("请输入验证码");
        } else if (!Utils.isnotNull(password)) {
            ShowToast.showText("请输入密码");
        } else if (password.length() < 6) {
            ShowToast.showText("请输入不小于6位的密码");
        } else if (!password.equals(rePassword)) {
            ShowToast.showText("两次输入密码不一致，请重新输入");
            // Only the confirmation is cleared; the first password stays.
            registerRepwd.setText("");
        } else {
            checkMsg();
        }
    }

    /**
     * 验证码通过后再注册或重设密码
     */
    public void checkMsg() {
        loading("");
        RequestData.checkMsg(phone, msgType(), msgCode, new ResultCallback() {
            @Override
            public void onResult(JSONObject jsonObject) throws JSONException {
                // Only code 0 moves on, passing the same phone, type and code to register or
                // findPwd.
                if (jsonObject.getInt("code") != 0) {
                    ShowToast.showText(jsonObject.getString("message"));
                } else if (type == 0) {
                    register();
                } else {
                    findPwd();
                }
            }
        });
    }

    public void register() {
        loading("");
        // The verified msgCode is sent again together with the password.
        RequestData.register(phone, password, msgCode, new ResultCallback() {
            @Override
            public void onResult(JSONObject jsonObject) throws JSONException {
                ShowToast.showText(jsonObject.getString("message"));
                if (jsonObject.getInt("code") == 0) {
                    // Closes the screen only on success; otherwise the user can correct the form
                    // and submit again.
                    finish();
                }
            }
        });
    }

    public void findPwd() {
        loading("");
        // Unlike register, this also sends the confirmation.
        RequestData.findPwd(phone, password, rePassword, msgCode, new ResultCallback() {
            @Override
            public void onResult(JSONObject jsonObject) throws JSONException {
                ShowToast.showText(jsonObject.getString("message"));
                if (jsonObject.getInt("code") == 0) {
                    finish();
                }
            }
        });
    }

    /**
     * 这几个请求共用的回调：解析结果，结束时关闭加载框
     */
    private abstract class ResultCallback implements Callback.CacheCallback<String> {

        /**
         * Receives the parsed reply; a JSONException thrown here or while parsing is printed and
         * dropped.
         */
        public abstract void onResult(JSONObject jsonObject) throws JSONException;

        @Override
        public boolean onCache(String result) {
            return false;
        }

        @Override
        public void onSuccess(String result) {
            Log.e(result);
            try {
                onResult(new JSONObject(result));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Errors are only logged; onFinished still hides the dialog.
            Log.e(ex.toString());
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {
            // Runs once the request ends, so each request closes the dialog.
            dismiss();
        }
    }

    public void loading(String msg) {
        // Created once and shared by all requests; msg is ignored after the first call.
        if (alertDialog == null) {
            alertDialog = ShowDialog.getDialog(this, Utils.isnotNull(msg) ? msg : "数据加载中").create();
        }
        alertDialog.show();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }
}
