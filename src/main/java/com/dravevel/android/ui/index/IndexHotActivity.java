/*
 * Shows one of two paged lists of news items, topics or activities, chosen by the "type" intent
 * extra. onCreate binds the views, then init sets the title, hooks the pull-down list to this
 * class and builds the adapter for the type before getData sends the first request. Both request
 * methods fill the shared dataList with NewsEntity objects parsed by Gson, using the page counter
 * that onRefresh resets to 1 and onMore advances. Each request shows a loading dialog that its
 * onFinished callback closes.
 */
package com.dravevel.android.ui.index;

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
import com.dravevel.android.adapter.CommonAdapter.ViewHolder;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.entity.NewsEntity;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestHtmlData;
import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.common.qdl.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 热门活动，热门专题
 */
public class IndexHotActivity extends BaseActivity implements PullDownView.OnPullDownListener {
    /**
     * These fields are null until ButterKnife.bind runs in onCreate; they are package-private so
     * the binder in this package can assign them.
     */
    @Bind(R.id.binding_phone_back)
    ImageView bindingPhoneBack;
    @Bind(R.id.binding_phone_title)
    AlwaysMarqueeTextView bindingPhoneTitle;
    @Bind(R.id.index_hot_pull_list)
    PullDownView indexHotPullList;
    @Bind(R.id.ib_load_error)
    ImageButton ibLoadError;
    @Bind(R.id.include_no_data_name)
    TextView includeNoDataName;
    @Bind(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @Bind(R.id.framelayout_tabindex)
    FrameLayout framelayoutTabindex;
    @Bind(R.id.animator_index_hot)
    ViewAnimator animatorIndexHot;

    /**
     * The ListView inside the PullDownView; adapters are set on this inner list, not on the pull
     * view.
     */
    private ListView listView;

    /**
     * Any value other than 1 or 2 leaves the title empty, builds no adapter and sends no request.
     */
    private int type = 1; //1 专题 2 活动
    /**
     * Both adapters read this same list object, so the callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    private List<NewsEntity> dataList = new ArrayList<>();
    private CommonAdapter<NewsEntity> commonAdapter = null;
    private String title = "";
    /**
     * 1-based page number sent with each request, with limitPage as the page size; both go as
     * strings, e.g. page 3 sends "3" and "10".
     */
    private int page = 1;
    private int limitPage = 10;
    /**
     * Created on the first loading() call and reused for every later request.
     */
    private android.app.AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_hot);
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化类型数据
     */
    public void init() {
        // Defaults to 1 when the extra is missing, so an intent without "type" opens topics.
        type = getIntent().getIntExtra("type", 1);
        title = type == 1 ? "专题" : type == 2 ? "活动" : "";
        bindingPhoneTitle.setText(title);
        listView = indexHotPullList.getListView();
        indexHotPullList.setOnPullDownListener(this);
        indexHotPullList.setHideFooter();
        // The adapter must exist before getData, because the response callbacks call
        // commonAdapter.notifyDataSetChanged.
        setDataLayout();
        getData();
    }

    /**
     * 根据类型调用不同接口
     */
    public void getData() {
        if (type == 1) {//获取专题数据
            setZTData();
        } else if (type == 2) {//获取活动数据
            getHotActivity();
        }
    }

    /**
     * 根据类型获取个格式化数据
     */
    public void setDataLayout() {
        if (1 == type) {//专题
            // Topic rows show only the cover image; tapping it opens the item's page through
            // RequestHtmlData.hrefHtmlPage, with the id turned into a string, e.g. 42 becomes
            // "42".
            commonAdapter = new CommonAdapter<NewsEntity>(IndexHotActivity.this, dataList, R.layout.tab_hot_topic_item) {
                @Override
                public void convert(ViewHolder holder, final NewsEntity item) {
                    // banner_default is shown while the cover loads and again if the load fails.
                    Glide.with(IndexHotActivity.this)
                            .load(item.getCover())
                            .placeholder(R.mipmap.banner_default)
                            .error(R.mipmap.banner_default)
                            .into(((ImageView) holder.getView(R.id.item_hot_topic_img)));
                    holder.setOnClickListener(R.id.item_hot_topic_img, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RequestHtmlData.hrefHtmlPage(Constant.NEWS, item.getId() + "", item.getChannelName(), item.getContent(), item.getCover(), "");

                        }
                    });
                }
            };
            listView.setAdapter(commonAdapter);
        } else if (2 == type) {//活动
            // Activity rows show cover and title and set no click listener.
            commonAdapter = new CommonAdapter<NewsEntity>(IndexHotActivity.this, dataList, R.layout.item_index_activity) {
                @Override
                public void convert(ViewHolder holder, final NewsEntity item) {
                    Glide.with(IndexHotActivity.this)
                            .load(item.getCover())
                            .placeholder(R.mipmap.banner_default)
                            .error(R.mipmap.banner_default)
                            .into(((ImageView) holder.getView(R.id.item_activity_img)));
                    holder.setText(R.id.item_activity_title, item.getTitle());

                }
            };
        }
        listView.setAdapter(commonAdapter);
    }

    /**
     * 专题-热门预调请求
     */
    public void setZTData() {
        loading();
        // The topic and activity requests differ in the Constant.RMZT versus Constant.RMHD
        // argument and the log tag; both ask for limitPage items of the current page.
        RequestData.getNewsList(page + "", "", "0", Constant.UPDATE_TIME, Constant.DESC, Constant.RMZT, limitPage + "", Constant.VIEWCOUNTDEST, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false means the cached result is not used, so the request goes on to
                // the network.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e("热门专题---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // If "datas" is missing, the exception jumps past the list reset; the catch
                    // ends the pull view.
                    JSONArray array = jsonObject.getJSONArray("datas");
                    listView.setVisibility(View.VISIBLE);
                    // A successful first page replaces the list and later pages append; the pull
                    // view is told which action ended even when the code is non-zero or the array
                    // is empty.
                    if (page == 1) {
                        dataList.clear();
                        indexHotPullList.RefreshComplete();
                    } else {
                        indexHotPullList.notifyDidMore();
                    }
                    // A non-zero code or an empty array adds nothing; on page 1 the list was
                    // already cleared, so the screen ends up empty.
                    if (jsonObject.getInt("code") == 0 && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            Gson gson = new Gson();
                            // Each element is read back as JSON text and mapped onto NewsEntity by
                            // Gson.
                            dataList.add(gson.fromJson(array.getString(i), NewsEntity.class));
                        }
                        commonAdapter.notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    Log.e(e.toString());
                    // Page 1 may have been cleared above: the list shows what is left.
                    commonAdapter.notifyDataSetChanged();
                    indexHotPullList.RefreshComplete();
                    indexHotPullList.notifyDidMore();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The pull view is told which action ended; a failed load-more goes back to the last
                // loaded page.
                if (page == 1) {
                    indexHotPullList.RefreshComplete();
                } else {
                    indexHotPullList.notifyDidMore();
                    page--;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after the success, error or cancel callback, so the dialog closes on each
                // outcome.
                dismiss();
            }
        });

    }

    /**
     * 活动-热门请求
     */
    public void getHotActivity() {
        loading();
        RequestData.getNewsList(page + "", "", "0", Constant.UPDATE_TIME, Constant.DESC, Constant.RMHD, limitPage + "", Constant.VIEWCOUNTDEST, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e("热门资讯---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray array = jsonObject.getJSONArray("datas");
                    if (page == 1) {
                        dataList.clear();
                        indexHotPullList.RefreshComplete();
                    } else {
                        indexHotPullList.notifyDidMore();
                    }
                    // Same rule as the topic request: page 1 was cleared above, so an empty or
                    // failed result on page 1 leaves no rows.
                    if (jsonObject.getInt("code") == 0 && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            Gson gson = new Gson();
                            dataList.add(gson.fromJson(array.getString(i), NewsEntity.class));
                        }
                        commonAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Page 1 may have been cleared above: the list shows what is left.
                    commonAdapter.notifyDataSetChanged();
                    indexHotPullList.RefreshComplete();
                    indexHotPullList.notifyDidMore();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The pull view is told which action ended; a failed load-more goes back to the last
                // loaded page.
                if (page == 1) {
                    indexHotPullList.RefreshComplete();
                } else {
                    indexHotPullList.notifyDidMore();
                    page--;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismiss();
            }
        });
    }

    /**
     * Reached through the binder's debounced listener on the back view; it closes the activity.
     */
    @OnClick(R.id.binding_phone_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Reset before getData so the response handler sees page 1 and clears the list instead of
        // appending.
        page = 1;
        getData();
    }

    @Override
    public void onMore() {
        // The page is advanced before the request, so the request asks for the next page; a failed
        // request takes it back.
        page++;
        getData();
    }

    /**
     * Paired with dismiss in each request's onFinished; the dialog object is built once and shown
     * again for every request.
     */
    public void loading() {
        if (alertDialog == null) {
            alertDialog = ShowDialog.getDialog(IndexHotActivity.this, "数据加载中~").create();
        }
        alertDialog.show();
    }

    public void dismiss() {
        // Relies on loading() having created the dialog, which both request methods do before
        // sending.
        alertDialog.dismiss();
    }
}
