/*
 * Shows and edits the signed-in member's profile. onCreate wires the views, then getUserInfo
 * fetches the profile with the stored token and fills the fields. It keeps head, locationcity and
 * startcity in fields so that save can send them back. The city picker reads the shared province
 * and city lists on IApplication. Picking a gallery image uploads it through uploadHead, which
 * then sends only the new head URL through updateUserInfo. Each request shows the one shared
 * loading dialog when it starts and dismisses it in its callback.
 */
package com.dravevel.android.ui.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.dravevel.android.adapter.CommonAdapter.GlideCircleTransform;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.Utils;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestService;
import com.dravevel.common.qdl.R;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Des.        ${个人资料}
 * 登录后从"我的"进入：显示并保存会员资料，换头像，选常驻城市，进入修改密码。
 */
public class MineActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Matched in onActivityResult to tell the gallery result apart from any other result this
     * activity receives.
     */
    private static final int PICK_HEAD = 1; //选择头像的请求码

    private ImageView mineHead;
    private TextView mineAccount;
    private EditText mineName;
    private EditText mineNickname;
    private RadioGroup mineGender;
    private EditText minePhone;
    private EditText mineEmail;
    private EditText mineBirthday;
    private TextView mineCity;
    private EditText mineSummary;

    /**
     * URL of the current avatar. showHead sets it both from the loaded profile and from a finished
     * upload, and save resends it unchanged.
     */
    private String head = "";
    /**
     * Both city names come from the profile. locationcity changes through the picker, while
     * startcity has no field on screen; save sends startcity back as loaded, and it stays empty
     * until getUserInfo succeeds.
     */
    private String locationcity = "";
    private String startcity = "";
    /**
     * Created on the first loading call and reused afterwards, so the message chosen then stays
     * for every later call.
     */
    private AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        initView();
        // Runs after initView so that the callback has views to fill.
        getUserInfo();
        //全部省市区，只取一次，getLocation 会往列表里追加
        if (IApplication.options1Items.size() == 0) {
            RequestData.getLocation("");
        }
    }

    public void initView() {
        setTitle("个人资料");
        mineHead = (ImageView) findViewById(R.id.mine_head);
        mineAccount = (TextView) findViewById(R.id.mine_account);
        mineName = (EditText) findViewById(R.id.mine_name);
        mineNickname = (EditText) findViewById(R.id.mine_nickname);
        mineGender = (RadioGroup) findViewById(R.id.mine_gender);
        minePhone = (EditText) findViewById(R.id.mine_phone);
        mineEmail = (EditText) findViewById(R.id.mine_email);
        mineBirthday = (EditText) findViewById(R.id.mine_birthday);
        mineCity = (TextView) findViewById(R.id.mine_city);
        mineSummary = (EditText) findViewById(R.id.mine_summary);
        // ibLeft comes from BaseActivity. Its clicks reach onClick as include_title_ib_left, which
        // closes the screen.
        ibLeft.setOnClickListener(this);
        mineHead.setOnClickListener(this);
        mineCity.setOnClickListener(this);
        findViewById(R.id.mine_update_pwd).setOnClickListener(this);
        findViewById(R.id.mine_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.include_title_ib_left:
                finish();
                break;
            case R.id.mine_head:
                // Opens the gallery for a result; the picked image comes back to onActivityResult
                // under PICK_HEAD.
                hrefToOtherWithCode(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_HEAD);
                break;
            case R.id.mine_city:
                chooseCity();
                break;
            case R.id.mine_update_pwd:
                goToOtherClass(UpdatePwdActivity.class);
                break;
            case R.id.mine_save:
                save();
                break;
        }
    }

    /**
     * 会员资料
     */
    public void getUserInfo() {
        // Shows the dialog; the listener's finish below hides it again.
        loading("");
        RequestData.getUserInfo(SpFile.getString("token"), new RequestService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing code or data key throws JSONException, which is only printed and
                    // leaves the fields as they were.
                    if (jsonObject.getInt("code") == 0) {
                        JSONObject dataJSON = jsonObject.getJSONObject("data");
                        mineAccount.setText(dataJSON.optString("account"));
                        mineName.setText(dataJSON.optString("name"));
                        mineNickname.setText(dataJSON.optString("nickname"));
                        // Only gender "2" selects female. Any other value, including an empty one,
                        // shows male, and save would then send "1".
                        mineGender.check("2".equals(dataJSON.optString("gender")) ? R.id.mine_gender_female : R.id.mine_gender_male);
                        minePhone.setText(dataJSON.optString("phone"));
                        mineEmail.setText(dataJSON.optString("email"));
                        mineBirthday.setText(dataJSON.optString("birthday"));
                        mineSummary.setText(dataJSON.optString("summary"));
                        locationcity = dataJSON.optString("locationcity");
                        startcity = dataJSON.optString("startcity");
                        // Only locationcity is shown; startcity is kept just so it can be resent.
                        mineCity.setText(locationcity);
                        // Also stores the URL in head, so a later save resends the current avatar.
                        showHead(dataJSON.optString("head"));
                    } else {
                        ShowToast.showText(jsonObject.getString("message"));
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

    private void showHead(String url) {
        // head is set before the image loads, so it holds the URL even if the image fails to show.
        head = url;
        // Drawn round through GlideCircleTransform; the default avatar shows while the image loads
        // and if loading fails.
        Glide.with(this).load(url).transform(new GlideCircleTransform(this))
                .placeholder(R.mipmap.usercenter_head_default).error(R.mipmap.usercenter_head_default).into(mineHead);
    }

    /**
     * 省市区三级选择，选中的城市作为常驻城市
     */
    public void chooseCity() {
        // The picker needs the lists to be filled. If they are still empty, this asks for them
        // again and leaves the user to retry.
        if (IApplication.options1Items.size() == 0) {
            ShowToast.showText("城市数据加载中，请稍后再试");
            RequestData.getLocation("");
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 没有下级城市的省份，城市一栏是"无"，这时取省份名
                String city = IApplication.options2Items.get(options1).get(options2);
                // Example: if the province at options1 has the city list ["无"], locationcity
                // becomes that province's name. options3 is never read.
                locationcity = "无".equals(city) ? IApplication.options1Items.get(options1) : city;
                mineCity.setText(locationcity);
            }
        }).build();
        // All three levels are passed, so the picker shows province, city and district columns,
        // but only the first two feed the selection.
        pvOptions.setPicker(IApplication.options1Items, IApplication.options2Items, IApplication.options3Items);
        pvOptions.show();
    }

    public void save() {
        // Each field is trimmed before it is checked and sent.
        String name = mineName.getText().toString().trim();
        String phone = minePhone.getText().toString().trim();
        // The phone is checked only when Utils.isnotNull accepts it, so an empty phone still
        // saves, while a filled one must match Constant.PHONE_MATCHER.
        if (Utils.isnotNull(phone) && !phone.matches(Constant.PHONE_MATCHER)) {
            ShowToast.showText("请输入正确的手机号");
            return;
        }
        String gender = mineGender.getCheckedRadioButtonId() == R.id.mine_gender_female ? "2" : "1";
        // Arguments follow updateUserInfo's parameter order, which differs from the order on
        // screen.
        updateUserInfo(head, locationcity, name, mineSummary.getText().toString().trim(), gender, phone, startcity,
                mineBirthday.getText().toString().trim(), mineEmail.getText().toString().trim(), mineNickname.getText().toString().trim());
    }

    /**
     * 只会提交非空的字段，换头像时只传 head
     */
    public void updateUserInfo(String head, String locationcity, final String name, String summary, String gender, String phone,
                               String startcity, String birthday, String email, String nickname) {
        // name is final because the callback below reads it after the request returns.
        loading("");
        RequestData.updateUserInfo(head, locationcity, name, summary, gender, phone, startcity, birthday, email, nickname, new RequestService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The server's message is shown whatever the code is.
                    ShowToast.showText(jsonObject.getString("message"));
                    //"我的"页面显示的是保存的名字
                    if (jsonObject.getInt("code") == 0 && Utils.isnotNull(name)) {
                        // Skipped for the head-only update from uploadHead; its empty name would
                        // otherwise overwrite the stored one.
                        SpFile.putString("name", name);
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
                // Runs after a result or an error, so the dialog closes either way.
                dismiss();
            }
        });
    }

    /**
     * 选好图片后上传，上传成功即保存为头像
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and null data are ignored.
        if (requestCode == PICK_HEAD && resultCode == Activity.RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // Looks up the file path behind the content Uri through the DATA column, because
            // uploadHead is given a path string.
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            if (cursor == null) {
                return;
            }
            // An empty result makes moveToFirst false, which leaves picturePath null, so nothing
            // is uploaded.
            String picturePath = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(filePathColumn[0])) : null;
            // Closed before the upload starts; only the path string is kept.
            cursor.close();
            if (Utils.isnotNull(picturePath)) {
                uploadHead(picturePath);
            }
        }
    }

    public void uploadHead(String path) {
        loading("");
        // Unlike the listeners above, this callback hides the dialog itself, in both onError and
        // onResponse.
        RequestData.uploadFile(path, new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Log.e(e.toString());
                ShowToast.showText("头像上传失败，请稍后重试");
                dismiss();
            }

            @Override
            public void onResponse(String response) {
                Log.e(response);
                // Dismissed before parsing, so a bad reply still closes the dialog; updateUserInfo
                // below shows it again.
                dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("code") == 0) {
                        // Sets head and shows the new image before the profile is saved.
                        showHead(jsonObject.getJSONObject("data").getString("url"));
                        // Sends head with every other field empty, so only the avatar is meant to
                        // change.
                        updateUserInfo(head, "", "", "", "", "", "", "", "", "");
                    } else {
                        ShowToast.showText("头像上传失败，请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loading(String msg) {
        // Every call here passes an empty msg, so the dialog shows the default text.
        if (alertDialog == null) {
            alertDialog = ShowDialog.getDialog(this, Utils.isnotNull(msg) ? msg : "数据加载中").create();
        }
        alertDialog.show();
    }

    public void dismiss() {
        // Relies on loading having run first, because alertDialog is null until then.
        alertDialog.dismiss();
    }
}
