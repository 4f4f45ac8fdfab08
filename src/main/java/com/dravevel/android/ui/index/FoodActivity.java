/*
 * Shows a paged, pull-to-refresh list of either food entries or travel strategy entries, chosen by
 * the intent's "type" extra (1 or 2). Search text, region and strategy-type filters are kept in
 * the shared fields name, region, tag and page; every trigger updates those fields and then calls
 * getFoodData or getStrategyData. The response callbacks replace the list when page is 1 or append
 * to it otherwise, toggle the load-more footer from the server's totalPage, and switch
 * animatorFood between the list and the empty/error child. loading() shows one shared dialog
 * before each request, and each request's final callback hides it through dismiss().
 */
package com.dravevel.android.ui.index;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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

import com.bumptech.glide.Glide;
import com.dravevel.android.adapter.CommonAdapter.CommonAdapter;
import com.dravevel.android.adapter.CommonAdapter.ViewHolder;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.UIUtils;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.FoodEntity;
import com.dravevel.android.entity.StrategyEntity;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestHtmlData;
import com.dravevel.android.http.RequestService;
import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.android.view.CenterDrawableTextView;
import com.dravevel.android.view.MyRadioGroup;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.common.qdl.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 风味餐饮
 * 风味餐饮列表页面
 */
public class FoodActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullDownView.OnPullDownListener, View.OnKeyListener {

    @Bind(R.id.ib_load_error)
    ImageButton ibLoadError;//加载网络失败时显示
    @Bind(R.id.include_no_data_name)
    TextView includeNoDataName;//无数据,显示
    @Bind(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;//添加加载动画和异常提示
    @Bind(R.id.pull_list_food)
    PullDownView pullListFood;//下拉刷新控件
    @Bind(R.id.include_title_ib_left)
    ImageView includeTitleIbLeft;//返回上一步标题
    @Bind(R.id.title_food)
    AlwaysMarqueeTextView titleFood;//标题
    @Bind(R.id.title_strategy)
    CenterDrawableTextView titleStrategy;//标题
    @Bind(R.id.rg_filter_strategy_type)
    MyRadioGroup rgFilterStrategyType;//攻略类别下拉
    @Bind(R.id.food_search)
    EditText foodSearch;//搜索框
    @Bind(R.id.food_map)
    ImageView foodMap;//地图地点选择
    @Bind(R.id.rg_filter_region)
    MyRadioGroup rgFilterRegion;//地点选择下拉
    @Bind(R.id.framelayout_tabindex)
    FrameLayout framelayoutTabindex;//重新搜索事件
    @Bind(R.id.animator_food)
    ViewAnimator animatorFood;//异常提示
    @Bind(R.id.activity_food)
    LinearLayout activityFood;//页面布局
    /**
     * Obtained from pullListFood in initView; setDataAdapter and onItemClick use it, so it must be
     * assigned before either runs.
     */
    private ListView listView;//列表布局
    private CommonAdapter<FoodEntity> foodAdapter;//美食攻略适配器
    /**
     * Backing list of foodAdapter; the load callbacks mutate it in place and then notify the
     * adapter, so the reference itself is never replaced.
     */
    private List<FoodEntity> foodList = new ArrayList<FoodEntity>();//美食列表数据
    private String title = "";//页面标题
    private String name = "";//搜索关键字
    /**
     * 1-based page sent with each request; onRefresh and the filters reset it to 1, onMore
     * increments it, and a failed load-more decrements it again.
     */
    private int page = 1;//页数
    private int limitPage = 10;//每页条数
    private String region = "";//全局地区筛选id
    /**
     * Rebuilt from IApplication.regionList on every map tap; each entry is whatever getNameRegion
     * returns.
     */
    private String[] regions = null;//所有的景点地区名称
    private String tag = "";//攻略类别ID
    /**
     * Fixed at start-up from the intent; nearly every method branches on 1 versus 2, and any other
     * value takes neither branch.
     */
    private int type = 1;//1，美食，2，旅游攻略
    private String token = "";//登录的token
    /**
     * Backing list of strategyAdapter, refilled by getStrategyData the same way foodList is
     * refilled by getFoodData.
     */
    private List<StrategyEntity> strategyList = new ArrayList<>();//攻略列表
    private CommonAdapter<StrategyEntity> strategyAdapter;//攻略列表适配器
    /**
     * Filled on the first strategy-title tap by getStrategyTypeList; each entry joins a type's
     * display value and its id with a comma.
     */
    private String[] strategyType = null;
    private String locationName = "";//地区筛选时，记下选中的地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        // The region filter starts from the application property "region" and is later replaced by
        // the region picker.
        region = IApplication.getPropertiesValue("region");
        // The same title text goes to whichever header view matches the type, and the other header
        // is hidden.
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            titleFood.setText(title);
            titleStrategy.setVisibility(View.GONE);
            titleFood.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            titleStrategy.setText(title);
            titleStrategy.setVisibility(View.VISIBLE);
            titleFood.setVisibility(View.GONE);
        }
        // The list view must be fetched before setDataAdapter runs, because that method calls
        // listView.setAdapter.
        listView = pullListFood.getListView();
        listView.setOnItemClickListener(this);
        // The footer starts hidden; a load callback shows it only when the server reports more
        // pages.
        pullListFood.setHideFooter();
        pullListFood.setOnPullDownListener(this);
        foodSearch.setOnKeyListener(this);
        // Both filter groups share one listener, which tells them apart by group id.
        rgFilterRegion.setOnCheckedChangeListener(filterItemCheckChange);
        rgFilterStrategyType.setOnCheckedChangeListener(filterItemCheckChange);
        setDataAdapter();
        if (type == 1) {
            getFoodData();
        } else if (type == 2) {
            getStrategyData();
        }
    }

    /**
     * Adapter适配器数据填充
     */
    public void setDataAdapter() {
        if (type == 1) {
            foodAdapter = new CommonAdapter<FoodEntity>(this, foodList, R.layout.item_food_list) {
                @Override
                public void convert(ViewHolder holder, FoodEntity foodEntity) {
                    // The banner_default image is shown while the cover loads and also if loading
                    // it fails.
                    Glide.with(FoodActivity.this).load(foodEntity.getCover()).error(R.mipmap.banner_default).placeholder(R.mipmap.banner_default).into((ImageView) holder.getView(R.id.item_food_img));
                    holder.setText(R.id.item_food_name, foodEntity.getName());
                    holder.setText(R.id.item_food_content, foodEntity.getSummary());
                    // Prefixing "" turns the numeric comment count into a String before it is set
                    // as text.
                    holder.setText(R.id.item_food_comment_num, "" + foodEntity.getCommentNum());
                }
            };
            listView.setAdapter(foodAdapter);
        } else if (type == 2) {
            strategyAdapter = new CommonAdapter<StrategyEntity>(this, strategyList, R.layout.item_strategy_list) {
                @Override
                public void convert(final ViewHolder holder, final StrategyEntity strategyEntity) {

                    Glide.with(FoodActivity.this).load(strategyEntity.getCover()).error(R.mipmap.banner_default).placeholder(R.mipmap.banner_default).into((ImageView) holder.getView(R.id.item_strategy_img));
                    holder.setText(R.id.item_strategy_content, strategyEntity.getSummary());
                    holder.setText(R.id.item_give_point_strategy, strategyEntity.getGivepoint() + "点赞");
                    holder.setText(R.id.item_collection_strategy, strategyEntity.getCollection() + "阅读");
                    // A givepointStatus of 1 marks an entry the user has already liked; it picks
                    // the selected icon here and chooses between unlike and like in the click
                    // handler.
                    if (strategyEntity.getGivepointStatus() == 1) {
                        Glide.with(FoodActivity.this).load(R.mipmap.found_travel_guide_useless_select).into((ImageView) holder.getView(R.id.item_give_point_img));
                    } else {
                        Glide.with(FoodActivity.this).load(R.mipmap.found_travel_guide_useless).into((ImageView) holder.getView(R.id.item_give_point_img));
                    }
                    // The click handler captures the holder and entity of this bind, so the icon
                    // it changes is the row that was showing this entity when it was bound.
                    holder.setOnClickListener(R.id.item_give_point_ll, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("点赞------" + strategyEntity.getGivepointStatus());
                            // With status 1 the handler sends an unlike request; otherwise it
                            // sends a like request carrying the entry's summary, title and id.
                            if (strategyEntity.getGivepointStatus() == 1) {
                                //取消点赞
                                RequestData.deleteEnshrineThumb(Constant.DELETE_THUMB, "" + strategyEntity.getId(), new RequestService.HttpResponseListener() {
                                    @Override
                                    public void onResult(String result) {
                                        Log.e(result);
                                        try {
                                            JSONObject json = new JSONObject(result);
                                            // A code of 0 counts as success; any other code only
                                            // shows the failure toast and leaves the icon as it
                                            // was.
                                            if (json.getInt("code") == 0) {
                                                ShowToast.showText("取消点赞成功");
                                                Glide.with(FoodActivity.this).load(R.mipmap.found_travel_guide_useless).into((ImageView) holder.getView(R.id.item_give_point_img));
                                                // Reloading from page 1 replaces the whole strategy
                                                // list, which drops rows the user had reached
                                                // through load-more.
                                                page = 1;
                                                getStrategyData();
                                            } else {
                                                ShowToast.showText("取消点赞失败，请稍后重试");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {

                                    }

                                    @Override
                                    public void finish() {

                                    }
                                });
                            } else {
                                RequestData.saveThumb(strategyEntity.getSummary(), strategyEntity.getTitle(), Constant.ACTIVITY_SOURCE_TYPE, "" + strategyEntity.getId(), new RequestService.HttpResponseListener() {
                                    @Override
                                    public void onResult(String result) {
                                        Log.e(result);
                                        try {
                                            JSONObject json = new JSONObject(result);
                                            if (json.getInt("code") == 0) {
                                                ShowToast.showText("点赞成功");
                                                Glide.with(FoodActivity.this).load(R.mipmap.found_travel_guide_useless_select).into((ImageView) holder.getView(R.id.item_give_point_img));
                                                page = 1;
                                                getStrategyData();
                                            } else {
                                                ShowToast.showText("点赞失败，请稍后重试");
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Call call, Exception e) {

                                    }

                                    @Override
                                    public void finish() {

                                    }
                                });
                            }
                            // The list reloads from page 1 once the like request succeeds. The
                            // entity's givepointStatus is never changed here, so only a reload
                            // brings the new state.
                        }
                    });
                    holder.setText(R.id.item_strategy_name, strategyEntity.getTitle());
                    if (strategyEntity.getRecommended() == 1) {
                        holder.setVisible(R.id.item_strategy_recommend, true);
                    } else {
                        holder.setVisible(R.id.item_strategy_recommend, false);
                    }
                }
            };
            listView.setAdapter(strategyAdapter);
        }
    }

    /**
     * 请求数据
     */
    public void getFoodData() {
        // The dialog is shown before the request starts, and onFinished hides it whether the
        // request succeeded or failed.
        loading();
        // page and limitPage are sent as strings, together with the current keyword and region
        // filter.
        RequestData.getFoodList(name, page + "", limitPage + "", region, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false declines the cached result, so the list is filled only from
                // onSuccess.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e("美食列表----" + result);
                // On page 1 the old rows are cleared before parsing, so a refresh or new filter
                // replaces the list; on later pages the new rows are appended.
                if (page == 1) {
                    foodList.clear();
                    pullListFood.RefreshComplete();
                } else {
                    pullListFood.notifyDidMore();
                }
                pullListFood.setHideFooter();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Success requires code 0 and a non-empty "datas" array; an empty result on
                    // any page shows animator child 1 even if earlier pages are already listed.
                    if (jsonObject.getInt("code") == 0 && jsonObject.getJSONArray("datas").length() > 0) {
                        animatorFood.setDisplayedChild(0);
                        JSONObject pageJosn = jsonObject.getJSONObject("page");
                        JSONArray array = jsonObject.getJSONArray("datas");
                        // The footer stays only while more pages exist: with totalPage 3, page 2
                        // shows it and page 3 hides it.
                        if (pageJosn.getInt("totalPage") <= page) {
                            pullListFood.setHideFooter();
                        } else {
                            pullListFood.setShowFooter();
                        }
                        // Each array element is read as a JSON string and parsed by Gson into a
                        // FoodEntity.
                        for (int i = 0; i < array.length(); i++) {
                            Gson gson = new Gson();
                            foodList.add(gson.fromJson(array.getString(i), FoodEntity.class));
                        }
                        foodAdapter.notifyDataSetChanged();

                    } else {
                        animatorFood.setDisplayedChild(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    animatorFood.setDisplayedChild(1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The pull view is told which action ended; a failed load-more goes back to the last
                // loaded page, and rows already shown stay.
                if (page == 1) {
                    pullListFood.RefreshComplete();
                } else {
                    pullListFood.notifyDidMore();
                    page--;
                }
                // The error child is shown only when nothing is listed, so a failed load-more
                // keeps the visible rows.
                if (foodList.isEmpty()) {
                    animatorFood.setDisplayedChild(1);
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
     * 请求攻略
     */
    public void getStrategyData() {
        loading();
        // Unlike the food request, this one also sends the strategy type tag and the stored login
        // token, so like status can reflect the current user.
        RequestData.getStrategyList(name, page + "", limitPage + "", tag, SpFile.getString("token"), region, new RequestService.HttpResponseListener() {
            @Override
            public void onResult(String result) {
                Log.e("旅游攻略列表----" + result);
                if (page == 1) {
                    strategyList.clear();
                    pullListFood.RefreshComplete();
                } else {
                    pullListFood.notifyDidMore();
                }
                pullListFood.setHideFooter();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Parsing mirrors getFoodData: code 0 with non-empty datas fills the list, and
                    // anything else switches to animator child 1.
                    if (jsonObject.getInt("code") == 0 && jsonObject.getJSONArray("datas").length() > 0) {
                        animatorFood.setDisplayedChild(0);
                        JSONObject pageJosn = jsonObject.getJSONObject("page");
                        JSONArray array = jsonObject.getJSONArray("datas");
                        if (pageJosn.getInt("totalPage") <= page) {
                            pullListFood.setHideFooter();
                        } else {
                            pullListFood.setShowFooter();
                        }
                        for (int i = 0; i < array.length(); i++) {
                            Gson gson = new Gson();
                            strategyList.add(gson.fromJson(array.getString(i), StrategyEntity.class));
                        }
                        strategyAdapter.notifyDataSetChanged();
                    } else {
                        animatorFood.setDisplayedChild(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    animatorFood.setDisplayedChild(1);
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                if (page == 1) {
                    pullListFood.RefreshComplete();
                } else {
                    pullListFood.notifyDidMore();
                    // Decrementing page undoes the increment made in onMore, so the next load-more
                    // requests the same page again.
                    page--;
                }
            }

            @Override
            public void finish() {
                dismiss();
            }
        });
    }

    @OnClick({R.id.include_title_ib_left, R.id.title_strategy, R.id.food_map, R.id.framelayout_tabindex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.include_title_ib_left://返回上一步
                finish();
                break;
            case R.id.title_strategy://攻略类别
                // The type list is fetched once; later taps reuse strategyType, and addFilters
                // receives the current tag along with it.
                if (strategyType == null || strategyType.length < 1) {
                    getStrategyTypeList();
                } else {
                    UIUtils.addFilters(FoodActivity.this, rgFilterStrategyType, strategyType, tag, 2);
                    rgFilterStrategyType.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.food_map://地区筛选
                // The region names are copied from the application's already-loaded list each time
                // the map icon is tapped.
                regions = new String[IApplication.regionList.size()];//应用已加载的地区 "name,region"
                for (int i = 0; i < regions.length; i++) {
                    regions[i] = IApplication.regionList.get(i).getNameRegion();
                }
                // When no regions are loaded yet, this tap only asks for them and shows nothing; a
                // later tap shows the picker once IApplication.regionList has been filled.
                if (regions == null || regions.length < 1) {
                    RequestData.getSiteRegions();
                } else {
                    UIUtils.addFiltersRegion(FoodActivity.this, rgFilterRegion, regions, region);
                    rgFilterRegion.setVisibility(View.VISIBLE);
                }
                break;
            // Retries the current search from page 1, keeping the keyword and filters.
            case R.id.framelayout_tabindex:
                page = 1;
                if (type == 1) {
                    getFoodData();
                } else if (type == 2) {
                    getStrategyData();
                }

                break;
        }
    }

    /**
     * 列表点击事件，进行跳转
     *
     * @param adapterView
     * @param view
     * @param i
     * @param l
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (type == 1) {
            // Positions from the pull list are one higher than list indices, so position 1 opens
            // foodList entry 0.
            FoodEntity foodEntity = foodList.get(i - 1);
            // The detail page gets the entry's id, name, summary and cover image, plus an empty
            // last argument.
            RequestHtmlData.hrefHtmlPage(Constant.FOOD, foodEntity.getId(), foodEntity.getName(), foodEntity.getSummary(), foodEntity.getCover(), "");
        } else if (type == 2) {
            StrategyEntity strategyEntity = strategyList.get(i - 1);
            // A strategy id is numeric, so "" is prefixed to pass it as a string like the food id.
            RequestHtmlData.hrefHtmlPage(Constant.STRATEGY, strategyEntity.getId() + "", strategyEntity.getTitle(), strategyEntity.getSummary(), strategyEntity.getCover(), "");
        }
    }

    /**
     * 下拉刷新控件初始化数据
     */
    @Override
    public void onRefresh() {
        // Pulling down always restarts at page 1 with the current keyword and filters.
        page = 1;
        if (type == 1) {
            getFoodData();
        } else if (type == 2) {
            getStrategyData();
        }
    }

    /**
     * 上拉加载更多数据
     */
    @Override
    public void onMore() {
        // page is raised before the request; if the request fails, its onError lowers it again.
        page++;
        if (type == 1) {
            getFoodData();
        } else if (type == 2) {
            getStrategyData();
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean flag = false;
        String strSearch = foodSearch.getText().toString().trim();
        // Only the key-down of Search or Enter triggers a search, so the matching key-up does not
        // fire a second request.
        if ((keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // A non-blank keyword resets to page 1 and reloads; a blank one clears name but sends
            // no request, so the list keeps its old rows until the next load.
            if (Utils.isnotNull(strSearch)) {
                page = 1;
                name = strSearch;
                if (type == 1) {
                    getFoodData();
                } else if (type == 2) {
                    getStrategyData();
                }
            } else {
                name = "";
                ShowToast.showText("请输入关键字搜索");
            }
            disMissKeyBorad();
            // Returning true consumes the key, so the EditText does not also act on it.
            flag = true;
        }
        return flag;
    }

    private AlertDialog alertDialog = null;

    /**
     * Fetches the strategy types, fills strategyType and opens the type picker; it is called from
     * onClick only while strategyType is empty.
     */
    public void getStrategyTypeList() {
        if (alertDialog == null) {
            // The dialog is created once and shared with loading(), so dismiss() in onFinished
            // closes it for this request as well.
            alertDialog = ShowDialog.getDialog(this, "数据加载中~").create();
        }
        alertDialog.show();
        RequestData.getStrategyType(new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e("攻略类型---->" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 0 && jsonObject.getJSONArray("datas").length() > 0) {
                        JSONArray array = jsonObject.getJSONArray("datas");
                        // The array is sized from datas; e.g. two types yield two entries, each
                        // the type's value, a comma, then its id.
                        strategyType = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            strategyType[i] = object.getString("value") + "," + object.getString("id");
                        }
                        UIUtils.addFilters(FoodActivity.this, rgFilterStrategyType, strategyType, tag, 2);
                        rgFilterStrategyType.setVisibility(View.VISIBLE);
                    } else {
                        // With no types the picker is hidden and strategyType keeps its previous
                        // value, so the next tap asks the server again.
                        rgFilterStrategyType.setVisibility(View.GONE);
                        ShowToast.showText("暂无攻略类型");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(ex.toString());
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
     * 下拉选择框点击事件
     */
    RadioGroup.OnCheckedChangeListener filterItemCheckChange = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (group.getId()) {
                case R.id.rg_filter_region://地点选择点击事件，以及传递值
                    rgFilterRegion.setVisibility(View.GONE);
                    // rb is null when checkedId matches no button in the group, and then nothing
                    // is reloaded.
                    RadioButton rb = (RadioButton) group.findViewById(checkedId);
                    if (rb != null) {
                        // Each button's tag holds the region id and its text holds the label; the
                        // id becomes the region filter and the label is kept in locationName.
                        String item = rb.getTag().toString().trim();
                        String content = rb.getText().toString().trim();
                        page = 1;
                        locationName = content;
                        region = item;
                        if (type == 1) {
                            getFoodData();
                        } else if (type == 2) {
                            getStrategyData();
                        }
                    }
                    break;
                case R.id.rg_filter_strategy_type://攻略类型
                    // The picker closes before the reload so the list is visible while the new
                    // page loads.
                    rgFilterStrategyType.setVisibility(View.GONE);
                    RadioButton rbStrategy = (RadioButton) group.findViewById(checkedId);
                    if (rbStrategy != null) {
                        // The button tag holds the strategy type id, which becomes tag; the label
                        // replaces the strategy title text.
                        String item = rbStrategy.getTag().toString().trim();
                        String content = rbStrategy.getText().toString().trim();
                        page = 1;
                        titleStrategy.setText(content);
                        tag = item;
                        // The type filter is only offered from titleStrategy, which is visible
                        // only when type is 2, but both branches are kept like the other reload
                        // triggers.
                        if (type == 1) {
                            getFoodData();
                        } else if (type == 2) {
                            getStrategyData();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 进度加载弹框显示消失
     */
    public void loading() {
        // The dialog is created lazily on first use and then reused for every later request.
        if (alertDialog == null) {
            alertDialog = ShowDialog.getDialog(this, "数据加载中~").create();
        }
        alertDialog.show();
    }

    /**
     * alertDialog must already exist, so this is only valid after loading() or getStrategyTypeList
     * has run.
     */
    public void dismiss() {
        alertDialog.dismiss();
    }
}
