/*
 * Shows a paged, filterable news list with pull-to-refresh and load-more. onCreate sets the
 * layout, binds the views and calls initView, which wires the pull view and the filter group,
 * attaches the adapter and loads page 1. getData shows a loading dialog, requests the current page
 * with the current sortType and viewCount, turns the "datas" array into NewsEntity rows added to
 * infoList, and closes the dialog when the request finishes. The two filter headers fill one
 * shared RadioGroup, and filterType decides whether a chosen option sets sortType or viewCount
 * before reloading from page 1.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.adapter.CommonAdapter.CommonAdapter;
import com.dravevel.android.adapter.CommonAdapter.ViewHolder;
import com.dravevel.android.adapter.ImgAdapter;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.UIUtils;
import com.dravevel.android.entity.NewsEntity;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestHtmlData;
import com.dravevel.android.view.CenterDrawableTextView;
import com.dravevel.android.view.MyGridview;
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
 * 资讯列表页面
 */
public class InformationActivity extends BaseActivity implements PullDownView.OnPullDownListener {

    /**
     * Bound fields are not private because the view binder in this package assigns them directly.
     */
    @Bind(R.id.include_title_ib_left)
    ImageView includeTitleIbLeft;
    @Bind(R.id.title_information)
    CenterDrawableTextView titleInformation;
    @Bind(R.id.filter_info_time)
    CenterDrawableTextView filterInfoTime;
    @Bind(R.id.filter_info_view)
    CenterDrawableTextView filterInfoView;
    @Bind(R.id.line_ll_filter)
    LinearLayout lineLlFilter;
    @Bind(R.id.rg_info_filter)
    RadioGroup rgInfoFilter;
    @Bind(R.id.pull_info_list)
    PullDownView pullInfoList;
    @Bind(R.id.ib_load_error)
    ImageButton ibLoadError;
    @Bind(R.id.include_no_data_name)
    TextView includeNoDataName;
    @Bind(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @Bind(R.id.framelayout_tabindex)
    FrameLayout framelayoutTabindex;
    @Bind(R.id.animator_info)
    ViewAnimator animatorInfo;
    @Bind(R.id.activity_information)
    LinearLayout activityInformation;

    /**
     * Inner list of the pull view; it must be set before setDataAdapter, which attaches the
     * adapter to it.
     */
    private ListView listView;

    /**
     * Starts at 1, and 1 means the response replaces the list; refresh and a new filter reset it,
     * load-more raises it.
     */
    private int page = 1;
    /**
     * Page size, sent as a string with each request.
     */
    private int limitPage = 10;
    /**
     * The adapter's backing list; it is cleared and filled in place, and the adapter is then
     * notified.
     */
    private List<NewsEntity> infoList = new ArrayList<>();
    private CommonAdapter<NewsEntity> commonAdapter = null;

    /**
     * Both filter values start empty and are sent as they are until an option is picked; each then
     * holds the picked button's tag.
     */
    private String sortType = "";
    private String viewCount = "";
    //筛选类型
    private int filterType = 1;

    /**
     * Filled from resources the first time each filter header is opened, then reused.
     */
    private String[] infoTime = null;
    private String[] infoView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information);
        // Must follow setContentView, since the bound views are looked up in the content view.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        titleInformation.setText("资讯");
        listView = pullInfoList.getListView();
        pullInfoList.setHideFooter();
        pullInfoList.setOnPullDownListener(this);
        rgInfoFilter.setOnCheckedChangeListener(filterItemCheckChange);
        // Adapter first, then the first request, so the rows from page 1 have an adapter to show
        // in.
        setDataAdapter();
        getData();
    }

    public void setDataAdapter() {
        commonAdapter = new CommonAdapter<NewsEntity>(this, infoList, R.layout.item_index_news) {
            @Override
            public void convert(ViewHolder holder, final NewsEntity newsEntity) {
                holder.setText(R.id.item_news_title, newsEntity.getTitle());
                holder.setText(R.id.item_news_content, newsEntity.getSummary());
                holder.setText(R.id.item_news_time, newsEntity.getCreateTime());
                List<String> list = newsEntity.getExInfo().getImgs();
                MyGridview gridview = holder.getView(R.id.item_news_gv_img);

                // The image grid is visible only when the item has at least one image; otherwise
                // it is GONE and takes no space.
                if (list.size() > 0) {
                    ImgAdapter imgAdapter = new ImgAdapter(InformationActivity.this, list);
                    gridview.setAdapter(imgAdapter);
                    gridview.setVisibility(View.VISIBLE);
                } else {
                    gridview.setVisibility(View.GONE);
                }

                holder.setOnClickListener(R.id.item_news, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Opens the item's detail page; the numeric id becomes a string by
                        // concatenation with "".
                        RequestHtmlData.hrefHtmlPage(Constant.NEWS,
                                "" + newsEntity.getId(), newsEntity.getChannelName(), newsEntity.getSummary(), newsEntity.getCover(), "");
                    }
                });

            }
        };
        listView.setAdapter(commonAdapter);
    }

    public void getData() {

        loading();
        // On page 1, child 1 stays shown unless the response has code 0 and a non-empty "datas"
        // array; a later page keeps the rows already shown.
        if (page == 1) {
            animatorInfo.setDisplayedChild(1);
        }
        // page and limitPage are turned into strings; the other fixed arguments are passed as they
        // are.
        RequestData.getNewsList(page + "", "", "0", Constant.UPDATE_TIME, sortType, Constant.LYZX, limitPage + "",viewCount, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                // Returning false means cached data is not trusted, so the network result still
                // arrives in onSuccess.
                return false;
            }

            @Override
            public void onSuccess(String s) {
                Log.e("资讯---" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);


                    // If "datas" is missing or not an array, the exception jumps to the catch, so
                    // the list is not cleared and the pull view is not told that the action ended.
                    JSONArray array = jsonObject.getJSONArray("datas");

                    // Page 1 drops the old rows before adding new ones; a later page adds to them.
                    if (page == 1) {
                        infoList.clear();
                        pullInfoList.RefreshComplete();
                    } else {
                        pullInfoList.notifyDidMore();
                    }

                    if (jsonObject.getInt("code") == 0 && array.length() > 0) {
                        animatorInfo.setDisplayedChild(0);
                        for (int i = 0; i < array.length(); i++) {
                            // Each element's JSON text is parsed again by Gson into a NewsEntity,
                            // in response order.
                            Gson gson = new Gson();
                            NewsEntity newsActivityEntity = gson.fromJson(array.getString(i), NewsEntity.class);
                            infoList.add(newsActivityEntity);
                        }
                        commonAdapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // The pull view is told which action ended; a failed load-more goes back to the last
                // loaded page.
                if (page == 1) {
                    pullInfoList.RefreshComplete();
                } else {
                    pullInfoList.notifyDidMore();
                    page--;
                }
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error, closing the dialog that loading opened before the
                // request.
                dismiss();
            }
        });

    }

    /**
     * Hides the option group at once, then applies the choice; findViewById gives null when
     * checkedId matches no button (such as -1 after the check is cleared), and then nothing
     * reloads.
     */
    RadioGroup.OnCheckedChangeListener filterItemCheckChange = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            rgInfoFilter.setVisibility(View.GONE);
            RadioButton rb = (RadioButton) group.findViewById(checkedId);
            if (rb != null) {
                String item = rb.getTag().toString().trim();
                String itemName = rb.getText().toString().trim();

                // A new filter value starts again from page 1, so the response replaces the
                // current rows.
                page = 1;
                // filterType was set by the header last clicked: 1 stores the tag as sortType, 2
                // as viewCount, and that header loses its selected look.
                switch (filterType) {
                    case 1:
                        sortType = item;
                        filterInfoTime.setSelected(false);
                        break;
                    case 2:
                        viewCount = item;
                        filterInfoView.setSelected(false);
                        break;
                    default:
                        break;
                }
                getData();
            }
        }
    };

    @OnClick({R.id.include_title_ib_left, R.id.filter_info_time, R.id.filter_info_view})
    public void onViewClicked(View view) {
        // Back closes the activity; each filter header toggles its own selected state, clears the
        // other's, records which filter the group now serves, and fills the group with that
        // filter's options and current value.
        switch (view.getId()) {
            case R.id.include_title_ib_left:
                finish();
                break;
            case R.id.filter_info_time:
                filterInfoTime.setSelected(!filterInfoTime.isSelected());
                filterInfoView.setSelected(false);
                filterType = 1;
                // The options array is read from resources only when it is not yet loaded or is
                // empty.
                if (infoTime == null || infoTime.length < 1) {
                    infoTime = getResources().getStringArray(R.array.info_time);
                }
                UIUtils.addFilters(this, rgInfoFilter, infoTime, sortType, 1);
                rgInfoFilter.setVisibility(View.VISIBLE);
                break;
            case R.id.filter_info_view:
                filterInfoView.setSelected(!filterInfoView.isSelected());
                filterInfoTime.setSelected(false);
                filterType = 2;
                if (infoView == null || infoView.length < 1) {
                    infoView = getResources().getStringArray(R.array.info_view);
                }
                UIUtils.addFilters(this, rgInfoFilter, infoView, viewCount, 1);
                rgInfoFilter.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Created on the first loading call and reused by every later request.
     */
    private AlertDialog alertDialog = null;

    @Override
    public void onRefresh() {
        // Page 1 makes the response replace the list and end the refresh instead of a load-more.
        page = 1;
        getData();
    }

    @Override
    public void onMore() {
        // Advanced before the request so the response is treated as a later page and appended; a
        // failed request takes it back.
        page++;
        getData();
    }

    public void loading() {
        if (alertDialog == null) {
            alertDialog = ShowDialog.getDialog(this, "数据加载中~").create();
        }
        alertDialog.show();
    }

    public void dismiss() {
        // getData always calls loading before any request, so the dialog exists by the time
        // onFinished calls this.
        alertDialog.dismiss();
    }
}
