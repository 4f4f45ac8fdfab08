/*
 * Shows the user's contacts as a paged pull-to-refresh list, with a partly masked ID number on
 * each row and a title-bar text button that opens AddContactActivity. onCreate binds the views and
 * installs the adapter over contactList. onResume, a pull-down refresh and a tap on
 * framelayout_tabindex reset page to 1, a load-more pull advances it, and each then calls getData.
 * getData shows a shared loading dialog and requests one page of limitPage rows. Its callbacks end
 * the pull state, append the parsed entries to contactList, show or hide the load-more footer from
 * totalPage and dismiss the dialog.
 */
package com.dravevel.android.ui.mine.contact;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.adapter.CommonAdapter.CommonAdapter;
import com.dravevel.android.adapter.CommonAdapter.ViewHolder;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.ContactEntity;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestService;
import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.common.qdl.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录
 */
public class ContactActivity extends BaseActivity implements PullDownView.OnPullDownListener {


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
    @Bind(R.id.pull_contact_list)
    PullDownView pullContactList;
    @Bind(R.id.ib_load_error)
    ImageButton ibLoadError;
    @Bind(R.id.include_no_data_name)
    TextView includeNoDataName;
    @Bind(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @Bind(R.id.framelayout_tabindex)
    FrameLayout framelayoutTabindex;
    @Bind(R.id.animator_contact)
    ViewAnimator animatorContact;
    @Bind(R.id.activity_contact)
    LinearLayout activityContact;

    /**
     * The 1-based page to request next; it is set by onRefresh, onMore, onResume and the tabindex
     * click before getData, and onError steps it back after a failed load-more.
     */
    private int page = 1;
    /**
     * 每页显示条数
     */
    private int limitPage = 20;
    /**
     * 总页数
     */
    private int totalPage = 1;

    /**
     * Passed to the adapter in setCommonAdapter; getData changes it only in place, each time
     * followed by notifyDataSetChanged.
     */
    private List<ContactEntity> contactList = new ArrayList<>();
    private CommonAdapter<ContactEntity> commonAdapter;
    private ListView listView;
    /**
     * Built on the first loading call and reused after that; dismiss needs it to be non-null, and
     * getData calls loading before it sends the request whose callback calls dismiss.
     */
    private AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // Must follow setContentView so that the ids exist, and must come before initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The title bar shows the add text in place of the right image button. The load-more footer
     * starts hidden until a response reports more pages. listView must be fetched before
     * setCommonAdapter attaches the adapter to it.
     */
    public void initView() {
        includeTitleTv.setText("通讯录");
        tvTitleRight.setText("新增");
        includeTitleIbRight.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.VISIBLE);

        listView = pullContactList.getListView();
        pullContactList.setHideFooter();
        pullContactList.setOnPullDownListener(this);
        setCommonAdapter();
    }

    public void setCommonAdapter() {
        commonAdapter = new CommonAdapter<ContactEntity>(this, contactList, R.layout.item_contact_list) {
            @Override
            public void convert(ViewHolder holder, final ContactEntity contactEntity) {
                holder.setText(R.id.item_contact_name, contactEntity.getName());
                holder.setText(R.id.item_contact_phone, contactEntity.getMobile());

                // This masks the middle of the ID. For 18 characters, indices 10–13 are replaced;
                // for 15 characters, indices 7–10. Any other length shows no text. A recycled row
                // may come with the view hidden or with another contact's ID, so both are set.
                if (Utils.isnotNull(contactEntity.getIdcard())) {
                    holder.setVisible(R.id.item_Contact_idcard, true);
                    if (contactEntity.getIdcard().length() == 15) {
                        String replace = contactEntity.getIdcard().substring(7, 11);
                        holder.setText(R.id.item_Contact_idcard, contactEntity.getIdcard().replace(replace, "****"));
                    } else if (contactEntity.getIdcard().length() == 18) {
                        String replace = contactEntity.getIdcard().substring(10, 14);
                        // Here four characters become nine asterisks, so an 18-character number is
                        // shown as 23 characters; the 15-character branch keeps the same length.
                        holder.setText(R.id.item_Contact_idcard, contactEntity.getIdcard().replace(replace, "*********"));
                    } else {
                        holder.setText(R.id.item_Contact_idcard, "");
                    }
                } else {
                    holder.setVisible(R.id.item_Contact_idcard, false);
                }
            }
        };

        listView.setAdapter(commonAdapter);
    }

    public void getData() {
        loading("");
        // page and limitPage are sent as strings, and onResult reads page again when the response
        // arrives, not when the request was made.
        RequestData.getContactList("" + page, "" + limitPage, new RequestService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                try {
                    // Page 1 empties the list before parsing, so a refresh replaces rows instead
                    // of appending them, and the immediate notify leaves the list blank if the
                    // response turns out empty or unreadable. Ending the pull state before parsing
                    // means it still finishes when a JSONException follows.
                    if (page == 1) {
                        contactList.clear();
                        commonAdapter.notifyDataSetChanged();
                        pullContactList.RefreshComplete();
                    } else {
                        pullContactList.notifyDidMore();
                    }


                    JSONObject jsonObject = new JSONObject(result);
                    // The list and footer change only when code is 0 and datas is non-empty;
                    // otherwise the footer keeps its previous state and no rows are added.
                    if (jsonObject.getInt("code") == 0 && jsonObject.getJSONArray("datas").length() > 0) {
                        JSONObject pageJson = jsonObject.getJSONObject("page");
                        totalPage = pageJson.getInt("totalPage");
                        // The footer shows only while more pages remain: with totalPage 3, page 2
                        // shows it and page 3 hides it.
                        if (page < totalPage) {
                            pullContactList.setShowFooter();
                        } else {
                            pullContactList.setHideFooter();
                        }

                        JSONArray array = jsonObject.getJSONArray("datas");
                        for (int i = 0; i < array.length(); i++) {
                            Gson gson = new Gson();
                            // Each array element is read back as a JSON string, mapped to
                            // ContactEntity by Gson and appended after the rows from earlier
                            // pages.
                            contactList.add(gson.fromJson(array.getString(i), ContactEntity.class));
                        }

                        commonAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                // Ends the pull as onResult does; a failed load-more gives its page back.
                if (page == 1) {
                    pullContactList.RefreshComplete();
                } else {
                    page--;
                    pullContactList.notifyDidMore();
                }
            }

            @Override
            public void finish() {
                dismiss();
            }
        });
    }


    @OnClick({R.id.include_title_ib_left, R.id.framelayout_tabindex, R.id.tv_title_right})
    public void onViewClicked(View view) {
        // include_title_ib_left closes this screen, framelayout_tabindex reloads from page 1, and
        // tv_title_right opens AddContactActivity through the base class helper.
        switch (view.getId()) {
            case R.id.include_title_ib_left:
                finish();
                break;
            case R.id.framelayout_tabindex:
                page = 1;
                getData();
                break;
            case R.id.tv_title_right:
                goToOtherClass(AddContactActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onMore() {
        // Advances before the request so that getData asks for the next page; if the request
        // fails, onError takes it back, for example 2 to 3 and then back to 2.
        page++;
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This reloads from the first page every time the screen becomes visible, including the
        // first start and returning from AddContactActivity.
        page = 1;
        getData();
    }

    public void loading(String msg) {
        if (alertDialog == null) {

            // An empty or missing msg falls back to the default loading text. Because the dialog
            // is built only once, the message from the first call stays on every later call.
            msg = !Utils.isnotNull(msg) ? "数据加载中" : msg;

            alertDialog = ShowDialog.getDialog(ContactActivity.this, msg).create();
        }
        alertDialog.show();
    }

    public void dismiss() {
        // Reached from getData's finish callback, after loading has created alertDialog.
        alertDialog.dismiss();
    }
}
