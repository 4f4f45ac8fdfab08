/*
 * Builds the home tab screen. onCreate binds the views and runs initView, which reads the saved
 * coordinates and screen width, sets up the top banner and the module grid pager, and then appends
 * content sections to tabIndexContent one after another. Most sections fetch data asynchronously
 * through RequestData. Each callback parses a JSON reply with a code field and a datas array,
 * builds a list adapter and resizes or reveals its views. The requests share one loading dialog
 * through loading() and dismiss(). The recommendation tabs cache their loaded lists and row
 * heights in fields, which a page-change callback reads to resize the pager.
 */
package com.dravevel.android.ui.index;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dravevel.android.adapter.CommonAdapter.CommonAdapter;
import com.dravevel.android.adapter.CommonAdapter.ViewHolder;
import com.dravevel.android.adapter.HotViewPagerAdapter;
import com.dravevel.android.adapter.MyViewPagerAdapter;
import com.dravevel.android.adapter.MygridviewAdapter;
import com.dravevel.android.adapter.NewsViewPagerAdapter;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.ApplyModuleEntity;
import com.dravevel.android.entity.HotelEntity;
import com.dravevel.android.entity.LineEntity;
import com.dravevel.android.entity.NewsEntity;
import com.dravevel.android.entity.ScenicEntity;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestHtmlData;
import com.dravevel.android.view.BounceBackViewPager;
import com.dravevel.android.view.MyGridview;
import com.dravevel.android.view.MyListView;
import com.dravevel.android.view.TextViewMessage;
import com.dravevel.android.view.banner.MyIndexBanner;
import com.dravevel.android.view.banner.OnBannerClickListener;
import com.dravevel.common.qdl.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 首页
 */
public class TabIndexActivity extends BaseActivity {

    /**
     * ButterKnife assigns these fields in onCreate. They are package-private so the binder class
     * in this package can set them.
     */
    @Bind(R.id.tab_index_iv_scanning)
    ImageView tabIndexIvScanning;
    @Bind(R.id.tab_index_et_search)
    EditText tabIndexEtSearch;
    @Bind(R.id.tab_index_message)
    TextViewMessage tabIndexMessage;
    @Bind(R.id.tab_index_title)
    LinearLayout tabIndexTitle;
    @Bind(R.id.tab_index_banner)
    MyIndexBanner tabIndexBanner;
    @Bind(R.id.tab_index_module)
    BounceBackViewPager tabIndexModule;
    @Bind(R.id.indicator)
    LinearLayout indicator;
    @Bind(R.id.news_tv_title)
    TextView newsTvTitle;
    @Bind(R.id.news_viewPager)
    ViewPager newsViewPager;
    @Bind(R.id.ll_news_indicator)
    LinearLayout llNewsIndicator;
    @Bind(R.id.include_ll_news)
    LinearLayout includeLlNews;
    @Bind(R.id.tab_index_content)
    LinearLayout tabIndexContent;
    @Bind(R.id.iv_one)
    ImageView ivOne;
    @Bind(R.id.tab_index_rl_module)
    RelativeLayout tabIndexRlModule;
    @Bind(R.id.iv_two)
    ImageView ivTwo;
    @Bind(R.id.tab_index_refresh)
    ScrollView tabIndexRefresh;

    /**
     * Pixel width of the default display, read in initView. It stays 0 until then, so setBanner
     * and addScenicHotelRoute, which divide or scale by it, must run after it is read.
     */
    private int screenWidth = 0;
    private String image = "http://b3-q.mafengwo.net/s7/M00/E9/AD/wKgB6lSvPQOAKYUnAAhGSPd0eDM751.png";
    /**
     * Replaced by a fresh list on every banner response, so images from an earlier response are
     * not carried over.
     */
    private List<Object> bannerImgList = null;//首页轮播图图片集合

    /**
     * initView puts the entries with index 0 to 9 here and any later entries into moduleTwo; each
     * list backs one grid page.
     */
    private List<ApplyModuleEntity> moduleOne = new ArrayList<>();//应用添加分页

    private List<ApplyModuleEntity> moduleTwo = new ArrayList<>();//应用添加分页

    /**
     * setModuleAdapter reassigns this field. The page-change listener reads the field when it
     * fires, not the list that existed when the listener was added.
     */
    private List<View> modulePagerView = new ArrayList<>();//应用模块VIewPager的view

    //模块gridview
    private MyGridview gvOne;
    private MyGridview gvTwo;

    //模块模块gridview适配器
    private MygridviewAdapter mgAdapterOne;

    //模块模块gridview适配器
    private MygridviewAdapter mgAdapterTwo;

    //VIewPager的适配器
    private MyViewPagerAdapter modulePagerAdapter;

    //景区数据集合
    private List<ScenicEntity> scenicList = new ArrayList<>();
    private List<HotelEntity> hotelList = new ArrayList<>();
    private List<LineEntity> lineList = new ArrayList<>();

    //使用下载的图标
    private Integer icons[] = {R.mipmap.home_destination_menu_default,
            R.mipmap.home_scenic_spot_default, R.mipmap.home_hotel_default,
            R.mipmap.home_food_default, R.mipmap.home_play_default, R.mipmap.home_find_default,
            R.mipmap.home_side_default, R.mipmap.home_robot_default, R.mipmap.home_line_default,
            R.mipmap.home_strategy_default};
    /**
     * Coordinates read from the application properties in initView; they are passed as strings to
     * the hotel request.
     */
    private String lat;
    private String lng;

    /**
     * Headline titles collected by getNewsData and handed to setNewsAdapter.
     */
    private List<String> newsList = new ArrayList<>();
    /**
     * For each headline, setNewsAdapter adds one TextView page here and one dot to indicatorList,
     * so both lists stay in the same order as the titles.
     */
    private List<TextView> newsViewList = new ArrayList<>();//新闻模块VIewPager的view
    private NewsViewPagerAdapter newsPagerAdater;//新闻模块VIewPager的适配器
    private List<ImageView> indicatorList = new ArrayList<>();//底部的点
    private CommonAdapter<NewsEntity> commonAdapter = null;

    private ViewPager viewPager;

    /**
     * Recommendation tab titles from resources. Their count sets how many tabs and pages
     * addScenicHotelRoute builds, and how wide each title is.
     */
    private String[] recommendTitle = null;//今日推荐标题数据

    /**
     * Sent as the region argument of the scenery request. Nothing in this class reassigns it, so
     * it is sent as "0".
     */
    private int distinct = 0;//景区地区编码
    private String region = "";//景区地区编码

    /**
     * Index matches the recommendation tab: 0 scenery, 1 hotel, 2 line. getRecommendData picks the
     * list to fill with listViewList.get(type).
     */
    private List<ListView> listViewList = new ArrayList<>();//热点推荐数据listview集合

    /**
     * Heights in dp, each equal to its item count times a fixed row height: 150 for scenery, 145
     * for hotels and lines. A height stays 0 until that tab's data has arrived.
     */
    private int sceneryHeight = 0;//景区高度
    private int hotelHeight = 0;//酒店高度
    private int lineHeight = 0;//线路高度

    /**
     * One ad image per recommendation tab, added in tab order by addScenicHotelRoute.
     * getScenicHotelLineAd fills the image at index i from ad entry i.
     */
    private List<ImageView> imgList = new ArrayList<>();//今日推荐广告

    private Integer[] recommendImg = {R.mipmap.default_hotel,
            R.mipmap.default_scenic, R.mipmap.default_hotel};//今日推荐默认图片

    /**
     * Reused by both "more" click handlers; each click replaces it with a new Intent before
     * starting the next screen.
     */
    private Intent intent = null;

    private MyGridview gridview = null;//热点活动Grivview

    /**
     * Hot-information rows from the third entry on. The first two entries go to the banner fields
     * below instead.
     */
    private List<NewsEntity> infoList = new ArrayList<>();//热点资讯
    private MyListView newsListView;
    private MyIndexBanner newsBanner;
    private List<String> bannerImg = new ArrayList<>();
    /**
     * Fixed at two slots, matching the i < 2 split in getHotInformation that writes the banner
     * titles.
     */
    private String[] bannerName = new String[2];
    private List<NewsEntity> infoBannerList = new ArrayList<>();
    /**
     * Created on the first call to loading() and then shared by every request that shows or
     * dismisses the loading dialog.
     */
    private AlertDialog alertDialog = null;

    /**
     * The order matters: the layout must be set before ButterKnife looks up views in it, and
     * initView needs the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_index);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Runs once from onCreate. The order of calls is the on-screen order, because each add method
     * appends its section to tabIndexContent.
     */
    public void initView() {
        lat = IApplication.getPropertiesValue("commonLat");
        lng = IApplication.getPropertiesValue("commonLng");
        Log.e("纬度-----" + lat + "----" + lng);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Read before setBanner is called, because the banner height is derived from this width.
        screenWidth = wm.getDefaultDisplay().getWidth();
        // Alpha 150 out of 255 leaves the search box background about 59 percent opaque.
        tabIndexEtSearch.getBackground().setAlpha(150);//0~255透明度值
        //设置首页轮播图规格
        setBanner();
        //设置模块widget列表
        String[] names = getResources().getStringArray(R.array.index_apply_name);
        List<ApplyModuleEntity> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            ApplyModuleEntity moduleEntity = new ApplyModuleEntity();
            moduleEntity.setImg(icons[i]);
            moduleEntity.setName(names[i]);
            // The split keeps the first grid page at no more than ten entries; an entry with index
            // 10 or higher goes to the second page.
            if (i < 10) {
                moduleOne.add(moduleEntity);
            } else {
                moduleTwo.add(moduleEntity);
            }
            list.add(moduleEntity);
        }
        // list holds every entry in order, but setModuleAdapter uses it only to decide how many
        // pages to build. The grids themselves are backed by moduleOne and moduleTwo.
        setModuleAdapter(list);
        //设置新闻模块滚动公告栏
        getNewsData();
        //获取消息总数
        getCountMessage();
        //自驾游助手
        addSelfDrive();
        //今日推荐
        recommendTitle = this.getResources().getStringArray(R.array.index_recommend_title);
        // The titles must be loaded here, before addScenicHotelRoute runs, because that method
        // sizes its tabs and pages by recommendTitle.length.
        addScenicHotelRoute();
        //热门专题
        addHotTopics();
        //热门活动
        addHotActivities();
        //热门资讯
        addHotInformation();
    }


    /**
     * 首页banner设置
     */
    public void setBanner() {
        //根据屏幕比例设置banner高度
        int height = (int) (7 / 12.0 * screenWidth);
        // The banner keeps a 7:12 aspect ratio to the screen width; for example, a width of 1080
        // px gives a height of 630 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, height);
        tabIndexBanner.setLayoutParams(params);
        tabIndexBanner.setBannerStyle(1);
        tabIndexBanner.setDelayTime(5000);
        tabIndexBanner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
        // The banner stays hidden unless the ad reply has code 0 and a non-empty datas array.
        tabIndexBanner.setVisibility(View.GONE);

        // onCache returns false, so a cached reply is not accepted and the result comes from the
        // network request.
        RequestData.getAdvertising("app_home_banner_ad", new Callback.CacheCallback<String>() {

            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String s) {
                Log.e("首页banner图----->" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The list is reset before the code check, so any reply that parses discards
                    // the previous images.
                    bannerImgList = new ArrayList<>();
                    if (jsonObject.getInt("code") == 0) {
                        // Only entries whose pics array is non-empty add an image, and only their
                        // first picture is used. For example, three entries where the second has
                        // no pics give two banner images.
                        if (jsonObject.getJSONArray("datas").length() > 0) {
                            JSONArray array = jsonObject.getJSONArray("datas");
                            for (int i = 0; i < array.length(); i++) {
                                JSONArray picsArray = array.getJSONObject(i).getJSONArray("pics");
                                if (picsArray.length() > 0) {
                                    String image = picsArray.get(0).toString();
                                    bannerImgList.add(Utils.isHTTPImage(image));
                                }

                            }
                            Log.e(bannerImgList.toString());
                            tabIndexBanner.setVisibility(View.VISIBLE);
                            tabIndexBanner.setImages(bannerImgList);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("报错----" + throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Hides the ShowDialog loading dialog rather than the activity's alertDialog; this
                // request never calls loading().
                ShowDialog.hideLoadingDialog();
            }
        });
    }

    /**
     * 设置模块适配器
     */

    private void setModuleAdapter(List<ApplyModuleEntity> moduleList) {
        // Chooses the pages from the size of moduleList: up to ten entries gives one page, more
        // than ten gives two. When neither branch matches, the list cleared here stays empty and
        // the fallback at the end is used.
        modulePagerView.clear();
        if (Utils.isnotNull(moduleList) && moduleList.size() <= 10) {
            // The adapter wraps the moduleOne field, not moduleList. moduleList only decides how
            // many pages there are.
            mgAdapterOne = new MygridviewAdapter(this, moduleOne);
            modulePagerView = new ArrayList<>();
            View viewOne = LayoutInflater.from(this).inflate(R.layout.viewpager_one, null);
            gvOne = (MyGridview) viewOne.findViewById(R.id.gv_one);
            gvOne.setAdapter(mgAdapterOne);
            modulePagerView.add(viewOne);
        } else if (Utils.isnotNull(moduleList) && moduleList.size() > 10) {
            modulePagerView = new ArrayList<>();
            mgAdapterOne = new MygridviewAdapter(this, moduleOne);
            View viewOne = LayoutInflater.from(this).inflate(R.layout.viewpager_one, null);
            gvOne = (MyGridview) viewOne.findViewById(R.id.gv_one);
            gvOne.setAdapter(mgAdapterOne);
            modulePagerView.add(viewOne);
            mgAdapterTwo = new MygridviewAdapter(this, moduleTwo);
            View viewTwo = LayoutInflater.from(this).inflate(R.layout.viewpager_two, null);
            gvTwo = (MyGridview) viewTwo.findViewById(R.id.gv_two);
            gvTwo.setAdapter(mgAdapterTwo);
            modulePagerView.add(viewTwo);
        }

        // With one page only the first dot is shown; with two pages both are shown. The module
        // area is 190 dp tall in both cases.
        if (modulePagerView != null && modulePagerView.size() != 0) {
            //长度等于1时隐藏分页点
            if (modulePagerView.size() == 1) {
                ivOne.setVisibility(View.VISIBLE);
                ivTwo.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Utils.dip2px(this, 190));
                tabIndexRlModule.setLayoutParams(params);
            } else {
                LinearLayout.LayoutParams params;
                if (moduleList.size() >= 10) {
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            Utils.dip2px(this, 190));
                } else {
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            Utils.dip2px(this, 190));
                }
                ivOne.setVisibility(View.VISIBLE);
                ivTwo.setVisibility(View.VISIBLE);
                tabIndexRlModule.setLayoutParams(params);
            }
            //设置VIewPager的适配器
            modulePagerAdapter = new MyViewPagerAdapter(this, modulePagerView);
            tabIndexModule.setAdapter(modulePagerAdapter);
            // The first dot starts highlighted to match page 0, before any page change has fired.
            ivOne.setImageResource(R.drawable.shape_main_rectangle);
            //监听VIewPager的事件
            tabIndexModule.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Page 0 highlights the first dot. Any other position highlights the second,
                    // which fits a pager of at most two pages.
                    if (modulePagerView.size() >= 1) {
                        if (position == 0) {
                            ivOne.setImageResource(R.drawable.shape_main_rectangle);
                            ivTwo.setImageResource(R.drawable.shape_gray_rectangle);
                        } else {
                            ivOne.setImageResource(R.drawable.shape_gray_rectangle);
                            ivTwo.setImageResource(R.drawable.shape_main_rectangle);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }else {//没有数据时
            // Fallback when there are no pages: both dots are hidden, the area shrinks to 10 dp,
            // and a single page with one blank entry is set so the pager still has an adapter.
            ivOne.setVisibility(View.GONE);
            ivTwo.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    Utils.dip2px(this, 10));
            tabIndexRlModule.setLayoutParams(params);
            List<ApplyModuleEntity> moduleList1 = new ArrayList<>();
            moduleList1.add(new ApplyModuleEntity());
            mgAdapterOne = new MygridviewAdapter(this, moduleList1);
            modulePagerView = new ArrayList<>();
            View viewOne = LayoutInflater.from(this).inflate(R.layout.viewpager_one, null);
            gvOne = (MyGridview) viewOne.findViewById(R.id.gv_one);
            gvOne.setAdapter(mgAdapterOne);
            modulePagerView.add(viewOne);
            //设置VIewPager的适配器
            modulePagerAdapter = new MyViewPagerAdapter(this, modulePagerView);
            tabIndexModule.setAdapter(modulePagerAdapter);

        }
    }

    /**
     * 获取新闻数据
     */
    public void getNewsData() {
        // Shows the shared loading dialog; onFinished closes it whether the request succeeds or
        // fails.
        loading();
        RequestData.getNewsList("1", "", "0", Constant.UPDATE_TIME, Constant.DESC,
                Constant.TTXW, "5", Constant.VIEWCOUNTDEST, new Callback.CacheCallback<String>() {

            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String s) {
                Log.e("头条新闻数据---" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The news strip is filled only when the code is 0 and datas is non-empty. Any
                    // other reply hides it, as onError does; a JSON parse failure leaves the strip
                    // as it was.
                    if (jsonObject.getInt("code") == 0 && jsonObject.getJSONArray("datas").length() > 0) {
                        JSONArray array = jsonObject.getJSONArray("datas");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            // Keeps only each entry's title; these become the text pages of the
                            // news strip.
                            newsList.add(json.getString("title"));
                        }
                        setNewsAdapter(newsList);
                    } else {
                        includeLlNews.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                includeLlNews.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Closes the dialog opened by loading() at the start of getNewsData.
                dismiss();
            }
        });
    }

    /**
     * 设置新闻模块标签
     */
    public void setNewsAdapter(List<String> dataList) {
        // An empty list hides the strip. Otherwise each title gets a text page and a 5 dp dot with
        // 3 dp margins on both sides, so three titles give a dot row 3 × 11 = 33 dp wide. Only the
        // first dot starts in the main colour.
        if (dataList.size() < 1) {
            includeLlNews.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < dataList.size(); i++) {
                TextView view = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_index_news_item, null);
                view.setText(dataList.get(i));
                newsViewList.add(view);

                ImageView iv = new ImageView(this);
                if (i == 0) {
                    iv.setImageResource(R.drawable.shape_main_radius);
                } else {
                    iv.setImageResource(R.drawable.shape_gray_radius);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.dip2px(this, 5), Utils.dip2px(this, 5));
                params.leftMargin = Utils.dip2px(this, 3);
                params.rightMargin = Utils.dip2px(this, 3);
                indicatorList.add(iv);
                llNewsIndicator.addView(iv, params);

            }
            // The adapter receives the pages, the pager and the dot list together, and the pager
            // shows the new adapter from the next line.
            newsPagerAdater = new NewsViewPagerAdapter(this, newsViewList, newsViewPager, indicatorList);
            newsViewPager.setAdapter(newsPagerAdater);
        }
    }

    /**
     * 添加说说模块
     */
    private void addSay() {
        // Appends the say section to the content column and gives its list the shared
        // commonAdapter field as its adapter.
        View view = getLayoutInflater().inflate(R.layout.tab_item_say, null);
        MyListView sayListView = (MyListView) view.findViewById(R.id.tab_say_list);
        tabIndexContent.addView(view);
        ArrayList<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        Map<String, Object> map = new HashMap<String, Object>();
        data.add(map);
        data.add(map);
        sayListView.setAdapter(commonAdapter);
    }

    /**
     * 添加自驾游助手模块
     */
    private void addSelfDrive() {
        // A static section: it only sets its title and appends itself. It makes no request.
        View view = getLayoutInflater().inflate(R.layout.tab_item_self_drive, null);
        ((TextView) view.findViewById(R.id.tab_item_title)).setText("自驾游助手");
        tabIndexContent.addView(view);
    }

    /**
     * 添加今日推荐 景区酒店线路模块
     */
    private void addScenicHotelRoute() {
        // Builds one title and one page per recommendation title. The pager starts at a fixed 730
        // dp height until a tab's data sets the real height. Only tab 0 loads data here; other
        // tabs load when their page is selected.
        View view = getLayoutInflater().inflate(R.layout.tab_index_scenic_hotel_route, null);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager_tab_index_hot);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(this, 730));
        viewPager.setLayoutParams(params);
        LinearLayout llHot = (LinearLayout) view.findViewById(R.id.tab_index_ll_hot_title);
        tabIndexContent.addView(view);
        final List<View> viewList = new ArrayList<View>();
        final List<TextView> titleList = new ArrayList<>();
        final int size = recommendTitle.length;
        for (int i = 0; i < size; i++) {
            final TextView tvTitle = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_index_hot_title, null);
            // Titles split the screen width evenly; with three titles and a 1080 px screen, each
            // title and its underline is 360 px wide.
            tvTitle.setWidth(screenWidth / size);
            tvTitle.setText(recommendTitle[i]);
            // The tab index is stored as the tag so the click handler can read it back as the page
            // to show.
            tvTitle.setTag(i);
            llHot.addView(tvTitle);
            titleList.add(tvTitle);
            Drawable drawable;
            if (i == 0) {
                // Only the first tab requests its data up front, and it starts in the selected
                // style.
                getRecommendData(i, false);
                drawable = getResources().getDrawable(R.drawable.shape_line_main);
                tvTitle.setTextColor(getResources().getColor(R.color.main));
            } else {
                drawable = getResources().getDrawable(R.drawable.shape_line_gray);
                tvTitle.setTextColor(getResources().getColor(R.color.main_black));
            }
            tvTitle.setCompoundDrawablePadding(Utils.dip2px(this, 10));
            // Sets the underline bounds to the title width; setCompoundDrawables only draws a
            // drawable that has bounds.
            drawable.setBounds(0, 0, screenWidth / size, drawable.getMinimumHeight());
            tvTitle.setCompoundDrawables(null, null, null, drawable);
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On click every title is first reset to the grey underline and black text,
                    // then the clicked title gets the main colour. The pager then moves to that
                    // title's page.
                    Drawable drawable = getResources().getDrawable(R.drawable.shape_line_gray);
                    drawable.setBounds(0, 0, screenWidth / size, drawable.getMinimumHeight());
                    for (int i = 0; i < titleList.size(); i++) {
                        titleList.get(i).setTextColor(getResources().getColor(R.color.main_black));
                        titleList.get(i).setCompoundDrawablePadding(Utils.dip2px(TabIndexActivity.this, 10));
                        titleList.get(i).setCompoundDrawables(null, null, null, drawable);
                    }
                    Drawable drawable1 = getResources().getDrawable(R.drawable.shape_line_main);
                    drawable1.setBounds(0, 0, screenWidth / size, drawable.getMinimumHeight());
                    tvTitle.setTextColor(getResources().getColor(R.color.main));
                    tvTitle.setCompoundDrawablePadding(Utils.dip2px(TabIndexActivity.this, 10));
                    tvTitle.setCompoundDrawables(null, null, null, drawable1);
                    // The tag holds the Integer index, so appending "" gives a string such as "1",
                    // which is parsed back to page 1.
                    viewPager.setCurrentItem(Integer.parseInt(tvTitle.getTag() + ""));
                }
            });

            // Each page holds an ad image and a list. They are added to imgList and listViewList
            // at index i, so their positions match the tabs.
            View view1 = getLayoutInflater().inflate(R.layout.viewpager_listview, null);
            ImageView imageView = (ImageView) view1.findViewById(R.id.tab_index_img);
            imgList.add(imageView);
            MyListView listView = (MyListView) view1.findViewById(R.id.tab_index_vp_listView);
            listView.setAdapter(commonAdapter);
            viewList.add(view1);
            listViewList.add(listView);
        }
        // Called only after the loop, because the ad reply is applied by indexing into imgList,
        // which must already hold every tab's image.
        getScenicHotelLineAd("app_home_middle_ad");
        HotViewPagerAdapter adapter = new HotViewPagerAdapter(this, viewList, viewPager, titleList, screenWidth, new HotViewPagerAdapter.SelectedPageCall() {
            @Override
            public void selectedPageCall(int position) {
                // Sets the pager height to the cached height of the selected tab. If that tab's
                // data has not arrived, the height is 0 until getRecommendData's reply sets it.
                // For example, 5 hotels give 5 × 145 = 725 dp.
                int height = 0;
                if (position == 0) {
                    height = sceneryHeight;
                } else if (position == 1) {
                    height = hotelHeight;
                } else if (position == 2) {
                    height = lineHeight;
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(TabIndexActivity.this, height));
                viewPager.setLayoutParams(params);
                // Refetches only when that tab's list is still empty, because isRefresh is false.
                getRecommendData(position, false);
            }
        });
        viewPager.setAdapter(adapter);
    }

    /**
     * 获取景区广告图
     */
    public void getScenicHotelLineAd(String type) {
        // Opens the shared loading dialog for the middle ad request; onFinished dismisses it.
        loading();
        RequestData.getAdvertising(type, new Callback.CacheCallback<String>() {

            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String s) {
                Log.e(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("code") == 0) {
                        if (jsonObject.getJSONArray("datas").length() > 0) {
                            JSONArray array = jsonObject.getJSONArray("datas");
                            for (int i = 0; i < imgList.size(); i++) {
                                // Ads are applied only when datas has no more entries than there
                                // are tabs; with more, every ad image is hidden, and a tab past
                                // the last entry hides its image.
                                if (array.length() <= imgList.size() && i < array.length()) {
                                    JSONArray picsArray = array.getJSONObject(i).getJSONArray("pics");
                                    if (picsArray.length() > 0) {
                                        // Loads the entry's first picture into the tab's image,
                                        // with banner_default shown while loading and on error.
                                        Glide.with(TabIndexActivity.this).load(picsArray.get(0).toString()).placeholder(R.mipmap.banner_default).
                                                error(R.mipmap.banner_default).into(imgList.get(i));
                                        imgList.get(i).setVisibility(View.VISIBLE);
                                    } else {
                                        imgList.get(i).setVisibility(View.GONE);
                                    }
                                } else {
                                    imgList.get(i).setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e(throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Closes the dialog opened by loading() at the start of getScenicHotelLineAd.
                dismiss();
            }
        });
    }

    /**
     * 获取今日推荐数据
     *
     * @param type
     * @param isRefresh
     */
    public void getRecommendData(final int type, boolean isRefresh) {
        // type selects the tab: 0 scenery, 1 hotel, 2 line; any other value does nothing. With
        // isRefresh true, all three caches are cleared first. Each case requests data only when
        // its list is empty, so returning to a loaded tab reuses its list. On success the entries
        // are parsed, an adapter is built, the pager height is set from the row count and the
        // tab's list gets the adapter.
        Log.e("获取数据getRecommendData");
        if (isRefresh) {
            scenicList.clear();
            hotelList.clear();
            lineList.clear();
        }
        switch (type) {
            case 0:

                if (scenicList.size() < 1) {
                    // The region argument is distinct converted to a string.
                    RequestData.getSceneryList("", "", "", "1", "5", "", distinct + "", new Callback.CacheCallback<String>() {
                        @Override
                        public boolean onCache(String result) {
                            return false;
                        }

                        @Override
                        public void onSuccess(String s) {
                            Log.e("景区列表---->" + s);
                            try {
                                JSONObject json = new JSONObject(s);
                                if (json.getInt("code") == 0) {
                                    if (json.getJSONArray("datas").length() > 0) {
                                        JSONArray array = json.getJSONArray("datas");
                                        for (int i = 0; i < array.length(); i++) {
                                            Gson gson = new Gson();
                                            // getString(i) gives the entry's JSON text, which Gson
                                            // maps onto ScenicEntity.
                                            ScenicEntity scenic = gson.fromJson(array.getString(i), ScenicEntity.class);
                                            scenicList.add(scenic);
                                        }
                                        CommonAdapter<ScenicEntity> commonAdapter = new CommonAdapter<ScenicEntity>(TabIndexActivity.this, scenicList, R.layout.item_list_scenic) {
                                            @Override
                                            public void convert(ViewHolder holder, final ScenicEntity resource) {
                                                holder.setText(R.id.item_scenic_name, resource.getName());
                                                holder.setText(R.id.item_scenic_level, resource.getLevelName());
                                                // The level label is shown only when the level name
                                                // passes Utils.isnotNull; otherwise it is hidden,
                                                // after its text has already been set.
                                                if (Utils.isnotNull(resource.getLevelName())) {
                                                    holder.setVisible(R.id.item_scenic_level, true);

                                                } else {
                                                    holder.setVisible(R.id.item_scenic_level, false);
                                                }
                                                holder.setText(R.id.item_scenic_score, resource.getCommentLevel() + "分");
                                                Glide.with(TabIndexActivity.this).load(resource.getPicture()).error(R.mipmap.banner_default).
                                                        placeholder(R.mipmap.banner_default).into((ImageView) holder.getView(R.id.item_scenic_img));
                                                holder.setText(R.id.item_scenic_price, resource.getTicketPrice());
                                                holder.setText(R.id.item_scenic_comment_total, resource.getCommentNum() + "条评论");
                                                holder.setText(R.id.item_scenic_product, resource.getProductNum() + "个相关产品");
                                                holder.setText(R.id.item_scenic_address, resource.getAddress());

                                                // The recommend badge shows only when the recommend
                                                // value is exactly "1"; any other value or null
                                                // hides it.
                                                if ("1".equals(resource.getRecommend())) {
                                                    holder.setVisible(R.id.item_scenic_recommend, true);
                                                } else {
                                                    holder.setVisible(R.id.item_scenic_recommend, false);
                                                }

                                                holder.setOnClickListener(R.id.item_scenic_ll, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Tapping the row opens the scenery page through
                                                        // RequestHtmlData, passing the item's id, name,
                                                        // summary, picture and resource code.
                                                        RequestHtmlData.hrefHtmlPage(Constant.SCENIC, resource.getId(),
                                                                resource.getName(), resource.getSummary(), resource.getPicture(),
                                                                resource.getResourcecode());
                                                    }
                                                });
                                            }
                                        };
                                        // The height is item count times 150 dp, so 5 scenery
                                        // entries give 750 dp. dip2px converts it to pixels before
                                        // it is applied to the pager.
                                        int item = 150;
                                        sceneryHeight = scenicList.size() * item;
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(TabIndexActivity.this, sceneryHeight));
                                        viewPager.setLayoutParams(params);
                                        // type is 0 here, so the scenery list on the first page
                                        // receives the adapter.
                                        listViewList.get(type).setAdapter(commonAdapter);
                                        Log.e("景区总数----" + scenicList.size());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {

                        }

                        @Override
                        public void onCancelled(CancelledException e) {

                        }

                        @Override
                        public void onFinished() {
                            // Hides the ShowDialog loading dialog, not the activity's alertDialog.
                            ShowDialog.hideLoadingDialog();
                        }
                    });
                }
                break;
            case 1:
                if (hotelList.size() < 1) {
                    // The region is read from the properties each time the hotel tab actually
                    // requests data, not once at start-up.
                    region = IApplication.getPropertiesValue("region");
                    Log.e("地区编码----" + region);
                    // Sends the lat and lng read in initView along with the region.
                    RequestData.getHotelList(region, "", "", "", "", "", "", lat, lng, "5", "1", "", "", "", "", "", "",
                            "", new Callback.CacheCallback<String>() {

                                @Override
                                public boolean onCache(String result) {
                                    return false;
                                }

                                @Override
                                public void onSuccess(String s) {
                                    Log.e("酒店数据----->" + s);
                                    try {
                                        JSONObject json = new JSONObject(s);
                                        if (json.getInt("code") == 0) {
                                            if (json.getJSONArray("datas").length() > 0) {
                                                JSONArray array = json.getJSONArray("datas");
                                                for (int i = 0; i < array.length(); i++) {
                                                    Gson gson = new Gson();
                                                    HotelEntity hotel = gson.fromJson(array.getString(i), HotelEntity.class);
                                                    hotelList.add(hotel);
                                                }
                                                Log.e("酒店数据----" + hotelList.toString());
                                                CommonAdapter<HotelEntity> hotelAdapter = new CommonAdapter<HotelEntity>(TabIndexActivity.this, hotelList, R.layout.item_list_hotel) {
                                                    @Override
                                                    public void convert(ViewHolder holder, final HotelEntity hotelEntity) {
                                                        holder.setText(R.id.item_hotel_name, hotelEntity.getName());
                                                        holder.setText(R.id.item_hotel_address, hotelEntity.getAddress());
                                                        holder.setText(R.id.item_hotel_comment_total, hotelEntity.getCommentNum() + "条评论");
                                                        holder.setText(R.id.item_hotel_product, hotelEntity.getProductNum() + "个相关产品");
                                                        String level = "";
                                                        holder.setVisible(R.id.item_hotel_level, true);
                                                        // hotelStarLevel_1 to hotelStarLevel_5 become one to
                                                        // five stars, and hotelStarLevel_00 becomes the
                                                        // "未分级" label. Any other value leaves the label
                                                        // empty while it stays visible.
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
                                                        holder.setText(R.id.item_hotel_score, hotelEntity.getCommentLevel() + "分");
                                                        holder.setText(R.id.item_hotel_price, hotelEntity.getPrices());
                                                        Glide.with(TabIndexActivity.this).load(hotelEntity.getLogobig()).error(R.mipmap.banner_default).
                                                                placeholder(R.mipmap.banner_default).into((ImageView) holder.getView(R.id.item_hotel_img));
                                                        if ("1".equals(hotelEntity.getRecommend())) {
                                                            holder.setVisible(R.id.item_hotel_recommend, true);
                                                        } else {
                                                            holder.setVisible(R.id.item_hotel_recommend, false);
                                                        }

                                                        holder.setOnClickListener(R.id.item_hotel_ll, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View view) {
                                                                // Opens the hotel page with Constant.HOTEL, passing
                                                                // the hotel's id, its name in two argument slots,
                                                                // the large logo and the resource code.
                                                                RequestHtmlData.hrefHtmlPage(Constant.HOTEL, hotelEntity.getId(), hotelEntity.getName(),
                                                                        hotelEntity.getName(), hotelEntity.getLogobig(), hotelEntity.getResourcecode());
                                                            }
                                                        });
                                                    }
                                                };
                                                // Rows count as 145 dp each; for example, 4 hotels
                                                // give 580 dp.
                                                int item = 145;
                                                hotelHeight = hotelList.size() * item;
                                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(TabIndexActivity.this, hotelHeight));
                                                viewPager.setLayoutParams(params);
                                                listViewList.get(type).setAdapter(hotelAdapter);
                                                Log.e("酒店总数----" + hotelList.size());
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable, boolean b) {
                                    Log.e(throwable.toString());
                                }

                                @Override
                                public void onCancelled(CancelledException e) {

                                }

                                @Override
                                public void onFinished() {
                                    ShowDialog.hideLoadingDialog();
                                }
                            });
                }
                break;
            case 2:
                if (lineList.size() < 1) {
                    // The line tab takes no location or region arguments, unlike the hotel
                    // request.
                    RequestData.getLineList("1", "5", "", "", "", "", new Callback.CacheCallback<String>() {
                        @Override
                        public boolean onCache(String result) {
                            return false;
                        }

                        @Override
                        public void onSuccess(String s) {
                            Log.e("线路推荐数据----" + s);
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if (jsonObject.getInt("code") == 0) {
                                    if (jsonObject.getJSONArray("datas").length() > 0) {
                                        JSONArray array = jsonObject.getJSONArray("datas");
                                        for (int i = 0; i < array.length(); i++) {
                                            Gson gson = new Gson();
                                            LineEntity line = gson.fromJson(array.getString(i), LineEntity.class);
                                            lineList.add(line);
                                        }
                                        Log.e("线路数据---->" + lineList.toString());

                                        CommonAdapter<LineEntity> lineAdapter = new CommonAdapter<LineEntity>(TabIndexActivity.this, lineList, R.layout.item_line_list) {
                                            @Override
                                            public void convert(ViewHolder holder, final LineEntity line) {
                                                holder.setText(R.id.item_line_name, line.getProductName());
                                                holder.setText(R.id.item_line_address, line.getLineCity());
                                                holder.setText(R.id.item_line_product, line.getRelatedCount() + "个相关产品");
                                                // Appending "" turns the minimum sell price into the
                                                // text shown in the price field.
                                                holder.setText(R.id.item_line_price, line.getMinSellPrice() + "");
                                                holder.setOnClickListener(R.id.item_line_ll, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Takes the first product image, if the line has one.
                                                        RequestHtmlData.hrefHtmlPage(Constant.LINE, line.getProductId() + "", line.getProductName(), line.getProductName(),
                                                                line.getProductImages().isEmpty() ? "" : line.getProductImages().get(0).getSource(), "");
                                                    }
                                                });

                                                Glide.with(TabIndexActivity.this).load(line.getProductImages().isEmpty() ? "" : line.getProductImages().get(0).getSource()).placeholder(R.mipmap.banner_default).
                                                        error(R.mipmap.banner_default).into((ImageView) holder.getView(R.id.item_line_img));
                                            }
                                        };
                                        // Uses the same 145 dp row height as the hotel tab; 3
                                        // lines give 435 dp.
                                        int item = 145;
                                        lineHeight = lineList.size() * item;
                                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(TabIndexActivity.this, lineHeight));
                                        viewPager.setLayoutParams(params);
                                        listViewList.get(type).setAdapter(lineAdapter);
                                        Log.e("线路总数----" + lineList.size());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A parse failure in the line reply is both printed as a stack
                                // trace and logged.
                                Log.e(e.toString());
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, boolean b) {
                            Log.e(throwable.toString());
                        }

                        @Override
                        public void onCancelled(CancelledException e) {

                        }

                        @Override
                        public void onFinished() {
                            ShowDialog.hideLoadingDialog();
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 添加热门专题模块
     */
    private void addHotTopics() {
        // The "more" link opens IndexHotActivity with type 1; the hot-activities section uses 2
        // for the same screen.
        View view = getLayoutInflater().inflate(R.layout.tab_item_hot_topics, null);
        ((TextView) view.findViewById(R.id.tab_item_title)).setText("热门专题");
        TextView topicsMore = (TextView) view.findViewById(R.id.tab_hot_topics_more);
        topicsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(TabIndexActivity.this, IndexHotActivity.class);
                intent.putExtra("type", 1);
                goToOtherClass(intent);
            }
        });
        final MyListView listView = (MyListView) view.findViewById(R.id.tab_hot_topics_list);
        tabIndexContent.addView(view);
        final ArrayList<NewsEntity> data = new ArrayList<>();
        // The list stays hidden until a reply parses far enough to reach the datas array.
        listView.setVisibility(View.GONE);
        RequestData.getNewsList("1", "", "0", Constant.UPDATE_TIME, Constant.DESC, Constant.RMZT, "2", Constant.VIEWCOUNTDEST, new Callback.CacheCallback<String>() {

            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String s) {
                Log.e("热门专题---" + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // datas is read before the code is checked, so a reply without it throws. The
                    // broad Exception catch only logs the error and the list stays hidden. Any
                    // reply with datas reveals the list, even when the code is not 0.
                    JSONArray array = jsonObject.getJSONArray("datas");
                    listView.setVisibility(View.VISIBLE);
                    if (jsonObject.getInt("code") == 0) {
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                Gson gson = new Gson();
                                data.add(gson.fromJson(array.getString(i), NewsEntity.class));
                                // A new adapter over data is built and set on every pass of the
                                // loop. After the last pass the list shows every parsed item. The
                                // adapter is stored in the shared commonAdapter field, which
                                // getHotActivity also writes.
                                commonAdapter = new CommonAdapter<NewsEntity>(TabIndexActivity.this, data, R.layout.tab_hot_topic_item) {
                                    @Override
                                    public void convert(ViewHolder holder, final NewsEntity m) {
                                        Glide.with(TabIndexActivity.this).load(m.getCover()).placeholder(R.mipmap.banner_default).
                                                error(R.mipmap.banner_default).into((ImageView) holder.getView(R.id.item_hot_topic_img));
                                        holder.setOnClickListener(R.id.item_hot_topic_img, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Only the cover image is clickable. It opens the
                                                // news page with the item's id, channel name,
                                                // summary and cover.
                                                RequestHtmlData.hrefHtmlPage(Constant.NEWS, m.getId() + "", m.getChannelName(),
                                                        m.getSummary(), m.getCover(),"");
                                            }
                                        });
                                    }
                                };
                                listView.setAdapter(commonAdapter);
                            }

                        }
                    }

                } catch (Exception e) {
                    Log.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 热门活动模块
     */
    private void addHotActivities() {
        // The "more" link opens IndexHotActivity with type 2.
        View view = getLayoutInflater().inflate(R.layout.tab_item_hot_activities, null);
        ((TextView) view.findViewById(R.id.tab_item_title)).setText("热门活动");
        TextView topicsMore = (TextView) view.findViewById(R.id.tab_hot_activities_more);
        topicsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(TabIndexActivity.this, IndexHotActivity.class);
                intent.putExtra("type", 2);
                goToOtherClass(intent);
            }
        });
        // The gridview field must be assigned before getHotActivity runs, because that method
        // hides and fills it.
        gridview = (MyGridview) view.findViewById(R.id.tab_hot_activities_gridview);
        tabIndexContent.addView(view);
        getHotActivity();
    }

    /**
     * 获取热门活动数据
     */
    public void getHotActivity() {
        // Shows the shared dialog and hides the grid. The grid becomes visible again only for a
        // reply with code 0 and a non-empty datas array.
        loading();
        gridview.setVisibility(View.GONE);
        final ArrayList<NewsEntity> hotActivityList = new ArrayList<>();
        RequestData.getNewsList("1", "", "0", Constant.UPDATE_TIME, Constant.DESC,
                Constant.RMHD, "4", Constant.VIEWCOUNTDEST, new Callback.CacheCallback<String>() {
                    @Override
                    public boolean onCache(String result) {
                        return false;
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.e("热门资讯---" + s);
                        try {

                            JSONObject jsonObject = new JSONObject(s);
                            // As in the hot-topics reply, datas is read before the code, so a
                            // reply without it throws; the JSONException catch prints it and the
                            // grid stays hidden.
                            JSONArray array = jsonObject.getJSONArray("datas");
                            if (jsonObject.getInt("code") == 0) {
                                if (array.length() > 0) {
                                    hotActivityList.clear();
                                    gridview.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < array.length(); i++) {
                                        Gson gson = new Gson();
                                        hotActivityList.add(gson.fromJson(array.getString(i), NewsEntity.class));
                                    }
                                    commonAdapter = new CommonAdapter<NewsEntity>(TabIndexActivity.this, hotActivityList, R.layout.tab_hot_activities_item) {
                                        @Override
                                        public void convert(ViewHolder holder, final NewsEntity m) {
                                            Glide.with(TabIndexActivity.this).load(m.getCover()).placeholder(R.mipmap.banner_default).
                                                    error(R.mipmap.banner_default).into((ImageView) holder.getView(R.id.item_hot_activity_img));
                                            // Appending "" turns a null channel name or create
                                            // time into the text "null" rather than passing null
                                            // to the view.
                                            holder.setText(R.id.item_hot_activity_name, m.getChannelName() + "");
                                            holder.setText(R.id.item_hot_activity_time, m.getCreateTime() + "");
                                            holder.setOnClickListener(R.id.item_hot_activity_img, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    RequestHtmlData.hrefHtmlPage(Constant.NEWS, m.getId() + "", m.getChannelName(),
                                                            m.getSummary(), m.getCover(),"");
                                                }
                                            });
                                        }
                                    };
                                    gridview.setAdapter(commonAdapter);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {

                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {
                        // Closes both the ShowDialog loading dialog and the activity's
                        // alertDialog.
                        ShowDialog.hideLoadingDialog();
                        dismiss();
                    }
                });
    }

    /**
     * 热门资讯模块
     */
    private void addHotInformation() {
        // The "more" link opens InformationActivity. newsBanner and newsListView are looked up
        // before getHotInformation runs, because its callback fills both.
        View view = getLayoutInflater().inflate(R.layout.tab_item_hot_information, null);
        ((TextView) view.findViewById(R.id.tab_item_title)).setText("热门资讯");
        TextView tvMore = (TextView) view.findViewById(R.id.tab_hot_information_more);
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToOtherClass(InformationActivity.class);
            }
        });
        newsBanner = (MyIndexBanner) view.findViewById(R.id.tab_hot_information_banner);
        newsListView = (MyListView) view.findViewById(R.id.tab_hot_information_listview);
        tabIndexContent.addView(view);
        getHotInformation();
    }

    /**
     * 获取热门资讯数据
     */
    public void getHotInformation() {
        // The first two datas entries feed the banner: their cover goes to bannerImg, their title
        // to bannerName[i] and the parsed entity to infoBannerList. Later entries become list rows
        // in infoList. For example, four entries give two banner slides and two rows.
        loading();
        RequestData.getNewsList("1", "", "0", Constant.UPDATE_TIME, Constant.DESC,
                Constant.LYZX, "4", Constant.VIEWCOUNTDEST, new Callback.CacheCallback<String>() {
                    @Override
                    public boolean onCache(String result) {
                        return false;
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.e("热门资讯---" + s);
                        try {

                            JSONObject jsonObject = new JSONObject(s);
                            JSONArray array = jsonObject.getJSONArray("datas");
                            if (jsonObject.getInt("code") == 0) {
                                if (array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        Gson gson = new Gson();
                                        // Keeping the index below 2 also keeps bannerName[i]
                                        // inside its two-slot array.
                                        if (i < 2) {
                                            JSONObject json = array.getJSONObject(i);
                                            bannerImg.add(json.getString("cover"));
                                            bannerName[i] = json.getString("title");
                                            infoBannerList.add(gson.fromJson(array.getString(i), NewsEntity.class));
                                        } else {
                                            infoList.add(gson.fromJson(array.getString(i), NewsEntity.class));
                                        }
                                    }

                                    newsBanner.setBannerStyle(5);
                                    newsBanner.setIndicatorGravity(7);
                                    newsBanner.setImages(bannerImg);
                                    newsBanner.setBannerTitle(bannerName);

                                    newsBanner.setOnBannerClickListener(new OnBannerClickListener() {
                                        @Override
                                        public void OnBannerClick(int position) {
                                            // A slide's position indexes infoBannerList, which was
                                            // filled in the same order as bannerImg, so slide i
                                            // opens entity i. This click passes the item's
                                            // content, where the list rows pass the summary.
                                            RequestHtmlData.hrefHtmlPage(Constant.NEWS, infoBannerList.get(position).getId() + "", infoBannerList.get(position).getChannelName(),
                                                    infoBannerList.get(position).getContent(), infoBannerList.get(position).getCover(),"");
                                        }
                                    });

                                    CommonAdapter<NewsEntity> commonAdapter = new CommonAdapter<NewsEntity>(TabIndexActivity.this, infoList, R.layout.item_information) {
                                        @Override
                                        public void convert(ViewHolder holder, final NewsEntity news) {
                                            holder.setText(R.id.item_tab_index_info_name, news.getTitle());
                                            holder.setText(R.id.item_tab_index_info_address, news.getSummary());
                                            holder.setText(R.id.item_tab_index_info_view, news.getCreateTime() + "  浏览" + news.getViewCount());
                                            Glide.with(TabIndexActivity.this).load(news.getCover()).placeholder(R.mipmap.banner_default).
                                                    error(R.mipmap.banner_default).into((ImageView) holder.getView(R.id.item_tab_index_info_img));
                                            holder.setOnClickListener(R.id.item_tab_index_ll, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    RequestHtmlData.hrefHtmlPage(Constant.NEWS, news.getId() + "", news.getChannelName(),
                                                            news.getSummary(), news.getCover(),"");
                                                }
                                            });

                                        }
                                    };
                                    Log.e(infoList.toString());
                                    newsListView.setAdapter(commonAdapter);
                                    // Once the last section's list is filled, the outer ScrollView
                                    // is moved back to the top of the page.
                                    tabIndexRefresh.fullScroll(ScrollView.FOCUS_UP);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {

                    }

                    @Override
                    public void onCancelled(CancelledException e) {

                    }

                    @Override
                    public void onFinished() {
                        ShowDialog.hideLoadingDialog();
                        // Closes both the ShowDialog dialog and the shared alertDialog.
                        dismiss();
                    }
                });
    }

    /**
     * On code 0 the badge is shown with data.unread as the count; any other code hides it. A parse
     * failure leaves the badge unchanged.
     */
    public void getCountMessage() {
        loading();
        RequestData.getCountMessage(new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e("消息----" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 0) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        tabIndexMessage.hideShowCount(true);
                        tabIndexMessage.setMessageCount(object.getInt("unread"));
                    } else {
                        tabIndexMessage.hideShowCount(false);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dismiss();
            }
        });
    }

    /**
     * The dialog is built once and reused. Several requests start at the same time during
     * initView, so the first onFinished that calls dismiss() closes the dialog for all of them.
     */
    public void loading() {
        if (alertDialog == null) {
            alertDialog = ShowDialog.getDialog(this, "数据加载中~").create();
        }
        alertDialog.show();
    }

    /**
     * alertDialog is only created in loading(), so loading() must have run at least once before
     * this is called.
     */
    public void dismiss() {
        alertDialog.dismiss();
    }
}
