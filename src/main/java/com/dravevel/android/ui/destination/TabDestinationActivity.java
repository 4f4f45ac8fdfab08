/*
 * Shows the destination home screen: the region name, a banner, rating, weather, nearby product
 * counts, a grid of module shortcuts, a three-tab list of recommended scenic spots, hotels and
 * food, and a carousel of travel guides. onCreate binds the views and measures the screen, then
 * initView starts the base-info and product-count requests and fills the banner and grid. When
 * base info arrives, it stores latitude, longitude and destinationId and posts message 1. The
 * handler for that message builds the tab pager and guide carousel into tabDesContent, and each
 * tab then loads its list once and keeps it in its own list field. Every request shows the shared
 * loading dialog first, and choosing a region in the picker clears the built modules and cached
 * lists and repeats getBaseInfo.
 */
package com.dravevel.android.ui.destination;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.dravevel.android.adapter.BannerViewHolder;
import com.dravevel.android.adapter.CommonAdapter.CommonAdapter;
import com.dravevel.android.adapter.CommonAdapter.ViewHolder;
import com.dravevel.android.adapter.HotViewPagerAdapter;
import com.dravevel.android.adapter.MygridviewAdapter;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.DateUtil;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.ApplyModuleEntity;
import com.dravevel.android.entity.RecommendFood;
import com.dravevel.android.entity.RecommendHotel;
import com.dravevel.android.entity.RecommendScenery;
import com.dravevel.android.entity.StrategyEntity;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestHtmlData;
import com.dravevel.android.http.RequestService;
import com.dravevel.android.view.CenterDrawableEdittext;
import com.dravevel.android.view.MyGridview;
import com.dravevel.android.view.MyListView;
import com.dravevel.android.view.banner.MyIndexBanner;
import com.dravevel.android.view.banner.OnBannerClickListener;
import com.dravevel.common.qdl.R;
import com.google.gson.Gson;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 目的地 首页
 */

public class TabDestinationActivity extends AppCompatActivity
{
    @Bind(R.id.destination_et_search)
    CenterDrawableEdittext destinationEtSearch;
    @Bind(R.id.tab_des_address)
    TextView tabDesAddress;
    @Bind(R.id.tab_des_name)
    TextView tabDesName;
    @Bind(R.id.tab_des_rating)
    RatingBar tabDesRating;
    @Bind(R.id.tab_des_rating_num)
    TextView tabDesRatingNum;
    @Bind(R.id.tab_des_ll_rating)
    LinearLayout tabDesLlRating;
    @Bind(R.id.tab_des_weather_iv)
    ImageView tabDesWeatherIv;
    @Bind(R.id.tab_des_weather_tv)
    TextView tabDesWeatherTv;
    @Bind(R.id.tab_des_weather_ll)
    LinearLayout tabDesWeatherLl;
    @Bind(R.id.tab_des_weather_content)
    TextView tabDesWeatherContent;
    @Bind(R.id.tab_des_base_rl)
    RelativeLayout tabDesBaseRl;
    @Bind(R.id.tab_des_gv)
    MyGridview tabDesGv;
    @Bind(R.id.tab_des_help_name)
    TextView tabDesHelpName;
    @Bind(R.id.tab_des_help_address)
    TextView tabDesHelpAddress;
    @Bind(R.id.tab_des_help_distance)
    TextView tabDesHelpDistance;
    @Bind(R.id.tab_des_help_img)
    ImageView tabDesHelpImg;
    @Bind(R.id.tab_des_help_scenic_num)
    TextView tabDesHelpScenicNum;
    @Bind(R.id.tab_des_help_scenic_ll)
    LinearLayout tabDesHelpScenicLl;
    @Bind(R.id.tab_des_help_hotel_num)
    TextView tabDesHelpHotelNum;
    @Bind(R.id.tab_des_help_hotel_ll)
    LinearLayout tabDesHelpHotelLl;
    @Bind(R.id.tab_des_help_food_num)
    TextView tabDesHelpFoodNum;
    @Bind(R.id.tab_des_help_food_ll)
    LinearLayout tabDesHelpFoodLl;
    @Bind(R.id.tab_des_help_recreation_num)
    TextView tabDesHelpRecreationNum;
    @Bind(R.id.tab_des_help_recreation_ll)
    LinearLayout tabDesHelpRecreationLl;
    @Bind(R.id.tab_des_help_shopping_num)
    TextView tabDesHelpShoppingNum;
    @Bind(R.id.tab_des_help_shopping_ll)
    LinearLayout tabDesHelpShoppingLl;
    @Bind(R.id.tab_des_content)
    LinearLayout tabDesContent;
    @Bind(R.id.tab_des_banner)
    MyIndexBanner tabDesBanner;
    @Bind(R.id.scroll_tab_destination)
    ScrollView scrollTabDestination;

    private MygridviewAdapter applyAdapter;
    private String[] applyName = null;
    /**
     * Public and static, so the current region code outlives this activity instance and is visible
     * to other classes. getBaseInfo and getStrategyData read it at the moment they send their
     * requests.
     */
    public static String region = "";
    /**
     * Icon order must follow des_apply_name, because setAPPly pairs the name and the icon at the
     * same index.
     */
    private Integer[] applyIcon = {R.mipmap.destination_situation_default, R.mipmap.destination_accommodation_default, R.mipmap.destination_attractions_default, R.mipmap.destination_food_default, R.mipmap.destination_festival_activities_default, R.mipmap.destination_index_default, R.mipmap.destination_strategy_default, R.mipmap.destination_rural_default};
    private String image = "";
    /**
     * Display width in pixels, measured once in onCreate. The tab titles divide it evenly between
     * them.
     */
    private int screenWidth = 0;
    // bannner 图片
    private List<String> bannerImgList = new ArrayList<>();
    // 应用模块的数据
    private List<ApplyModuleEntity> applyList = new ArrayList<>();
    // 纬度
    private String lat = "";
    // 经度
    private String lng = "";
    // 距离
    private String distance = "100";
    // 地址id
    private int destinationId = 0;
    // 热门推荐数据集合
    private List<String> recommendList = new ArrayList<>();
    // 加载pager的listview
    private List<ListView> listViewList = new ArrayList<ListView>();
    // 加载pager的view
    private List<View> viewList = new ArrayList<>();
    // 加载pager标题
    private List<TextView> title_list = new ArrayList<>();
    /**
     * Label of the selected region. It is set from regionList, replaced by the server's regionName
     * when base info arrives, and also read into each scenic row's distance text.
     */
    private String regionName = "";
    private CommonAdapter commonAdapter;
    /**
     * Pager heights in dp for the scenic, hotel and food tabs. Each stays 0 until that tab's list
     * has loaded, and selectedPageCall converts the chosen one to pixels.
     */
    private int sceneryHeight = 0;
    private int hotelHeight = 0;
    private int foodHeight = 0;
    /**
     * Both are created in setScenicHotelFood and setLine, which run only after base info has
     * arrived. The tab loaders and getStrategyData write through these references, so those
     * methods are only reached after that point.
     */
    private ViewPager viewPager;
    private MZBannerView bannerView;
    // 基础信息加载后构建推荐和攻略模块的handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Message 1 is the only one handled. getBaseInfo sends it once per successful
            // response, so each region load appends one tab pager and one guide carousel to
            // tabDesContent, which the region picker empties first.
            if (msg.what == 1) {
                // 主线程中更新
                setScenicHotelFood();
                // setScenicHotelFood must run first because it adds the tab block to
                // tabDesContent, so the carousel that setLine adds lands below it.
                setLine();
            }
        }
    };
    /**
     * An empty list is what makes getScenicHotelFood fetch, and the region picker clears all four
     * to force new requests. The tab adapters and the carousel wrap these same list objects.
     */
    private List<RecommendScenery> sceneryList = new ArrayList<>();
    private List<RecommendHotel> hotelList = new ArrayList<>();
    private List<RecommendFood> foodList = new ArrayList<>();
    private  List<StrategyEntity> strategyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_destination);
        // Must follow setContentView, because binding looks the annotated ids up in the content
        // view just set.
        ButterKnife.bind(this);
        WindowManager wm = (WindowManager) getSystemService(Activity.WINDOW_SERVICE);
        // Width in pixels; for example, 1080 later splits into three 360-pixel tab titles.
        screenWidth = wm.getDefaultDisplay().getWidth();
        initView();
    }

    private void initView()
    {
        // With an empty regionList, the label keeps its layout text and region keeps its previous
        // value, which starts as an empty string.
        if (IApplication.regionList.size() > 0) {
            regionName = IApplication.regionList.get(0).getName();
            tabDesAddress.setText(IApplication.regionList.get(0).getName());
            region = IApplication.regionList.get(0).getRegion();
        }

        applyName = getResources().getStringArray(R.array.des_apply_name);
        // lat and lng start from the last stored location so that getDesProduct, which is sent
        // before base info returns, has coordinates. getBaseInfo later overwrites them with the
        // destination's own.
        lat = SpFile.getString("lastLat");
        lng = SpFile.getString("lastLng");
        // The order of these three titles fixes the tab indexes: 0 for scenic spots, 1 for hotels
        // and 2 for food. getScenicHotelFood and selectedPageCall switch on the same indexes.
        recommendList.add("必游景区");
        recommendList.add("推荐酒店");
        recommendList.add("必吃美食");

        // Tapping the region label opens the region picker, whose selection reloads the whole
        // screen.
        tabDesAddress.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                setChooseDistance();

            }
        });
        // An alpha of 80 out of 255 leaves the weather background about 31% opaque.
        tabDesWeatherContent.getBackground().setAlpha(80);// 0~255透明度值
        tabDesHelpAddress.setText(SpFile.getString("lastLocName"));
        // The banner and grid setup below does not depend on either response, so it runs straight
        // away.
        getBaseInfo();
        getDesProduct();
        setBannder();
        setAPPly();
    }

    /**
     * 首页Banner
     */
    private void setBannder()
    {
        // 设置banner样式
        tabDesBanner.setBannerStyle(0);
        // 设置轮播间隔时间
        tabDesBanner.setDelayTime(5000);
        // Taps on a banner image go to this empty listener, so they do nothing. The images
        // themselves are supplied later by getBaseInfo through setImages.
        tabDesBanner.setOnBannerClickListener(new OnBannerClickListener()
        {
            @Override
            public void OnBannerClick(int position)
            {
            }

        });
    }

    /**
     * 应用模块
     */
    private void setAPPly()
    {
        // Runs once per name, so des_apply_name may hold at most the eight entries of applyIcon; a
        // longer array would index past the end of applyIcon.
        for (int i = 0; i < applyName.length; i++) {
            ApplyModuleEntity applyModuleEntity = new ApplyModuleEntity();
            applyModuleEntity.setName(applyName[i]);
            applyModuleEntity.setImg(applyIcon[i]);
            applyList.add(applyModuleEntity);
        }
        applyAdapter = new MygridviewAdapter(this, applyList);
        // The grid adapter wraps applyList, which is filled only here, so the shortcuts are built
        // once per activity.
        tabDesGv.setAdapter(applyAdapter);


    }

    /**
     * Builds the three-tab recommendation block and appends it to tabDesContent. It creates one
     * title view and one list page per entry in recommendList, ties the titles to the pages with a
     * HotViewPagerAdapter, and loads only the first tab immediately.
     */
    private void setScenicHotelFood()
    {
        View view = getLayoutInflater().inflate(R.layout.tab_index_scenic_hotel_route, null);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_tab_index_hot);
        LinearLayout ll_hot = (LinearLayout) view.findViewById(R.id.tab_index_ll_hot_title);
        tabDesContent.addView(view);
        // size is 3 here, and screenWidth / size gives each title and its underline an equal
        // share; for example, 1080 / 3 = 360 pixels.
        final int size = recommendList.size();
        for (int i = 0; i < size; i++) {
            final TextView tv_title = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_index_hot_title, null);
            tv_title.setWidth(screenWidth / size);
            tv_title.setText(recommendList.get(i));
            // The tag stores the tab index that the click handler later parses back and passes to
            // setCurrentItem.
            tv_title.setTag(i);
            ll_hot.addView(tv_title);
            // 加载pager的title
            title_list.add(tv_title);

            Drawable drawable;
            // Tab 0 starts selected, drawn in the main colour with the main underline. The others
            // get black text and the gray underline.
            if (i == 0) {
                drawable = getResources().getDrawable(R.drawable.shape_line_main);
                tv_title.setTextColor(getResources().getColor(R.color.main));
            } else {
                drawable = getResources().getDrawable(R.drawable.shape_line_gray);
                tv_title.setTextColor(getResources().getColor(R.color.main_black));
            }
            tv_title.setCompoundDrawablePadding(Utils.dip2px(TabDestinationActivity.this, 10));
            // The underline is as wide as the title and as tall as the shape's minimum height, and
            // it is drawn below the text with 10 dp of padding.
            drawable.setBounds(0, 0, screenWidth / size, drawable.getMinimumHeight());
            tv_title.setCompoundDrawables(null, null, null, drawable);
            tv_title.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // A click first resets every title to the unselected look using one shared
                    // gray drawable. It then restyles only the clicked title and moves the pager
                    // to that title's index.
                    Drawable drawable = getResources().getDrawable(R.drawable.shape_line_gray);
                    drawable.setBounds(0, 0, screenWidth / size, drawable.getMinimumHeight());
                    for (int i = 0; i < title_list.size(); i++) {
                        title_list.get(i).setTextColor(getResources().getColor(R.color.main_black));
                        title_list.get(i).setCompoundDrawablePadding(Utils.dip2px(TabDestinationActivity.this, 10));
                        title_list.get(i).setCompoundDrawables(null, null, null, drawable);
                    }

                    Drawable drawable_selcet = getResources().getDrawable(R.drawable.shape_line_main);
                    drawable_selcet.setBounds(0, 0, screenWidth / size, drawable.getMinimumHeight());

                    tv_title.setTextColor(getResources().getColor(R.color.main));
                    tv_title.setCompoundDrawablePadding(Utils.dip2px(TabDestinationActivity.this, 10));
                    tv_title.setCompoundDrawables(null, null, null, drawable_selcet);
                    // getTag returns an Object, so it is turned into a string and parsed back to
                    // the int index.
                    viewPager.setCurrentItem(Integer.parseInt(tv_title.getTag() + ""));
                }
            });
            //  加载pager  adapter    listview   item数据适配器
            final View pager_root = getLayoutInflater().inflate(R.layout.viewpager_listview, null);
            ImageView tab_index_img = (ImageView) pager_root.findViewById(R.id.tab_index_img);
            tab_index_img.setVisibility(View.GONE);
            MyListView listView = (MyListView) pager_root.findViewById(R.id.tab_index_vp_listView);
            viewList.add(pager_root);
            listViewList.add(listView);
            // 开始初始化  默认第一页
            if (i == 0) {
                getScenicHotelFood(i);
            }
            Log.e("列表的高度---->" + listView.getHeight());
        }
        // The adapter receives the pages, pager, titles and width, and calls SelectedPageCall with
        // the index of the page that becomes selected.
        HotViewPagerAdapter adapter = new HotViewPagerAdapter(TabDestinationActivity.this, viewList, viewPager, title_list, screenWidth, new HotViewPagerAdapter.SelectedPageCall()
        {
            @Override
            public void selectedPageCall(int index)
            {
                // The height of a tab not loaded yet is still 0, so the pager is set to 0 dp until
                // that tab's own response sets its height.
                int height = 0;
                if (index == 0) {
                    height = sceneryHeight;
                } else if (index == 1) {
                    height = hotelHeight;
                } else if (index == 2) {
                    height = foodHeight;
                }
                /**
                 * 设置高度
                 */
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(TabDestinationActivity.this, height));
                // Replacing the layout params resizes the pager to the chosen tab's total row
                // height.
                viewPager.setLayoutParams(params);
                // 调用各种数据
                getScenicHotelFood(index);
            }
        });
        viewPager.setAdapter(adapter);

    }

    /**
     * Appends the guide carousel below the tab block and starts the request that fills it.
     */
    private void setLine()
    {
        View view = getLayoutInflater().inflate(R.layout.include_tab_des_rout, null);
        bannerView = (MZBannerView) view.findViewById(R.id.tab_des_banner_rout);
        bannerView.setIndicatorVisible(false);
        // The height is converted from 450 dp, while the side margins of 20 are raw pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(TabDestinationActivity.this, 450));
        params.leftMargin=20;
        params.rightMargin=20;
        view.setLayoutParams(params);

        tabDesContent.addView(view);
        // Called last because getStrategyData writes into bannerView, which is only assigned a few
        // lines above.
        getStrategyData();

    }

    /**
     * 获取目的地基础信息
     */
    public void getBaseInfo()
    {
        loading();
        // Uses region as it is at call time. Choosing another region in the picker repeats this
        // call.
        RequestData.getDestinationBaseInfo(region, new Callback.CacheCallback<String>()
        {
            @Override
            public boolean onCache(String result)
            {
                // Returning false tells xUtils not to trust a cached copy, so the network result
                // is still delivered to onSuccess. The other callbacks in this file do the same.
                return false;
            }

            @Override
            public void onSuccess(String result)
            {
                Log.e("根据地区代码+语言获取目的地基础信息---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only code 0 is handled; any other code leaves the screen unchanged.
                    if (jsonObject.getInt("code") == 0 && jsonObject.getJSONObject("data") != null) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // 纬度
                        lat = object.getString("latitude");
                        // 经度
                        lng = object.getString("longitude");
                        // 地址id
                        destinationId = object.getInt("id");
                        // 地区名称
                        regionName = object.getString("regionName");
                        // The server's region name replaces the picker's label and is reused in
                        // the scenic rows' distance text.
                        tabDesAddress.setText(regionName);
                        // Sent as soon as the coordinates and id are stored, before images and
                        // weather are parsed. The tab and guide modules are therefore still built
                        // if a later key is missing and throws.
                        handler.sendEmptyMessage(1);
                        // 获取图片
                        JSONArray image = object.getJSONArray("images");
                        // A new list replaces the old one, so images from a previous region are
                        // not kept.
                        bannerImgList = new ArrayList<>();
                        for (int i = 0; i < image.length(); i++) {
                            JSONObject imgJSON = image.getJSONObject(i);
                            bannerImgList.add(imgJSON.getString("imgPath"));
                        }
                        // The banner takes image paths in the server's order.
                        tabDesBanner.setImages(bannerImgList);
                        // 评分
                        tabDesRatingNum.setText(object.getString("travelIndex"));
                        // getInt truncates a fractional index; for example, a travelIndex of 4.5
                        // shows as 4.5 in the text but fills 4 stars.
                        tabDesRating.setRating(object.getInt("travelIndex"));

                        JSONObject weatherJSON = object.getJSONObject("weather");
                        JSONObject condJSON = weatherJSON.getJSONObject("cond");
                        // DateUtil.isDay selects the day icon and text, pic_d and txt_d, and
                        // otherwise the night pair.
                        if (DateUtil.isDay()) {
                            Glide.with(TabDestinationActivity.this).load(condJSON.getString("pic_d")).into(tabDesWeatherIv);
                            tabDesWeatherContent.setText(condJSON.getString("txt_d"));
                        } else {
                            Glide.with(TabDestinationActivity.this).load(condJSON.getString("pic_n")).into(tabDesWeatherIv);
                            tabDesWeatherContent.setText(condJSON.getString("txt_n"));
                        }
                        // 温度
                        JSONObject tmpJSON = weatherJSON.getJSONObject("tmp");
                        // Shows the range as min~max℃; for example, a min of 12 and a max of 20
                        // give 12~20℃.
                        tabDesWeatherTv.setText(tmpJSON.getString("min") + "~" + tmpJSON.getString("max") + "℃");
                    }
                } catch (JSONException e) {
                    // A malformed reply or missing key ends parsing at that point, and fields set
                    // before it keep their new values.
                    e.printStackTrace();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex)
            {

            }

            @Override
            public void onFinished()
            {

            }
        });
    }

    /**
     * 必游景区  推荐酒店   必吃美食
     */
    public void getScenicHotelFood(final int position)
    {
        // position selects the tab as ordered in recommendList. Each case requests only while its
        // list is empty, so switching back to a loaded tab reuses the data and the adapter already
        // on its list.
        switch (position) {
            case 0:
                if (sceneryList.size() < 1) {
                    loading();
                    // Uses the destinationId and coordinates stored by getBaseInfo, which has
                    // always succeeded before any tab exists.
                    RequestData.getDesSceneryHotel(Constant.DESTINATION_SCENERY, "" + destinationId, "5", lat, lng, new Callback.CacheCallback<String>()
                    {
                        @Override
                        public boolean onCache(String result)
                        {
                            return false;
                        }

                        @Override
                        public void onSuccess(String result)
                        {
                            Log.e("推荐景区----" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("code") == 0) {
                                    // An empty datas array leaves the list empty, so the next
                                    // visit to this tab requests again and the pager height stays
                                    // 0.
                                    if (jsonObject.getJSONArray("datas").length() > 0) {
                                        JSONArray array = jsonObject.getJSONArray("datas");
                                        RecommendScenery recommendScenery;
                                        for (int i = 0; i < array.length(); i++) {
                                            Gson gson = new Gson();
                                            recommendScenery = gson.fromJson(array.getString(i), RecommendScenery.class);
                                            sceneryList.add(recommendScenery);
                                        }

                                        // The adapter wraps sceneryList itself, so the rows are
                                        // the ones just appended.
                                        final CommonAdapter<RecommendScenery> sceneryAdapter = new CommonAdapter<RecommendScenery>(TabDestinationActivity.this, sceneryList, R.layout.item_list_scenic_spot)
                                        {
                                            @Override
                                            public void convert(ViewHolder holder, final RecommendScenery scenicEntity)
                                            {

                                                // Each row uses its own first picture, or none.
                                                final String image = scenicEntity.getPics().size() > 0 ? scenicEntity.getPics().get(0).getImgPath() : "";
                                                // Glide shows banner_default while the image loads
                                                // and if the load fails.
                                                Glide.with(TabDestinationActivity.this).load(image).error(R.mipmap.banner_default).placeholder(R.mipmap.banner_default).into((ImageView) holder.getView(R.id.item_scenic_spot_img));
                                                // An alpha of 100 out of 255 leaves the price and
                                                // distance backgrounds about 39% opaque.
                                                holder.getView(R.id.item_scenic_spot_ll_price).getBackground().setAlpha(100);// 0~255透明度值
                                                holder.getView(R.id.item_scenic_spot_distance).getBackground().setAlpha(100);// 0~255透明度值
                                                holder.setText(R.id.item_scenic_spot_name, scenicEntity.getName());
                                                holder.setText(R.id.item_scenic_spot_price, scenicEntity.getTicketprice());
                                                // Reads regionName when the row is bound; for
                                                // example, a distance of 3.2 produces 距, then the
                                                // region name, then 3.2KM.
                                                holder.setText(R.id.item_scenic_spot_distance, "距" + regionName + scenicEntity.getDistance() + "KM");
                                                holder.setText(R.id.item_scenic_spot_level, scenicEntity.getLevelName());
                                                holder.setText(R.id.item_scenic_spot_address, scenicEntity.getAddress());
                                                // The score appears, with 分 appended, only when
                                                // Utils.isnotNull accepts commentLevel.
                                                if (Utils.isnotNull(scenicEntity.getCommentLevel())) {
                                                    holder.setVisible(R.id.item_scenic_spot_score, true);
                                                    holder.setText(R.id.item_scenic_spot_score, scenicEntity.getCommentLevel() + "分");
                                                } else {
                                                    holder.setVisible(R.id.item_scenic_spot_score, false);
                                                }
                                                RatingBar rating = (RatingBar) holder.getView(R.id.item_scenic_spot_rating);
                                                // The five-star maximum matches the score. The
                                                // rating is parsed from the same commentLevel
                                                // string, so that value must be numeric whenever it
                                                // is present.
                                                rating.setMax(5);
                                                if (Utils.isnotNull(scenicEntity.getCommentLevel())) {
                                                    rating.setVisibility(View.VISIBLE);
                                                    rating.setRating(Float.parseFloat(scenicEntity.getCommentLevel()));
                                                } else {
                                                    rating.setVisibility(View.GONE);
                                                }
                                                // Only the exact string 1 shows the recommend badge.
                                                if ("1".equals(scenicEntity.getRecommend())) {
                                                    holder.setVisible(R.id.item_scenic_spot_recommend, true);
                                                } else {
                                                    holder.setVisible(R.id.item_scenic_spot_recommend, false);
                                                }

                                                // Each of the four media buttons, for video, 720,
                                                // voice and AR, appears only when its path passes
                                                // Utils.isnotNull. Its click shows a toast
                                                // containing that path.
                                                if (Utils.isnotNull(scenicEntity.getMonitorPath())) {
                                                    holder.setVisible(R.id.item_scenic_spot_video, true);
                                                    holder.setOnClickListener(R.id.item_scenic_spot_video, new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View view)
                                                        {
                                                            ShowToast.showText("实景---" + scenicEntity.getMonitorPath());
                                                        }
                                                    });

                                                } else {
                                                    holder.setVisible(R.id.item_scenic_spot_video, false);
                                                }
                                                if (Utils.isnotNull(scenicEntity.getPanoramaPathApp())) {
                                                    holder.setVisible(R.id.item_scenic_spot_720, true);
                                                    holder.setOnClickListener(R.id.item_scenic_spot_720, new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View view)
                                                        {
                                                            ShowToast.showText("720---" + scenicEntity.getPanoramaPathApp());

                                                        }
                                                    });
                                                } else {
                                                    holder.setVisible(R.id.item_scenic_spot_720, false);
                                                }
                                                if (Utils.isnotNull(scenicEntity.getAudioPath())) {
                                                    holder.setVisible(R.id.item_scenic_spot_voice, true);
                                                    holder.setOnClickListener(R.id.item_scenic_spot_voice, new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View view)
                                                        {
                                                            ShowToast.showText("语音---" + scenicEntity.getAudioPath());
                                                        }
                                                    });
                                                } else {
                                                    holder.setVisible(R.id.item_scenic_spot_voice, false);
                                                }
                                                if (Utils.isnotNull(scenicEntity.getArPath())) {
                                                    holder.setVisible(R.id.item_scenic_spot_ar, true);
                                                    holder.setOnClickListener(R.id.item_scenic_spot_ar, new View.OnClickListener()
                                                    {
                                                        @Override
                                                        public void onClick(View view)
                                                        {
                                                            ShowToast.showText("AR---" + scenicEntity.getArPath());
                                                        }
                                                    });
                                                } else {
                                                    holder.setVisible(R.id.item_scenic_spot_ar, false);
                                                }

                                                // Tapping the row opens the scenic page with the
                                                // same first-picture path shown in the row.
                                                holder.setOnClickListener(R.id.item_list_scenic, new View.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(View v)
                                                    {
                                                        RequestHtmlData.hrefHtmlPage(Constant.SCENIC, scenicEntity.getId(), scenicEntity.getName(), scenicEntity.getSummary(), image, scenicEntity.getResourcecode());
                                                    }
                                                });
                                            }
                                        };

                                        // Each scenic row is given 250 dp, so 5 rows give 1250 dp
                                        // before conversion to pixels. ViewPager does not size
                                        // itself to its pages, so the height is set here and kept
                                        // in sceneryHeight for later tab switches.
                                        int item = 250;
                                        sceneryHeight = sceneryList.size() * item;
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(TabDestinationActivity.this, sceneryHeight));
                                        viewPager.setLayoutParams(params);
                                        // List 0 is the scenic page built in setScenicHotelFood.
                                        listViewList.get(position).setAdapter(sceneryAdapter);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback)
                        {
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex)
                        {
                        }

                        @Override
                        public void onFinished()
                        {
                            // Hides the shared dialog whether the request succeeded, failed or was
                            // cancelled.
                            dismiss();
                        }
                    });
                    //  自动滚动到顶部
                    scrollTabDestination.fullScroll(ScrollView.FOCUS_UP);
                }
                break;
            case 1:
                if (hotelList.size() < 1) {
                    loading();
                    // Same request as the scenic tab but for the hotel category.
                    RequestData.getDesSceneryHotel(Constant.DESTINATION_HOTEL, "" + destinationId, "5", lat, lng, new Callback.CacheCallback<String>()
                    {
                        @Override
                        public boolean onCache(String result)
                        {
                            return false;
                        }

                        @Override
                        public void onSuccess(String result)
                        {
                            Log.e("推荐酒店----" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // datas is read before code is checked, so a reply lacking that
                                // array goes straight to the catch block whatever its code.
                                JSONArray array = jsonObject.getJSONArray("datas");
                                if (jsonObject.getInt("code") == 0) {
                                    if (array.length() > 0) {

                                        RecommendHotel recommendHotel;
                                        for (int i = 0; i < array.length(); i++) {
                                            Gson gson = new Gson();
                                            recommendHotel = gson.fromJson(array.getString(i), RecommendHotel.class);
                                            hotelList.add(recommendHotel);

                                        }
                                        CommonAdapter<RecommendHotel> hotelAdapter = new CommonAdapter<RecommendHotel>(TabDestinationActivity.this, hotelList, R.layout.item_list_hotel)
                                        {
                                            @Override
                                            public void convert(ViewHolder holder, final RecommendHotel hotelEntity)
                                            {
                                                // 项目名称
                                                holder.setText(R.id.item_hotel_name, hotelEntity.getName());
                                                // 项目地址
                                                holder.setText(R.id.item_hotel_address, hotelEntity.getAddress());
                                                // 评论数量
                                                holder.setText(R.id.item_hotel_comment_total, hotelEntity.getCommentNum() + "条评论");
                                                // 相关产品数量
                                                holder.setText(R.id.item_hotel_product, hotelEntity.getProductNum() + "个相关产品");
                                                // 分级
                                                String level = "";
                                                holder.setVisible(R.id.item_hotel_level, true);
                                                // Maps the level code to stars; for example,
                                                // hotelStarLevel_3 becomes ★★★ and hotelStarLevel_00
                                                // becomes 未分级. Any other code leaves the level view
                                                // visible but empty.
                                                if ("hotelStarLevel_1".equals(hotelEntity.getLevel())) {
                                                    level = "★";
                                                } else if ("hotelStarLevel_2".equals(hotelEntity.getLevel())) {
                                                    level = "★★";
                                                } else if ("hotelStarLevel_3".equals(hotelEntity.getLevel())) {
                                                    level = "★★★";
                                                } else if ("hotelStarLevel_4".equals(hotelEntity.getLevel())) {
                                                    level = "★★★★";
                                                } else if ("hotelStarLevel_5".equals(hotelEntity.getLevel())) {
                                                    level = "★★★★★";
                                                } else if ("hotelStarLevel_00".equals(hotelEntity.getLevel())) {
                                                    level = "未分级";
                                                }
                                                holder.setText(R.id.item_hotel_level, level);
                                                //分数
                                                holder.setText(R.id.item_hotel_score, hotelEntity.getCommentLevel() + "分");
                                                // 价格设置
                                                holder.setText(R.id.item_hotel_price, hotelEntity.getPrices());
                                                // The hotel picture loads with the same placeholder
                                                // and error image as the scenic rows.
                                                Glide.with(TabDestinationActivity.this).load(hotelEntity.getPicture()).error(R.mipmap.banner_default).placeholder(R.mipmap.banner_default).into((ImageView) holder.getView(R.id.item_hotel_img));
                                                // 是否推荐
                                                if ("1".equals(hotelEntity.getRecommend())) {
                                                    holder.setVisible(R.id.item_hotel_recommend, true);
                                                } else {
                                                    holder.setVisible(R.id.item_hotel_recommend, false);
                                                }
                                                holder.setOnClickListener(R.id.item_hotel_ll, new View.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(View v)
                                                    {
                                                        RequestHtmlData.hrefHtmlPage(Constant.HOTEL, hotelEntity.getId(), hotelEntity.getName(), hotelEntity.getName(), hotelEntity.getLogobig(), hotelEntity.getResourcecode());
                                                    }
                                                });
                                            }
                                        };

                                        // Each hotel row is given 120 dp, so 5 rows give 600 dp.
                                        int item = 120;
                                        hotelHeight = hotelList.size() * item;
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(TabDestinationActivity.this, hotelHeight));
                                        viewPager.setLayoutParams(params);
                                        // List 1 is the hotel page.
                                        listViewList.get(position).setAdapter(hotelAdapter);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback)
                        {
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex)
                        {
                        }

                        @Override
                        public void onFinished()
                        {
                            dismiss();
                        }
                    });
                }
                break;
            case 2:
                if (foodList.size() < 1) {
                    loading();
                    // The food request sends only the destination id, without coordinates.
                    RequestData.getDesFood("" + destinationId, new Callback.CacheCallback<String>()
                    {
                        @Override
                        public boolean onCache(String result)
                        {
                            return false;
                        }

                        @Override
                        public void onSuccess(String result)
                        {
                            Log.e("推荐美食----" + result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // As with hotels, a missing datas array lands in the catch block
                                // before code is checked.
                                JSONArray array = jsonObject.getJSONArray("datas");
                                if (jsonObject.getInt("code") == 0) {
                                    if (array.length() > 0) {
                                        RecommendFood recommendFood;
                                        for (int i = 0; i < array.length(); i++) {
                                            Gson gson = new Gson();
                                            recommendFood = gson.fromJson(array.getString(i), RecommendFood.class);
                                            foodList.add(recommendFood);
                                        }
                                        CommonAdapter<RecommendFood> foodAdapter = new CommonAdapter<RecommendFood>(TabDestinationActivity.this, foodList, R.layout.item_food_list)
                                        {
                                            @Override
                                            public void convert(ViewHolder holder, final RecommendFood food)
                                            {

                                                Glide.with(TabDestinationActivity.this).load(food.getCover()).error(R.mipmap.banner_default).placeholder(R.mipmap.banner_default).into((ImageView) holder.getView(R.id.item_food_img));
                                                holder.setText(R.id.item_food_name, food.getName());
                                                holder.setText(R.id.item_food_content, food.getSummary());
                                                // commentNum is joined with an empty string so that
                                                // a String reaches setText.
                                                holder.setText(R.id.item_food_comment_num, food.getCommentNum() + "");
                                                holder.setOnClickListener(R.id.item_food_ll, new View.OnClickListener()
                                                {
                                                    @Override
                                                    public void onClick(View v)
                                                    {

                                                        // The food id goes out as a string, and the last
                                                        // argument is empty.
                                                        RequestHtmlData.hrefHtmlPage(Constant.FOOD, food.getId() + "", food.getName(), food.getSummary(), food.getCover(), "");
                                                    }
                                                });
                                            }
                                        };

                                        // Each food row is given 100 dp, so 4 rows give 400 dp.
                                        int item = 100;
                                        foodHeight = foodList.size() * item;
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(TabDestinationActivity.this, foodHeight));
                                        viewPager.setLayoutParams(params);
                                        // List 2 is the food page.
                                        listViewList.get(position).setAdapter(foodAdapter);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback)
                        {
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex)
                        {
                        }

                        @Override
                        public void onFinished()
                        {
                            dismiss();
                        }
                    });
                }
                break;
        }

    }

    /**
     * Fetches product counts around lat and lng within a distance of 100 and fills the five
     * counters. initView calls it once, before base info arrives, so it uses the stored last
     * location, and choosing another region does not repeat it.
     */
    public void getDesProduct()
    {
        loading();
        RequestData.getDestinationProduct(lat, lng, distance, new Callback.CacheCallback<String>()
        {
            @Override
            public boolean onCache(String result)
            {
                return false;
            }

            @Override
            public void onSuccess(String result)
            {
                Log.e("相关产品----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 0 && Utils.isnotNull(jsonObject.getJSONObject("data"))) {
                        // The keys are upper-case category names. A missing key throws and leaves
                        // the counters after it unchanged.
                        JSONObject object = jsonObject.getJSONObject("data");
                        // 酒店
                        tabDesHelpHotelNum.setText(object.getString("HOTEL"));
                        // 娱乐
                        tabDesHelpRecreationNum.setText(object.getString("RECREATION"));
                        // 美食
                        tabDesHelpFoodNum.setText(object.getString("DINING"));
                        // 景区
                        tabDesHelpScenicNum.setText(object.getString("SCENERY"));
                        // 购物
                        tabDesHelpShoppingNum.setText(object.getString("SHOPPING"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback)
            {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex)
            {
            }

            @Override
            public void onFinished()
            {
                dismiss();
            }
        });
    }

    /**
     * 旅游攻略
     */
    public void getStrategyData()
    {
        loading();
        // Sends region as it is when called, alongside fixed strings. Success appends to
        // strategyList, which the region picker clears, so the carousel shows only the current
        // region's guides.
        RequestData.getStrategyList("", "1", "10", "", "", region, new RequestService.HttpResponseListener()
        {
            @Override
            public void onResult(String result)
            {
                Log.e("旅游攻略----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A non-zero code or an empty datas array hides the carousel rather than
                    // leaving an empty view.
                    if (jsonObject.getInt("code") == 0 && jsonObject.getJSONArray("datas").length() > 0) {
                        JSONArray array = jsonObject.getJSONArray("datas");
                        StrategyEntity strategyEntity;
                        for (int i = 0; i < array.length(); i++) {
                            Gson gson = new Gson();
                            strategyEntity = gson.fromJson(array.getString(i), StrategyEntity.class);
                            strategyList.add(strategyEntity);
                        }
                        bannerView.setVisibility(View.VISIBLE);
                        // Each page is rendered by a new BannerViewHolder from createViewHolder.
                        bannerView.setPages(strategyList, new MZHolderCreator<BannerViewHolder>()
                        {
                            @Override
                            public BannerViewHolder createViewHolder()
                            {
                                return new BannerViewHolder();
                            }
                        });
                    }else {
                        bannerView.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e)
            {
            }

            @Override
            public void finish()
            {
                // This listener's completion callback is finish, and it hides the shared dialog
                // like the others.
                dismiss();
            }
        });
    }

    /**
     * AlertDialog dialog
     */
    private AlertDialog alertDialog = null;

    /**
     * 启动加载dialog
     */
    public void loading()
    {
        // The dialog is created once and reused, so every request shows and hides the same window.
        if (alertDialog == null) {
            alertDialog = ShowDialog.getDialog(TabDestinationActivity.this, "数据加载中~").create();
        }
        alertDialog.show();
    }

    /**
     * Relies on loading having created the dialog, which each caller does before its request.
     */
    public void dismiss()
    {
        alertDialog.dismiss();
    }

    public void setChooseDistance()
    {

        // A new picker is built each time the address label is tapped.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v)
            {

                Log.e(options1 + "--" + option2 + "--" + options3);
                // options1 is used as an index into regionList, so siteRegionList must list the
                // same regions in the same order. A selection updates the label, regionName and
                // region, drops the old region's tabs and strategies and loads the new region.
                regionName = IApplication.regionList.get(options1).getName();
                tabDesAddress.setText(IApplication.regionList.get(options1).getName());
                region = IApplication.regionList.get(options1).getRegion();
                Log.e("地区选择----" + regionName + "---" + region);
                // title_list, viewList and listViewList must be emptied because setScenicHotelFood
                // appends to them and finds each page by its position.
                tabDesContent.removeAllViews();
                title_list.clear();
                viewList.clear();
                listViewList.clear();
                sceneryList.clear();
                hotelList.clear();
                foodList.clear();
                strategyList.clear();
                // On success, getBaseInfo posts message 1, which rebuilds the tab block and guide
                // carousel for the new region.
                getBaseInfo();
            }
        }).build();
        // The rows come from siteRegionList, and only the first column's index, options1, is used.
        pvOptions.setPicker(IApplication.siteRegionList);
        pvOptions.show();
    }
}
