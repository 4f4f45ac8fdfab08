/*
 * Shows a paged list of scenic spots that can be filtered by region, type and distance. initView
 * reads the city, coordinates and region from the app properties, wires the list, filter and pull
 * listeners, starts the first request and then creates the adapter over scenicList. Every load
 * goes through getData, whose onSuccess parses the JSON reply into scenicList and refreshes the
 * adapter, while onFinished closes the dialog and the pull indicators. A filter button fills
 * rgFilterItems and records filterType; the checked radio button then writes its tag into region,
 * resourceType or distinct, resets page to 1 and calls getData again.
 */
package com.dravevel.android.ui.index;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.ScrollView;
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
import com.dravevel.android.common.UIUtils;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.RegionEntity;
import com.dravevel.android.entity.ScenicEntity;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestHtmlData;
import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.android.view.CenterDrawableTextView;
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
 * 景区列表（地区、类型、距离筛选）
 */

public class ScenicListActivity extends BaseActivity implements PullDownView.OnPullDownListener, AdapterView.OnItemClickListener{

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
    @Bind(R.id.pull_list)
    PullDownView pullList;
    @Bind(R.id.ib_load_error)
    ImageButton ibLoadError;
    @Bind(R.id.include_no_data_name)
    TextView includeNoDataName;
    @Bind(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @Bind(R.id.framelayout_tabindex)
    FrameLayout framelayoutTabindex;
    @Bind(R.id.animator_list)
    ViewAnimator animatorList;
    @Bind(R.id.activity_scenic)
    LinearLayout activityScenic;
    @Bind(R.id.scenic_choose_location)
    CenterDrawableTextView scenicChooseLocation;
    @Bind(R.id.scenic_choose_type)
    CenterDrawableTextView scenicChooseType;
    @Bind(R.id.scenic_choose_distance)
    CenterDrawableTextView scenicChooseDistance;
    @Bind(R.id.ll_scenic_choose)
    LinearLayout llScenicChoose;
    @Bind(R.id.rg_filter_items)
    RadioGroup rgFilterItems;
    @Bind(R.id.hsv_filter_items)
    ScrollView hsvFilterItems;

    /**
     * Built once in setDataAdapter around scenicList itself, so rows added to or cleared from
     * scenicList appear after notifyDataSetChanged.
     */
    private CommonAdapter<ScenicEntity> commonAdapter;


    /**
     * page is the 1-based page number sent to the server, and limitPage is the page size sent with
     * it; page 1 makes onSuccess rebuild the list rather than extend it.
     */
    private int page = 1,limitPage = 10;
    /**
     * Coordinates sent with every request; initView fills them from the app properties.
     */
    private String lat = "",lng = "";
    /**
     * The three filter values sent with each request; a checked filter radio button overwrites one
     * of them with its tag, and they keep these starting values until then.
     */
    private String region,resourceType = "",distinct = "0";


    private List<ScenicEntity> scenicList = new ArrayList<>();
    private ListView listView;

    /**
     * totalPage comes from the page object of a reply and decides whether the load-more footer is
     * shown.
     */
    private int totalPage = 1;//总页数
    private int total = 0;  //总数
    /**
     * Read once in initView, and passed as the current value when the location panel is built.
     */
    private String address = "";//当前城市地址

    /**
     * initView adds one entry named after the current city.
     */
    private List<RegionEntity> regionList = new ArrayList<>();//城市列表邦定

    private String[] regions = null,distanceList = null;
    private String[] sceneryTypeList = null;
    private int filterType = 1;//1城市筛选，2类型筛选，3距离筛选
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic);
        // bind has to follow setContentView so the views exist, and initView has to follow bind
        // because it uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * getData runs before setDataAdapter, so commonAdapter has to exist by the time the reply is
     * handled, because onSuccess calls notifyDataSetChanged on it.
     */
    public void initView(){

        address = IApplication.getPropertiesValue("CITY_NAME");

        RegionEntity regionEntity = new RegionEntity();
        regionList.add(regionEntity);
        // The name is set after the add and still reaches the listed entry, because the list holds
        // the same object.
        regionEntity.setName(address);

        lat = IApplication.getPropertiesValue("commonLat");
        lng = IApplication.getPropertiesValue("commonLng");

        includeTitleTv.setText("景区");
        region = IApplication.getPropertiesValue("region");
        // The ListView inside PullDownView takes the item clicks. The footer starts hidden, and
        // onSuccess shows it only while more pages remain.
        listView = pullList.getListView();
        listView.setOnItemClickListener(this);
        rgFilterItems.setOnCheckedChangeListener(filterItemCheckChange);
        pullList.setOnPullDownListener(this);
        pullList.setHideFooter();
        getData();//获取数据

        setDataAdapter();
    }



    public void setDataAdapter(){


        // convert fills one row. Rows are reused, so each optional view is set visible or hidden
        // in its branches; otherwise a row would keep icons from the spot it showed before.
        commonAdapter = new CommonAdapter<ScenicEntity>(this, scenicList, R.layout.item_list_scenic_spot) {
            @Override
            public void convert(ViewHolder holder, final ScenicEntity scenicEntity) {
                //景区图片
                Glide.with(ScenicListActivity.this)
                        .load(scenicEntity.getPicture())
                        .error(R.mipmap.banner_default)
                        .placeholder(R.mipmap.banner_default)
                        .into((ImageView) holder.getView(R.id.item_scenic_spot_img));


                // setAlpha takes 0 to 255, so 100 makes the price and distance backgrounds about
                // 39 percent opaque.
                holder.getView(R.id.item_scenic_spot_ll_price).getBackground().setAlpha(100);
                holder.getView(R.id.item_scenic_spot_distance).getBackground().setAlpha(100);
                //景区名称
                holder.setText(R.id.item_scenic_spot_name,scenicEntity.getName());
                //景区距离
                holder.setText(R.id.item_scenic_spot_distance,"距贵阳"+scenicEntity.getDistinct()+"KM");
                //景区等级
                holder.setText(R.id.item_scenic_spot_level,scenicEntity.getLevelName());
                //景区地址
                holder.setText(R.id.item_scenic_spot_address,scenicEntity.getAddress());
                //景区分数
                holder.setText(R.id.item_scenic_spot_score,scenicEntity.getCommentLevel()+"分");

                RatingBar ratingBar = holder.getView(R.id.item_scenic_spot_rating);
                ratingBar.setMax(5);
                // commentLevel is parsed as a float. For example, "4.5" fills four and a half of
                // five stars, while a null or non-numeric value shows no stars.
                try {
                    ratingBar.setRating(Float.parseFloat(scenicEntity.getCommentLevel()));
                } catch (NumberFormatException | NullPointerException e) {
                    ratingBar.setRating(0);
                }

                // equals is called on the literal, so a null recommend flag just hides the badge;
                // only the string "1" shows it.
                if("1".equals(scenicEntity.getRecommend())){
                    holder.setVisible(R.id.item_scenic_spot_recommend,true);
                } else {
                    holder.setVisible(R.id.item_scenic_spot_recommend,false);
                }

                // Each of the four media icons is shown only when Utils.isnotNull accepts its
                // path, and tapping it shows a toast with that path.
                if(Utils.isnotNull(scenicEntity.getMonitorPath())){
                    holder.setVisible(R.id.item_scenic_spot_video,true);
                    holder.setOnClickListener(R.id.item_scenic_spot_video, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShowToast.showText("实景---" + scenicEntity.getMonitorPath());
                        }
                    });

                }else{
                    holder.setVisible(R.id.item_scenic_spot_video,false);
                }

                if(Utils.isnotNull(scenicEntity.getPanoramaPathApp())){
                    holder.setVisible(R.id.item_scenic_spot_720,true);
                    holder.setOnClickListener(R.id.item_scenic_spot_720, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShowToast.showText("720---" + scenicEntity.getPanoramaPathApp());
                        }
                    });
                }else{
                    holder.setVisible(R.id.item_scenic_spot_720,false);
                }

                if(Utils.isnotNull(scenicEntity.getAudioPath())){
                    holder.setVisible(R.id.item_scenic_spot_voice,true);
                    holder.setOnClickListener(R.id.item_scenic_spot_voice, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShowToast.showText("语音---" + scenicEntity.getAudioPath());
                        }
                    });
                }else{
                    holder.setVisible(R.id.item_scenic_spot_voice,false);
                }

                if(Utils.isnotNull(scenicEntity.getArPath())){
                    holder.setVisible(R.id.item_scenic_spot_ar,true);
                    holder.setOnClickListener(R.id.item_scenic_spot_ar, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShowToast.showText("AR---" + scenicEntity.getArPath());
                        }
                    });
                }else{
                    holder.setVisible(R.id.item_scenic_spot_ar,false);
                }
                //点击内容
                holder.setOnClickListener(R.id.item_list_scenic, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RequestHtmlData.hrefHtmlPage(Constant.SCENIC,scenicEntity.getId(),scenicEntity.getName(),scenicEntity.getSummary(),scenicEntity.getPicture(),scenicEntity.getResourcecode());
                    }
                });

            }
        };


        listView.setAdapter(commonAdapter);

    }


    /**
     * Shows the loading dialog, then requests one page with the current coordinates, filters, page
     * number and page size, all passed as strings. Every caller sets page first: 1 for a refresh,
     * a reload or a new filter, and one more for load-more.
     */
    public void getData(){
        loading();
        RequestData.getSceneryList(lat, lng,region,""+page,""+limitPage,resourceType,""+distinct,new Callback.CacheCallback<String>() {

            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                // The list is shown first; the branches below switch to the second child when
                // there is nothing to show.
                animatorList.setDisplayedChild(0);
                Log.e("景区列表---->"+result);
                // Only page 1 clears the list, so refreshes and filter changes replace the rows
                // while later pages are appended.
                if (1 == page) {
                    scenicList.clear();
                }

                try {
                    JSONObject json = new JSONObject(result);
                    // Rows are used only when code is 0 and datas is non-empty; any other reply,
                    // including an empty later page, switches to the second child. A missing datas
                    // array throws JSONException and ends in the catch.
                    if(json.getInt("code") == 0 && json.getJSONArray("datas").length()>0){
                        //解析分页信息
                        if (Utils.isnotNull(json.optJSONObject("page"))) {
                            JSONObject pageJSON = json.getJSONObject("page");
                            totalPage = pageJSON.getInt("totalPage");
                            total = pageJSON.getInt("total");
                            // For example, with totalPage 3 the footer stays for pages 1 and 2 and
                            // is hidden on page 3. A reply without a page object leaves the footer
                            // as it was.
                            if (page >= totalPage) {
                                pullList.setHideFooter();
                            } else {
                                pullList.setShowFooter();
                            }
                        }

                        JSONArray array = json.getJSONArray("datas");
                        for(int i=0;i<array.length();i++){
                            // Each array element is read back as a JSON string and mapped to a
                            // ScenicEntity by Gson.
                            Gson gson = new Gson();
                            ScenicEntity scenic = gson.fromJson(array.getString(i),ScenicEntity.class);
                            scenicList.add(scenic);
                        }
                        commonAdapter.notifyDataSetChanged();
                    }else{//无数据则提示
                        animatorList.setDisplayedChild(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    animatorList.setDisplayedChild(1);
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed later page keeps the rows shown and goes back to the last loaded page.
                if (page == 1) {
                    animatorList.setDisplayedChild(1);
                } else {
                    page--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes the dialog opened by loading and ends both the refresh and the load-more
                // indicators of the pull list.
                dismiss();
                pullList.RefreshComplete();
                pullList.notifyDidMore();
            }
        });
    }

    @OnClick({R.id.include_title_ib_left, R.id.scenic_choose_location, R.id.scenic_choose_type, R.id.scenic_choose_distance})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.include_title_ib_left:
                finish();
                break;
            case R.id.scenic_choose_location:

                scenicChooseLocation.setSelected(!scenicChooseLocation.isSelected());
                scenicChooseDistance.setSelected(false);
                scenicChooseType.setSelected(false);

                filterType = 1;
                // While the shared region list is empty, this tap only starts getSiteRegions and
                // opens no panel, so a later tap is needed to build it. The city name in address,
                // not region, is passed as the current value.
                if(IApplication.regionList.size() < 1){
                    RequestData.getSiteRegions();
                } else {
                    UIUtils.addFilters(ScenicListActivity.this, rgFilterItems, IApplication.regionList, address, 1);
                    hsvFilterItems.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.scenic_choose_type://景区类型

                scenicChooseType.setSelected(!scenicChooseType.isSelected());
                scenicChooseLocation.setSelected(false);
                scenicChooseDistance.setSelected(false);

                filterType = 2;
                // Same pattern for scenery types, with resourceType passed as the current value.
                if(IApplication.sceneryTypeList.size() < 1){
                    RequestData.getSceneryType();
                } else {
                    UIUtils.addFilters(ScenicListActivity.this, rgFilterItems, IApplication.sceneryTypeList, resourceType, 1);
                    hsvFilterItems.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.scenic_choose_distance:

                scenicChooseDistance.setSelected(!scenicChooseDistance.isSelected());
                scenicChooseLocation.setSelected(false);
                scenicChooseType.setSelected(false);
                filterType = 3;
                // The first tap loads the distance array from resources, and every tap opens the
                // panel.
                if(distanceList != null && distanceList.length >= 1){
                    UIUtils.addFilters(ScenicListActivity.this, rgFilterItems, distanceList, distinct, 1);
                    hsvFilterItems.setVisibility(View.VISIBLE);
                } else {
                    distanceList = getResources().getStringArray(R.array.choose_distance);
                    UIUtils.addFilters(ScenicListActivity.this, rgFilterItems, distanceList, distinct, 1);
                    hsvFilterItems.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    RadioGroup.OnCheckedChangeListener filterItemCheckChange = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The panel closes on any change. A null button, as when the checked id is -1 after
            // the group is cleared, leaves the filters and the list unchanged.
            hsvFilterItems.setVisibility(View.GONE);
            RadioButton rb = (RadioButton) group.findViewById(checkedId);

            if(rb!=null){
                // The tag holds the value sent to the server and the text holds the label; only
                // the location button takes the label.
                String item = rb.getTag().toString().trim();
                String content = rb.getText().toString().trim();
                // page goes back to 1 so the new filter replaces the list instead of appending to
                // it.
                page = 1;
                switch (filterType){
                    case 1://城市
                        region = item;
                        scenicChooseLocation.setText(content);
                        scenicChooseLocation.setSelected(false);
                        break;
                    case 2://类型
                        resourceType = item;
                        scenicChooseType.setSelected(false);

                        break;
                    case 3://距离
                        distinct = item;
                        scenicChooseDistance.setSelected(false);
                        break;
                }
                getData();
            }
        }
    };

    @Override
    public void onRefresh() {
        // A pull-down refresh reloads from the first page with the current filters.
        page = 1;
        getData();
    }

    @Override
    public void onMore() {
        // page is raised before the request; a failed request takes it back.
        page++;
        getData();
    }

    @OnClick(R.id.framelayout_tabindex)
    public void onClick() {
        // A tap on framelayout_tabindex reloads from the first page with the current filters.
        page = 1;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Log.e("景区的详情点击-----"+position);
        // position is one ahead of the scenicList index, so position 3 reads scenicList.get(2),
        // and position 0 would ask for index -1.
        ScenicEntity scenicEntity = scenicList.get(position-1);
        RequestHtmlData.hrefHtmlPage(Constant.SCENIC,scenicEntity.getId(),scenicEntity.getName(),scenicEntity.getSummary(),scenicEntity.getPicture(),scenicEntity.getResourcecode());
    }



    private AlertDialog alertDialog = null;
    /**
     * 提示框
     */
    public void loading(){
        // The dialog is built once and reused for every request.
        if(alertDialog == null){
            alertDialog = ShowDialog.getDialog(this,"数据加载中~").create();
        }
        alertDialog.show();
    }
    /**
     * 关闭提示框
     */
    public void dismiss(){
        // Needs loading to have run first; getData calls loading before its request, and
        // onFinished is the only caller here.
        alertDialog.dismiss();
    }





}
