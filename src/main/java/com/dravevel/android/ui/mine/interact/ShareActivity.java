/*
 * Lists the user's shares a page at a time, with pull-to-refresh and load-more. initView sets the
 * title, takes the ListView from the PullDownView, registers this activity as its pull listener,
 * starts getData and then attaches the adapter. getData sends page and limitPage. On a response,
 * page 1 replaces shareList and later pages append to it, and the footer is shown only while
 * totalPage exceeds page. onRefresh and onMore set page and call getData, and shareList is the
 * same list the adapter draws from.
 */
package com.dravevel.android.ui.mine.interact;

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

import com.bumptech.glide.Glide;
import com.dravevel.android.adapter.CommonAdapter.CommonAdapter;
import com.dravevel.android.adapter.CommonAdapter.GlideCircleTransform;
import com.dravevel.android.adapter.CommonAdapter.ViewHolder;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.ShareEntity;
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

public class ShareActivity extends BaseActivity implements PullDownView.OnPullDownListener{

    @Bind(R.id.ib_collection)
    ImageButton ibCollection;
    @Bind(R.id.include_title_tv)
    AlwaysMarqueeTextView includeTitleTv;
    @Bind(R.id.include_title_tv_right)
    TextView includeTitleTvRight;
    @Bind(R.id.include_title_va_right)
    ViewAnimator includeTitleVaRight;
    @Bind(R.id.ib_load_error)
    ImageButton ibLoadError;
    @Bind(R.id.include_no_data_name)
    TextView includeNoDataName;
    @Bind(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @Bind(R.id.framelayout_tabindex)
    FrameLayout framelayoutTabindex;
    @Bind(R.id.activity_share)
    LinearLayout activityShare;
    @Bind(R.id.include_title_ib_left)
    ImageView includeTitleIbLeft;
    @Bind(R.id.include_title_ib_left2)
    ImageButton includeTitleIbLeft2;
    @Bind(R.id.include_title_ib_right)
    ImageButton includeTitleIbRight;
    @Bind(R.id.mine_share_list)
    PullDownView mineShareList;
    @Bind(R.id.animator_share_list)
    ViewAnimator animatorShareList;
    /**
     * Supplied by mineShareList. It receives the adapter in setCommonAdapter.
     */
    private ListView listView;

    /**
     * The 1-based page that getData asks for next. onRefresh resets it to 1 and onMore adds one
     * before fetching.
     */
    private int page = 1;
    /**
     * Page size sent with every request as a string, here "10".
     */
    private int limitPage = 10;
    /**
     * Updated only from a non-empty response and compared with page to decide whether the
     * load-more footer shows.
     */
    private int totalPage = 1;
    private CommonAdapter<ShareEntity> commonAdapter = null;
    /**
     * The adapter's backing list. getData clears it for page 1 and appends to it for later pages,
     * then notifies commonAdapter.
     */
    private List<ShareEntity> shareList = new ArrayList<>();
    private AlertDialog alertDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        includeTitleTv.setText("我的分享");
        // The footer stays hidden until a response reports more pages than the current one.
        mineShareList.setHideFooter();
        listView = mineShareList.getListView();
        mineShareList.setOnPullDownListener(this);
        // The request starts before the adapter exists. onResult calls
        // commonAdapter.notifyDataSetChanged, so setCommonAdapter has to run before a response is
        // handled.
        getData();
        setCommonAdapter();
    }

    public void setCommonAdapter() {
        commonAdapter = new CommonAdapter<ShareEntity>(this, shareList, R.layout.item_share_list) {
            @Override
            public void convert(ViewHolder holder, ShareEntity shareEntity) {
                // Every row shows the same avatar, read from SpFile under
                // Constant.WECHAT_HEADIMGURL and cropped to a circle. The default head image
                // covers loading and failure.
                Glide.with(ShareActivity.this).load(SpFile.getString(Constant.WECHAT_HEADIMGURL)).transform(new GlideCircleTransform(ShareActivity.this)).error(R.mipmap.usercenter_head_default).placeholder(R.mipmap.usercenter_head_default).into((ImageView) holder.getView(R.id.item_share_img));
                holder.setText(R.id.item_share_time, shareEntity.getTime());
                // The type line prefixes sourceType with "分享了" ("shared"). The target is wrapped
                // in title brackets, so a target X shows as 《X》.
                holder.setText(R.id.item_share_type,"分享了"+shareEntity.getSourceType());
                holder.setText(R.id.item_share_content,"《"+shareEntity.getTarget()+"》");
            }
        };
        listView.setAdapter(commonAdapter);
    }


    public void getData() {
        loading("");
        // Child 1 is shown while the request runs and again on a parse or network error. Child 0
        // is shown once a result arrives.
        animatorShareList.setDisplayedChild(1);
        // page and limit go out as strings, for example "2" and "10" for the second page.
        RequestData.getShareList(page + "", limitPage + "", new RequestService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e(result);
                animatorShareList.setDisplayedChild(0);
                try {
                    // A page-1 response clears the list and ends the refresh gesture. Any later
                    // page ends the load-more gesture instead, and both happen before the body is
                    // parsed.
                    if (page == 1) {
                        shareList.clear();
                        mineShareList.RefreshComplete();
                    } else {
                        mineShareList.notifyDidMore();
                    }

                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 0) {
                        // An empty datas array leaves totalPage, the footer and the adapter
                        // untouched. After a page-1 clear, the adapter has not yet been told the
                        // list is empty.
                        if(jsonObject.getJSONArray("datas").length()>0){
                            totalPage = jsonObject.getJSONObject("page").getInt("totalPage");
                            JSONArray array = jsonObject.getJSONArray("datas");
                            for (int i = 0; i < array.length(); i++) {
                                // Each element is turned back into a JSON string and mapped onto
                                // ShareEntity by Gson.
                                Gson gson = new Gson();
                                shareList.add(gson.fromJson(array.getString(i), ShareEntity.class));
                            }
                            animatorShareList.setDisplayedChild(0);
                            commonAdapter.notifyDataSetChanged();
                            // With totalPage 3, pages 1 and 2 show the footer for onMore, and page
                            // 3 hides it.
                            if (totalPage > page) {
                                mineShareList.setShowFooter();
                            } else {
                                mineShareList.setHideFooter();
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body switches back to child 1, after the list may already have
                    // been cleared for page 1.
                    animatorShareList.setDisplayedChild(1);
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                animatorShareList.setDisplayedChild(1);
            }

            @Override
            public void finish() {
                // Closes the dialog that loading opened at the start of getData.
                dismiss();
            }
        });
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1, so the response replaces shareList instead of
        // appending.
        page = 1;
        getData();
    }

    @Override
    public void onMore() {
        // page advances before the request and is not rolled back here if the request fails.
        page++;
        getData();
    }


    public void loading(String msg) {
        if (alertDialog == null) {
            // The message is fixed when the dialog is first built. Later calls reuse the first
            // text.
            alertDialog = ShowDialog.getDialog(this, !Utils.isnotNull(msg) ? "数据加载中" : msg).create();
        }
        alertDialog.show();
    }

    public void dismiss() {
        // Requires loading to have run, because alertDialog is null until then.
        alertDialog.dismiss();
    }

    @OnClick({R.id.include_title_ib_left, R.id.framelayout_tabindex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.include_title_ib_left:
                finish();
                break;
            case R.id.framelayout_tabindex:
                // Repeats the request for the current page value. When page is 1, the list is
                // replaced rather than extended.
                getData();
                break;
        }
    }
}
