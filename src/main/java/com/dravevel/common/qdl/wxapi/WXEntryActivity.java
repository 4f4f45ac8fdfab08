/*
 * Both onCreate and onNewIntent pass the launching intent to the WeChat SDK's handleIntent, which
 * calls back onReq or onResp on this activity. Only send-auth responses are acted on: success
 * passes the code to RequestData.getWechatCode, and a cancel or any other error shows a toast.
 * Every path ends in finish.
 */
package com.dravevel.common.qdl.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.ui.mine.LoginActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页面：微信把授权登录的结果发到这里，拿到 code 后交给 RequestData.getWechatCode 换取用户信息。
 * 不继承 BaseActivity，这样 IApplication.mActivity 仍是登录页，登录完成后关闭的是登录页。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses LoginActivity's API instance when it has one, otherwise creates one from the
        // WECHAT_APPID property.
        iwxapi = LoginActivity.iwxapi;
        if (iwxapi == null) {
            iwxapi = WXAPIFactory.createWXAPI(this, IApplication.getPropertiesValue("WECHAT_APPID"), true);
        }
        // False means the SDK did not take the intent, so no callback will close the activity and
        // it closes itself here.
        if (!iwxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the newest intent.
        setIntent(intent);
        if (!iwxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests that WeChat starts are not handled and only close the screen.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("微信回调---" + baseResp.getType() + "---" + baseResp.errCode);
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                // A COMMAND_SENDAUTH response is a SendAuth.Resp, so the cast holds.
                RequestData.getWechatCode(((SendAuth.Resp) baseResp).code);
            } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ShowToast.showText("授权取消");
            } else {
                ShowToast.showText("授权出错");
            }
        }
        // Responses of every type, including ones not handled above, close the screen.
        finish();
    }
}
