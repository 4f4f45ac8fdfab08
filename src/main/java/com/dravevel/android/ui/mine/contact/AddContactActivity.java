/*
 * Adds a traveller contact from a name, a phone number and an optional ID number, which the user
 * types in or fills from the device address book. onViewClicked handles back, save and the
 * title-bar import action. Save checks the name and phone, shows a loading dialog and posts the
 * three values through RequestData.saveContact. A reply with code 0 closes the screen, and the
 * listener's finish callback hides the dialog. Import opens a contact picker with request code 0,
 * and onActivityResult reads the picked entry through getPhoneContacts to fill the name and phone
 * fields.
 */
package com.dravevel.android.ui.mine.contact;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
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
import com.dravevel.android.common.Utils;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestService;
import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.common.qdl.R;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AddContactActivity extends BaseActivity {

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
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.include_title_tv_right)
    TextView includeTitleTvRight;
    @Bind(R.id.include_title_va_right)
    ViewAnimator includeTitleVaRight;
    @Bind(R.id.add_contact_name)
    EditText addContactName;
    @Bind(R.id.add_contact_phone)
    EditText addContactPhone;
    @Bind(R.id.add_contact_idcard)
    EditText addContactIdcard;
    @Bind(R.id.add_contact_save)
    TextView addContactSave;
    @Bind(R.id.activity_add_contact)
    LinearLayout activityAddContact;
    /**
     * Trimmed form values read on save; idcard is read only after name and phone pass their
     * checks.
     */
    private String idcard = "";
    private String phone = "";
    private String name = "";
    /**
     * Built on the first loading call and reused afterwards; dismiss expects it to be set.
     */
    private AlertDialog alertDialog = null; // 数据加载提示框

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Adapts the shared title bar to this screen by showing the import text on the right and
     * hiding the right image button.
     */
    public void initView() {
        tvTitleRight.setText("从通讯录导入");
        tvTitleRight.setVisibility(View.VISIBLE);
        includeTitleTv.setText("新增出行人");
        includeTitleIbRight.setVisibility(View.GONE);
    }

    @OnClick({R.id.include_title_ib_left, R.id.add_contact_save, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.include_title_ib_left:
                this.finish();
                break;
            case R.id.add_contact_save:
                name = addContactName.getText().toString().trim();
                phone = addContactPhone.getText().toString().trim();
                // Only name and phone are required, checked in that order with one toast for the
                // first one missing; the ID number may be empty.
                if (!Utils.isnotNull(name)) {
                    ShowToast.showText("请输入姓名");
                    return;
                } else if (!Utils.isnotNull(phone)) {
                    ShowToast.showText("请输入手机号");
                    return;
                }
                idcard = addContactIdcard.getText().toString().trim();
                // An empty message makes loading use its default text.
                loading("");
                RequestData.saveContact(idcard, phone, name, new RequestService.HttpResponseListener() {
                    @Override
                    public void onResult(String result) {
                        Log.e(result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            ShowToast.showText(jsonObject.getString("message"));
                            // Code 0 means saved and the screen closes; for any other code the
                            // server message is still toasted and the form stays open for
                            // correction.
                            if (jsonObject.getInt("code") == 0) {
                                AddContactActivity.this.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Failures are only logged, with no toast shown.
                        Log.e(e.toString());
                    }

                    @Override
                    public void finish() {
                        dismiss();
                    }
                });
                break;
            case R.id.tv_title_right:
                // The legacy people URI makes the picker return a people entry, whose _ID
                // getPhoneContacts then matches against raw contact ids.
                Uri uri = Uri.parse("content://contacts/people");
                Intent intent1 = new Intent(Intent.ACTION_PICK, uri);
                //传递一个去系统联系人界面自己本应该看到的数据回来的请求码
                startActivityForResult(intent1, 0);
                break;
        }
    }


    /**
     * 获取联系人
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回的数据包
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 is the import picker: when data is null the method returns without
        // calling super, and otherwise the break falls through to super.
        switch (requestCode) {
            case 0:
                //请求码为0时进来
                if (data != null) {
                    //获取系统返回的联系人Uri
                    Uri uri = data.getData();
                    //将名称和电话分别赋值
                    String[] contacts = getPhoneContacts(uri);
                    // contacts[0] holds the display name and contacts[1] the first number found,
                    // which stays null when the contact has no phone.
                    addContactName.setText(contacts[0]);
                    addContactPhone.setText(contacts[1]);
                    break;
                }
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Returns {name, number}, or null when the resolver gives no cursor; only the first row of
     * each query is read, so a contact with several numbers yields the first one the phone table
     * returns.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = AddContactActivity.this.getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            // The picked URI points to one entry, so the first row is the chosen contact.
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Numbers live in a separate table, so a second query is needed. The _ID read above is
            // a legacy people id, that is a raw contact id, so it is matched against RAW_CONTACT_ID.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + "=?", new String[]{ContactId}, null);
            // The phone cursor is closed after its first row is read, and the outer cursor is
            // closed after it.
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }


    /*
     * 加载框的显示
     */
    public void loading(String msg) {
        if (alertDialog == null) { // 屏蔽多次点击显示多个ProgressDialog
            // msg only applies when the dialog is created; an empty or null msg gives the default
            // text.
            alertDialog = ShowDialog.getDialog(this, !Utils.isnotNull(msg) ? "数据加载中" : msg).create();
        }
        alertDialog.show();
    }

    /**
     * 加载框消失
     */
    public void dismiss() {
        // Requires loading to have run first, since alertDialog is only set there.
        alertDialog.dismiss();
    }
}
