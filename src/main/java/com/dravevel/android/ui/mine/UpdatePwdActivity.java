/*
 * Lets the user change the account password by entering the old password, the new one and the new
 * one again, with a toggle to show or hide all three. onCreate inflates the layout, binds the
 * views and sets the title, and onViewClicked then handles back, the visibility toggle and save.
 * Save trims and validates the inputs, shows a loading dialog and sends the old and new passwords
 * through RequestData.updatePwd. The listener's finish callback hides the dialog. On response code
 * 0, the stored pwd and token are blanked and the user is sent to LoginActivity.
 */
package com.dravevel.android.ui.mine;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.Utils;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestService;
import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.common.qdl.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdActivity extends BaseActivity {

    @Bind(R.id.include_title_ib_left)
    ImageView includeTitleIbLeft;
    @Bind(R.id.include_title_ib_left2)
    ImageButton includeTitleIbLeft2;
    @Bind(R.id.include_title_tv)
    AlwaysMarqueeTextView includeTitleTv;
    @Bind(R.id.ib_collection)
    ImageButton ibCollection;
    @Bind(R.id.include_title_ib_right)
    ImageButton includeTitleIbRight;
    @Bind(R.id.include_title_tv_right)
    TextView includeTitleTvRight;
    @Bind(R.id.include_title_va_right)
    ViewAnimator includeTitleVaRight;
    @Bind(R.id.update_pwd_old)
    EditText updatePwdOld;
    @Bind(R.id.update_pwd_new)
    EditText updatePwdNew;
    @Bind(R.id.update_pwd_renew)
    EditText updatePwdRenew;
    @Bind(R.id.update_pwd_show)
    TextView updatePwdShow;
    @Bind(R.id.update_pwd_save)
    TextView updatePwdSave;
    @Bind(R.id.activity_update_pwd)
    LinearLayout activityUpdatePwd;
    /**
     * Trimmed inputs captured on each save click; they start empty and are overwritten before
     * validation runs.
     */
    private String oldPwd = "";
    private String newPwd = "";
    private String renewPwd = "";
    /**
     * Created lazily by loading and reused on later saves; dismiss relies on it already existing.
     */
    private AlertDialog alertDialog = null; // 数据加载提示框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must precede initView, which writes to includeTitleTv.
        ButterKnife.bind(this);

        initView();
    }

    public void initView() {
        includeTitleTv.setText("修改密码");
    }

    @OnClick({R.id.include_title_ib_left, R.id.update_pwd_show, R.id.update_pwd_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.include_title_ib_left:
                this.finish();
                break;
            case R.id.update_pwd_show:
                // Flips the selected state, where selected means the passwords are shown as plain
                // text: on the first tap false becomes true, and all three fields switch to
                // HideReturnsTransformationMethod.
                updatePwdShow.setSelected(updatePwdShow.isSelected()?false:true);
                if (updatePwdShow.isSelected()){
                    updatePwdOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    updatePwdNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    updatePwdRenew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    updatePwdOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    updatePwdNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    updatePwdRenew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.update_pwd_save:
                oldPwd = updatePwdOld.getText().toString().trim();
                newPwd = updatePwdNew.getText().toString().trim();
                renewPwd = updatePwdRenew.getText().toString().trim();
                // Checks run in order (empty, then length, then match), and each failure shows one
                // toast and stops, so only the first problem is reported: an old password of
                // "12345" with an empty new one reports the missing new password.
                if (!Utils.isnotNull(oldPwd)) {
                    ShowToast.showText("请输入原始密码");
                    return;
                } else if (!Utils.isnotNull(newPwd)) {
                    ShowToast.showText("请设置新密码");
                    return;
                } else if (!Utils.isnotNull(renewPwd)) {
                    ShowToast.showText("请再次输入新密码");
                    return;
                }
                // Lengths are taken after trim, so "  abc123  " counts as 6 characters and passes.
                if (oldPwd.length()<6){
                    ShowToast.showText("请输入不小于6位的原始密码");
                    return;
                }else if (newPwd.length()<6){
                    ShowToast.showText("请设置不小于6位的新密码");
                    return;
                }else if (renewPwd.length()<6){
                    ShowToast.showText("请再次输入不小于6位的新密码");
                    return;
                }
                // On a mismatch only the repeat field is cleared so the user retypes it, and no
                // request is sent.
                if (!newPwd.equals(renewPwd)) {
                    ShowToast.showText("两次输入密码不一致，请重新输入");
                    updatePwdRenew.setText("");
                } else {
                    loading("数据保存中~");

                    // Only the old and new passwords are sent; renewPwd serves just the match
                    // check.
                    RequestData.updatePwd(oldPwd, newPwd,new RequestService.HttpResponseListener() {
                        @Override
                        public void onResult(String result) {
                            Log.e(result);
                            try {
                                JSONObject json = new JSONObject(result);
                                // The server message is toasted for every reply that parses,
                                // success or not; a reply lacking message or code throws
                                // JSONException, which is only printed.
                                ShowToast.showText(json.getString("message"));
                                // Code 0 counts as success: the saved password and token are
                                // blanked so the old credentials are not reused, and the user must
                                // log in again.
                                if (json.getInt("code")==0){
                                    SpFile.putString("pwd","");
                                    SpFile.putString("token","");
                                    goToOtherClass(LoginActivity.class);
                                    UpdatePwdActivity.this.finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            Log.e(e.toString());
                        }

                        @Override
                        public void finish() {
                            dismiss();
                        }
                    });
                }
                break;
        }
    }

    /*
      * 加载框的显示
      */
    public void loading(String msg) {
        if (alertDialog == null) { // 屏蔽多次点击显示多个ProgressDialog
            // An empty or null msg falls back to the default loading text; msg is read only when
            // the dialog is first built, so later calls keep the first text.
            alertDialog = ShowDialog.getDialog(this, !Utils.isnotNull(msg) ? "数据加载中" : msg).create();
        }
        alertDialog.show();
    }

    /**
     * 加载框消失
     */
    public void dismiss() {
        // Requires an earlier loading call to have created alertDialog.
        alertDialog.dismiss();
    }
}
