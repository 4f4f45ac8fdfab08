/*
 * Shows a tabbed, paged list of nearby places in five categories around either the user's last
 * saved position or the configured city centre, fetched from a server and filtered by distance.
 * onCreate binds the views, then initView builds the tab labels (initTitle) and one
 * pull-to-refresh page per tab (addPager), and last checks the location (checKLocation), which
 * loads tab 0. All tabs share state in maps keyed by tab index 0–4: current page, total pages,
 * loaded items, list views, pull views and adapters. getData reads and updates those maps and the
 * shared isRefresh flag, which each caller sets just before calling it. A tab is loaded on its
 * first visit, and a distance change reloads the current tab.
 */
package com.dravevel.android.ui.found;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.dravevel.android.adapter.CommonAdapter.CommonAdapter;
import com.dravevel.android.adapter.CommonAdapter.ViewHolder;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.UIUtils;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.NearResource;
import com.dravevel.android.helps_gdmap.CompleteFuncData;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.common.qdl.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;

/**
 * 身边游
 */
public class NearListActivity extends BaseActivity {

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
    @Bind(R.id.near_address_name)
    TextView nearAddressName;
    @Bind(R.id.near_address_ll)
    LinearLayout nearAddressLl;
    @Bind(R.id.near_choose_distance)
    TextView nearChooseDistance;
    @Bind(R.id.title_scrollView)
    LinearLayout titleScrollView;
    @Bind(R.id.viewpager_near)
    ViewPager viewpagerNear;
    @Bind(R.id.activity_near_list)
    LinearLayout activityNearList;
    @Bind(R.id.rg_near_filter)
    LinearLayout rgNearFilter;
    @Bind(R.id.rg_filter_items)
    RadioGroup rgFilterItems;
    @Bind(R.id.hsv_filter_items)
    ScrollView hsvFilterItems;

    /**
     * 标题
     */
    private List<String> typeNameList = new ArrayList<>();
    /**
     * 坐标点
     */
    private LatLng commonLatLng, selfLatLng;
    /**
     * 类型TextView
     */
    private List<TextView> typeViewList = new ArrayList<>();
    /**
     * 屏幕宽度
     */
    private WindowManager windowManager;
    /**
     * Screen width in pixels, read in onCreate; initTitle divides it by five for each tab label.
     */
    private int screenWith = 0;
    /**
     * Coordinates sent with every request; checKLocation sets them to the saved position or, if
     * the user agrees, to the city centre.
     */
    private double latitude = 0;
    private double longitude = 0;
    /**
     * Kilometres between the saved position and the city centre, compared with 35 in
     * checKLocation.
     */
    private double checkDistance;
    /**
     * Page size sent with each request.
     */
    private int limitPage = 10;
    /**
     * Maps each tab index to the page last requested for it; addPager starts every tab at 1.
     */
    private HashMap<Integer, Integer> pageList = new HashMap<>();
    /**
     * Maps each tab index to the items shown in that tab; the same list object is cleared on
     * refresh and appended to, not replaced.
     */
    private HashMap<Integer, List<NearResource>> resourceList = new HashMap<>();
    /**
     * Distance filter sent to the server and to the map screen; filterItemCheckChange replaces it
     * with a radio button's tag.
     */
    private String distance = "10";
    /**
     * Pre-inflated page views in tab order, handed to the pager adapter.
     */
    private List<View> viewList = new ArrayList<>();
    private HashMap<Integer, PullDownView> pullViewMap = new HashMap<>();
    private HashMap<Integer, ListView> listViewMap = new HashMap<>();
    /**
     * Adapter per tab, set on the tab's ListView by its first load and notified afterwards.
     */
    private HashMap<Integer, CommonAdapter<NearResource>> adapterMap = new HashMap<>();
    /**
     * Maps each tab index to the total page count reported by the server, used to hide the footer
     * on the last page.
     */
    private HashMap<Integer, Integer> totalPage = new HashMap<>();
    /**
     * Choices for the distance picker, read from resources in initView.
     */
    private String[] distances = null;
    /**
     * Whether the next getData call starts the tab over (true) or appends the next page (false);
     * every caller sets it right before getData, because getData reads it instead of taking a
     * parameter.
     */
    private boolean isRefresh = true;
    /**
     * Type codes the server puts on each item; convert picks a row branch by them.
     */
    private static final String SCENERY = "SCENERY",//景区
            HOTEL = "HOTEL",//酒店
            DINING = "DINING",//餐饮
            SHOPPING = "SHOPPING",//购物
            RECREATION = "RECREATION";//娱乐

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_list);
        // Binding must come before initView, because initView uses bound fields such as
        // includeTitleTv and rgFilterItems.
        ButterKnife.bind(this);
        windowManager = this.getWindowManager();
        // Read before initView because initTitle sizes the tab labels from it.
        screenWith = windowManager.getDefaultDisplay().getWidth();
        initView();
    }

    /**
     * 初始化view
     */
    public void initView() {
        includeTitleTv.setText("身边游");
        // The order here fixes the tab index: 0 scenic areas, 1 hotels, 2 restaurants, 3 shopping,
        // 4 entertainment; getData sends index plus one as the type.
        typeNameList.add("景区");
        typeNameList.add("酒店");
        typeNameList.add("餐馆");
        typeNameList.add("购物");
        typeNameList.add("娱乐");
        distances = getResources().getStringArray(R.array.choose_distance);
        // initTitle and addPager both iterate typeNameList, so it must be filled first; addPager
        // builds the adapter that reads typeViewList, which initTitle fills.
        initTitle();
        includeTitleIbRight.setVisibility(View.VISIBLE);
        includeTitleIbRight.setImageResource(R.mipmap.found_exploring_scenery_list_mapimg);
        //距离
        rgFilterItems.setOnCheckedChangeListener(filterItemCheckChange);
        addPager();
        // Runs last because it may call getData(0), which needs the maps addPager filled.
        checKLocation();
    }

    /**
     * 检查定位
     */
    public void checKLocation() {
        // The city centre comes from app properties and the user's last position from SpFile, both
        // stored as strings and parsed here.
        commonLatLng = new LatLng(Double.valueOf(IApplication.getPropertiesValue("commonLat")), Double.valueOf(IApplication.getPropertiesValue("commonLng")));
        selfLatLng = new LatLng(Double.valueOf(SpFile.getString("lastLat")), Double.valueOf(SpFile.getString("lastLng")));
        // calculateLineDistance returns metres, so dividing by 1000 gives kilometres; for example
        // 42,000 m gives 42.0, which is over 35 and brings up the prompt.
        checkDistance = AMapUtils.calculateLineDistance(selfLatLng, commonLatLng) / 1000.0f;
        latitude = Double.valueOf(SpFile.getString("lastLat"));
        longitude = Double.valueOf(SpFile.getString("lastLng"));
        // Beyond 35 km the user is asked whether to switch to the city; the answers that load data
        // both load tab 0 and differ only in the source of the coordinates.
        if (checkDistance > 35) {
            Log.e("不在" + IApplication.getPropertiesValue("CITY_NAME") + "内");
            ShowDialog.showDialog(this, "", "系统检测到你并未在" + IApplication.getPropertiesValue("CITY_NAME") + "\n是否切换到"
                    + IApplication.getPropertiesValue("CITY_NAME") + "?", new CompleteFuncData() {
                @Override
                public void success(String result) {
                    Log.e(result + "1111");
                    // Result "1" means switch, so the city centre replaces the saved position
                    // before loading; "0" keeps the saved position; any other result loads
                    // nothing.
                    if ("1".equals(result)) {
                        if (!Utils.isnotNull(IApplication.getPropertiesValue("commonLat"))) {
                            ShowToast.showText("请传入站点经纬度信息");
                        } else {
                            latitude = Double.valueOf(IApplication.getPropertiesValue("commonLat"));
                            longitude = Double.valueOf(IApplication.getPropertiesValue("commonLng"));
                            getData(0);
                        }
                    } else if ("0".equals(result)) {
                        getData(0);
                    }
                }
            });
        } else {
            Log.e("在" + IApplication.getPropertiesValue("CITY_NAME") + "内");
            getData(0);
        }
    }

    /**
     * 初始化标题
     */
    public void initTitle() {
        for (int i = 0; i < typeNameList.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(this).
                    inflate(R.layout.include_near_list_type, null);
            textView.setText(typeNameList.get(i));
            // Each label gets a fifth of the screen width and 50 dp of height, so the five labels
            // span the screen; on a 1080 px screen each is 216 px wide.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWith / 5, Utils.dip2px(this, 50));
            textView.setLayoutParams(params);
            if (i == 0) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
            // The tag holds the tab index, which the click handler compares to find the pager
            // position to show.
            textView.setTag(i);
            typeViewList.add(textView);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the selection on every label and reselects only the one whose tag
                    // matches, then moves the pager; the pager's page listener repeats the
                    // highlighting and loads the tab if it is empty.
                    for (int j = 0; j < typeViewList.size(); j++) {
                        typeViewList.get(j).setSelected(false);
                        if (typeViewList.get(j).getTag().equals(textView.getTag())) {
                            textView.setSelected(true);
                            viewpagerNear.setCurrentItem(j);
                        }
                    }
                }
            });
            titleScrollView.addView(textView);
        }
    }

    /**
     * 绑定View
     */
    public void addPager() {
        for (int i = 0; i < typeNameList.size(); i++) {
            View view = getLayoutInflater().inflate(R.layout.activity_near_scenery, null);
            PullDownView pullDownView = (PullDownView) view.findViewById(R.id.pull_scenery);
            // The footer starts hidden; getData shows it once a response reports more pages.
            pullDownView.setHideFooter();
            // The tag carries the tab index so this listener knows which tab's map entries to use.
            pullDownView.setTag(i);
            pullDownView.setOnPullDownListener(new PullDownView.OnPullDownListener() {
                @Override
                public void onRefresh() {
                    // Pull-down restarts the tab at page 1 and clears its items.
                    isRefresh = true;
                    getData(Integer.parseInt(pullDownView.getTag() + ""));
                }

                @Override
                public void onMore() {
                    // For load-more, getData raises the stored page when isRefresh is false.
                    int page = pageList.get(pullDownView.getTag());
                    pageList.put(Integer.parseInt(pullDownView.getTag() + ""), page++);
                    isRefresh = false;
                    getData(Integer.parseInt(pullDownView.getTag() + ""));
                }
            });
            ListView listView = pullDownView.getListView();
            listViewMap.put(i, listView);
            pullViewMap.put(i, pullDownView);
            viewList.add(view);
            // Every tab starts at page 1 with an empty list and one total page, so getData can
            // read these entries for any index 0–4.
            pageList.put(i, 1);
            List<NearResource> nearResource = new ArrayList<>();
            resourceList.put(i, nearResource);
            totalPage.put(i, 1);
        }
        // Created after the loop so that viewList and typeViewList are complete; its constructor
        // also registers the page listener.
        NearViewPagerAdapter adapter = new NearViewPagerAdapter(NearListActivity.this, viewList, viewpagerNear, typeViewList);
        viewpagerNear.setAdapter(adapter);
    }

    /**
     * sType is the tab index. The page is stored before the request is sent, and a failed later
     * page steps it back in onError.
     */
    public void getData(final int sType) {
        //这里判断是否下拉刷新(true表示是)
        int resourcePage = pageList.get(sType);
        // A refresh resets to page 1 and empties the tab; otherwise the stored page goes up by
        // one, for example from 2 to 3, and page 3 is requested.
        if (isRefresh) {
            //这里表示刷新操作,将集合清空,页码恢复为1
            resourcePage = 1;
            resourceList.get(sType).clear();
            // The adapter exists only after the tab's first successful load, hence the null check;
            // notifying it shows the emptied list at once.
            if (adapterMap.get(sType) != null) {
                adapterMap.get(sType).notifyDataSetChanged();
            }
            pageList.put(sType, 1);
        } else {
            resourcePage++;
            pageList.put(sType, resourcePage);
        }
        // The type sent to the server is the tab index plus one, so tab 0 sends "1" and tab 4
        // sends "5".
        final int typeCode = sType + 1;
        // Shows the blocking loading dialog; onFinished closes it whether the request succeeds or
        // fails.
        loading();
        //这里必须传入页码,默认为1
        RequestData.getNearList("" + typeCode, distance, "" + longitude, "" + latitude, resourcePage + "",
                limitPage + "", new Callback.CacheCallback<String>() {
                    @Override
                    public boolean onCache(String s) {
                        // Returning false declines the cached copy, so the list is filled from the
                        // network response in onSuccess.
                        return false;
                    }

                    @Override
                    public void onSuccess(String result) {
                        ShowDialog.hideLoadingDialog();
                        LogUtil.e("身边游数据-------" + result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Only code 0 is handled; an empty datas array changes nothing,
                            // leaving the items, page count and footer as they were.
                            if (jsonObject.getInt("code") == 0) {
                                JSONArray array = jsonObject.getJSONArray("datas");
                                if (array.length() > 0) {
                                    // totalPage is updated only when the response carries a page
                                    // object; otherwise the previous value, initially 1, stays.
                                    if (Utils.isnotNull(jsonObject.optJSONObject("page"))) {
                                        JSONObject pageJSON = jsonObject.getJSONObject("page");
                                        totalPage.put(sType, pageJSON.getInt("totalPage"));
                                    }
                                    for (int i = 0; i < array.length(); i++) {
                                        // Each element is parsed into a NearResource and appended
                                        // to the tab's list after the items of earlier pages.
                                        Gson gson = new Gson();
                                        final NearResource nearResource = gson.fromJson(array.getString(i), NearResource.class);
                                        resourceList.get(sType).add(nearResource);
                                    }
//如果是资源是景区
                                    CommonAdapter<NearResource> resourceAdapter = new CommonAdapter<NearResource>(NearListActivity.this, resourceList.get(sType), R.layout.item_list_scenic) {
                                        @Override
                                        public void convert(ViewHolder holder, NearResource resource) {
                                            // All rows share one layout; the type decides which
                                            // fields are filled and which are hidden.
                                            if (SCENERY.equals(resource.getType())) {
                                                holder.setText(R.id.item_scenic_name, resource.getName());
                                                holder.setText(R.id.item_scenic_level, resource.getLevelName());
                                                holder.setText(R.id.item_scenic_score, resource.getCommentLevel() + "分");
                                                Glide.with(NearListActivity.this).load(resource.getLogo())
                                                        .error(R.mipmap.banner_default)
                                                        .placeholder(R.mipmap.banner_default)
                                                        .into((ImageView) holder.getView(R.id.item_scenic_img));
                                                holder.setText(R.id.item_scenic_price, resource.getTicketPrice());
                                                holder.setText(R.id.item_scenic_comment_total, resource.getCommentNum() + "条评论");
                                                holder.setText(R.id.item_scenic_product, resource.getProductNum() + "个相关产品");
                                                holder.setText(R.id.item_scenic_address, resource.getAddress());
                                            } else if (HOTEL.equals(resource.getType())) {
                                                //如果资源类型是酒店
                                                holder.setText(R.id.item_scenic_name, resource.getName());
                                                holder.setText(R.id.item_scenic_score, resource.getCommentLevel() + "分");
                                                Glide.with(NearListActivity.this).load(resource.getLogo())
                                                        .error(R.mipmap.banner_default)
                                                        .placeholder(R.mipmap.banner_default)
                                                        .into((ImageView) holder.getView(R.id.item_scenic_img));
                                                holder.setText(R.id.item_scenic_price, resource.getTicketPrice());
                                                holder.setText(R.id.item_scenic_comment_total, resource.getCommentNum() + "条评论");
                                                holder.setText(R.id.item_scenic_product, resource.getProductNum() + "个相关产品");
                                                holder.setText(R.id.item_scenic_address, resource.getAddress());
                                                // Hotel levels map to one to five stars, or the
                                                // unrated label for hotelStarLevel_00;
                                                // hotelStarLevel_3, for example, shows three stars,
                                                // and any unmatched value hides the level view.
                                                String level = "";
                                                holder.setVisible(R.id.item_scenic_level, true);
                                                //酒店星级
                                                if ("hotelStarLevel_1".equals(resource.getLevel())) {
                                                    level = "★";
                                                } else if ("hotelStarLevel_2".equals(resource.getLevel())) {
                                                    level = "★★";
                                                } else if ("hotelStarLevel_3".equals(resource.getLevel())) {
                                                    level = "★★★";
                                                } else if ("hotelStarLevel_4".equals(resource.getLevel())) {
                                                    level = "★★★★";
                                                } else if ("hotelStarLevel_5".equals(resource.getLevel())) {
                                                    level = "★★★★★";
                                                } else if ("hotelStarLevel_00".equals(resource.getLevel())) {
                                                    level = "未分级";
                                                } else {
                                                    holder.setVisible(R.id.item_scenic_level, false);
                                                }
                                                holder.setText(R.id.item_scenic_level, level);
                                            } else if (RECREATION.equals(resource.getType()) || DINING.equals(resource.getType()) || SHOPPING.equals(resource.getType())) {
                                                holder.setText(R.id.item_scenic_name, resource.getName());
                                                Glide.with(NearListActivity.this).load(resource.getLogo())
                                                        .error(R.mipmap.banner_default)
                                                        .placeholder(R.mipmap.banner_default)
                                                        .into((ImageView) holder.getView(R.id.item_scenic_img));
                                                holder.setText(R.id.item_scenic_address, resource.getAddress());
                                                holder.setVisible(R.id.item_scenic_level, false);
                                                holder.setVisible(R.id.item_scenic_score, false);
                                                holder.setVisible(R.id.item_scenic_price, false);
                                                holder.setVisible(R.id.item_scenic_comment_total, false);
                                                holder.setVisible(R.id.item_scenic_product, false);
                                                holder.setVisible(R.id.item_scenic_recommend, false);
                                                holder.setVisible(R.id.ll_product, false);
                                                holder.setVisible(R.id.item_scenic_ll_price, false);
                                            }
                                        }
                                    };
                                    // A later page only notifies the tab's adapter, so the list keeps its
                                    // scroll position.
                                    if (adapterMap.get(sType) == null) {
                                        adapterMap.put(sType, resourceAdapter);
                                        listViewMap.get(sType).setAdapter(resourceAdapter);
                                    } else {
                                        adapterMap.get(sType).notifyDataSetChanged();
                                    }
                                    //根据页码隐藏尾部提示信息
                                    if (pageList.get(sType) >= totalPage.get(sType)) {
                                        pullViewMap.get(sType).setHideFooter();
                                    } else {
                                        pullViewMap.get(sType).setShowFooter();
                                    }
                                }
                            } else {
                                // A non-zero code is only logged; items already shown stay in
                                // place.
                                Log.e("身边游数据获取失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("身边游异常---" + e.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        // A failed later page is asked for again by the next load-more.
                        if (pageList.get(sType) > 1) {
                            pageList.put(sType, pageList.get(sType) - 1);
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {
                    }

                    @Override
                    public void onFinished() {
                        // Runs after success or error: it closes both dialogs and ends this tab's
                        // pull-down and load-more indicators so the tab accepts another pull.
                        ShowDialog.hideLoadingDialog();
                        dismiss();
                        pullViewMap.get(sType).RefreshComplete();
                        pullViewMap.get(sType).notifyDidMore();
                    }
                }
        );

    }

    /**
     * The generated binder forwards the debounced clicks of these three views here; dispatch is by
     * view id.
     */
    @OnClick({R.id.include_title_ib_left, R.id.near_choose_distance, R.id.include_title_ib_right,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.include_title_ib_left:
                finish();
                break;
            case R.id.near_choose_distance:
                //点击选择距离
                UIUtils.addFilters(this, rgFilterItems, distances, distance, 1);
                hsvFilterItems.setVisibility(View.VISIBLE);
                break;
            case R.id.include_title_ib_right:
                //跳转地图
                Intent intent = new Intent(this, NearMapActivity.class);
                // The map screen receives the current distance filter.
                intent.putExtra("distance", distance);
                goToOtherClass(intent);
                break;
        }
    }

    /**
     * 筛选distence
     */
    RadioGroup.OnCheckedChangeListener filterItemCheckChange = new RadioGroup.OnCheckedChangeListener() {

        // The panel hides on any check change; if no button is found for checkedId, the method
        // returns before filtering.
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // 选择后隐藏
            hsvFilterItems.setVisibility(View.GONE);
            // 数据筛选
            RadioButton rb = (RadioButton) group
                    .findViewById(checkedId);
            if (rb == null) {
                return;
            }
            // The button's tag, not its label, becomes the distance sent to the server.
            distance = rb.getTag().toString().trim();

            isRefresh = true;
            // Only the visible tab reloads at the new distance; other tabs already loaded keep
            // their earlier results until they are refreshed.
            getData(currentPosition);

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the address label from the stored location name each time the screen comes
        // back to the front.
        nearAddressName.setText(SpFile.getString("lastLocName"));
    }

    /**
     * Index of the tab shown in the pager, set by onPageSelected and read by the distance filter.
     */
    private int currentPosition = 0;

    /**
     * Pager adapter over the pre-built page views; it also keeps the tab labels in step with
     * swipes.
     */
    public class NearViewPagerAdapter extends PagerAdapter {
        private List<View> mLists;
        private int screenWidth;
        private ViewPager viewPager;
        private Context context;
        private List<TextView> tvList;

        public NearViewPagerAdapter(Context context, List<View> array, ViewPager viewpager, List<TextView> tvList) {
            this.mLists = array;
            this.viewPager = viewpager;
            this.context = context;
            this.tvList = tvList;
            // The listener is added in the constructor, so each adapter instance adds one more
            // listener to the pager.
            setOnpageChangeListener();
        }

        /**
         * 滑动监听
         */
        public void setOnpageChangeListener() {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Selects only the label at position and loads that tab if its item list is
                    // empty, so a tab loads on its first visit and a tab whose load returned
                    // nothing is requested again on each visit.
                    currentPosition = position;
                    for (int j = 0; j < tvList.size(); j++) {
                        tvList.get(j).setSelected(false);
                        if (position == j) {
                            tvList.get(j).setSelected(true);
                            if (resourceList.get(j).size() < 1) {
                                //获取数据相关操作
                                isRefresh = true;
                                getData(j);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }

        @Override
        public int getCount() {
            return mLists.size();
        }

        /**
         * Pages are the views themselves, so an identity comparison is enough.
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * Adds the stored view for position and returns that same instance as the page key.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mLists.get(position));
            return mLists.get(position);
        }

        /**
         * Removes the view from the pager, but mLists keeps it, so instantiateItem can add it
         * again with its list state intact.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    /**
     * Created on first use and reused for every later request.
     */
    private AlertDialog alertDialog = null;

    /**
     * 显示数据加载中提示框
     */
    public void loading() {

        if (alertDialog == null) {
            alertDialog = ShowDialog.getDialog(this, "数据加载中~").create();
        }
        alertDialog.show();
    }

    /**
     * getData calls loading before each request, so alertDialog already exists when onFinished
     * calls this.
     */
    public void dismiss() {
        alertDialog.dismiss();
    }

}
