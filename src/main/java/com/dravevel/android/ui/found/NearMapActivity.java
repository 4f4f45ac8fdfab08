/*
 * Shows nearby resources as AMap markers, toggled by five category chips, with a detail panel for
 * a tapped marker. onCreate binds the views, initMap centres the map on the stored last location
 * and marks it, then initView and checKLocation pick the request centre, possibly after asking
 * whether to switch to the configured site, and call getData(0). getData fetches one category into
 * resourceList at its chip index and draws it via addMarkerToMap, which keeps every marker in
 * resourceMarkers so clearMarkers can drop one type. onMarkerClick fills the bottom panel, whose
 * image opens the resource page and whose arrow starts route planning.
 */
package com.dravevel.android.ui.found;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import basic.amaputil.zRouteActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.dravevel.android.adapter.CommonAdapter.GlideRoundTransform;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.NearResource;
import com.dravevel.android.helps_gdmap.CompleteFuncData;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestHtmlData;
import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.android.view.CenterDrawableTextView;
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
public class NearMapActivity extends BaseActivity implements AMap.OnMarkerClickListener, AMap.OnMapClickListener {

    @Bind(R.id.include_title_ib_left)
    ImageView includeTitleIbLeft;//左侧按钮
    @Bind(R.id.include_title_ib_left2)
    ImageButton includeTitleIbLeft2;
    @Bind(R.id.include_title_tv)
    AlwaysMarqueeTextView includeTitleTv;//标题
    @Bind(R.id.ib_collection)
    ImageButton ibCollection;
    @Bind(R.id.include_title_ib_right)
    ImageButton includeTitleIbRight;//右侧图片按钮
    @Bind(R.id.include_title_tv_right)
    TextView includeTitleTvRight;
    @Bind(R.id.include_title_va_right)
    ViewAnimator includeTitleVaRight;
    @Bind(R.id.near_filter_scenery)
    CenterDrawableTextView nearFilterScenery;
    @Bind(R.id.near_filter_food)
    CenterDrawableTextView nearFilterFood;
    @Bind(R.id.near_filter_hotel)
    CenterDrawableTextView nearFilterHotel;
    @Bind(R.id.near_filter_shopping)
    CenterDrawableTextView nearFilterShopping;
    @Bind(R.id.near_filter_joy)
    CenterDrawableTextView nearFilterJoy;
    @Bind(R.id.rg_near_filter)
    LinearLayout rgNearFilter;
    @Bind(R.id.ll_near_map_filter)
    LinearLayout llNearMapFilter;
    @Bind(R.id.mapView)
    MapView mapView;
    /**
     * Taken from mapView once in initMap; the later camera, marker and listener calls all go
     * through it, so initMap has to run before anything touches the map.
     */
    private AMap aMap;
    @Bind(R.id.near_location_ll)
    LinearLayout nearLocationLl;//定位
    @Bind(R.id.iv_near_img)
    ImageView ivNearImg;
    @Bind(R.id.item_map_score)
    TextView itemMapScore;
    @Bind(R.id.item_map_comment_total)
    TextView itemMapCommentTotal;
    @Bind(R.id.item_map_product)
    TextView itemMapProduct;
    @Bind(R.id.ll_product)
    LinearLayout llProduct;
    @Bind(R.id.iv_near_map_go)
    ImageView ivNearMapGo;
    @Bind(R.id.ll_markeview)
    LinearLayout llMarkeview;
    @Bind(R.id.activity_near)
    LinearLayout activityNear;
    @Bind(R.id.item_map_name)
    TextView itemMapName;


    private List<NearResource> nearList = new ArrayList<NearResource>(); //周围资源
    /**
     * Passed unchanged as the radius argument of getNearList; "10" holds unless the opening intent
     * carries a "distance" extra.
     */
    private String distance = "10";
    //经纬度
    private double latitude = 0;
    /**
     * Centre sent with each request: both values start as the stored last location in
     * checKLocation and move to the configured site coordinates only if the user answers "1" to
     * the switch dialog.
     */
    private double longitude = 0;
    /**
     * Neither value is changed anywhere below, so every category request asks for page 1 with at
     * most 10 rows.
     */
    private int limitPage = 10; //每页条数
    private int page = 1; //页
    /**
     * 存储资源
     */
    private HashMap<Integer, List<NearResource>> resourceList = new HashMap<>();//类型对应好resourceList
    private HashMap<Integer, List<NearResource>> resourceMapList = new HashMap<>();
    /**
     * Index j of these two lists is the category index shared with the resourceList keys, the chip
     * tags and the request type j + 1.
     */
    private List<String> filterList = new ArrayList<>();//过滤list
    private List<CenterDrawableTextView> tvFilterList = new ArrayList<>();//对应filterList
    /**
     * Compared with NearResource.getType() to choose icons, detail page types and which markers to
     * clear; chip index 0 to 4 maps to SCENERY, HOTEL, DINING, SHOPPING, RECREATION in that order.
     */
    private final static String HOTEL = "HOTEL";//酒店
    private final static String DINING = "DINING";//餐饮
    private final static String SHOPPING = "SHOPPING";//购物
    private final static String RECREATION = "RECREATION";//文化娱乐
    private final static String SCENERY = "SCENERY";//景区

    /**
     * Screen width in pixels, read in onCreate before initFilter divides it into five chip widths.
     */
    private int screenWith = 0;

    //标注icon对应的type：1景区，2住宿 3餐饮 4购物 5娱乐 0为默认
    private int iconMarker = R.mipmap.found_travel_around_map_attractions;
    private WindowManager windowManager;
    /**
     * Straight-line distance in kilometres from the stored location to the site point, set in
     * checKLocation.
     */
    private double checkDistance = 0;
    /**
     * commonLatLng is the configured site point; selfLatLng is the stored last location and is
     * where the locate button recentres the map.
     */
    private LatLng commonLatLng, selfLatLng;
    /**
     * Built on the first loading call and reused for every later request.
     */
    private AlertDialog alertDialog = null;
    /**
     * Every resource marker added in addMarkerToMap lands here and leaves only through
     * clearMarkers, so markers off screen can still be removed by type.
     */
    private List<Marker> resourceMarkers = new ArrayList<>();//资源marker（getMapScreenMarkers只含屏幕内的）

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: ButterKnife.bind needs the content view set, initMap needs mapView bound,
        // and initView goes after initMap because checKLocation and the getData callback move and
        // draw on aMap.
        setContentView(R.layout.activity_near);
        ButterKnife.bind(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenWith = windowManager.getDefaultDisplay().getWidth();
        //添加地图
        initMap(savedInstanceState);
        initView();
        initFilter();
    }

    public void initView() {
        includeTitleTv.setText("身边游");
        // The list hands on its distance; other openers pass none and the field's "10" stays.
        if (getIntent().hasExtra("distance")) {
            distance = getIntent().getStringExtra("distance");
        }
        //判断当前所在区域，用commonLatLng
        checKLocation();
    }

    /**
     * 添加地图
     */
    public void initMap(Bundle savedInstanceState) {
        //在activity执行onCreate时必须调用mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(savedInstanceState);
        // Guards the setup so a second initMap call on the same activity does not re-add the
        // own-position marker or the listeners.
        if (aMap == null) {

            aMap = mapView.getMap();
            // Starting zoom; addMarkerToMap later resets it to 12 or 15 depending on how many
            // resources it draws.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
            aMap.setOnMapClickListener(this);
            aMap.setOnMarkerClickListener(this);//marker监听

            aMap.getUiSettings().setZoomControlsEnabled(true); // 是否允许显示缩放按钮


            // Stored as strings in SpFile; a value that is not a number throws
            // NumberFormatException here and stops onCreate.
            lat = Double.parseDouble(SpFile.getString("lastLat"));
            lng = Double.parseDouble(SpFile.getString("lastLng"));
            selfLatLng = new LatLng(lat, lng);

            aMap.setMyLocationEnabled(true);//地图激活自己当前位置
            //设置中心点
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(selfLatLng));

            // Own-position marker: its title is empty, it has no attached object and it cannot be
            // dragged, unlike resource markers, which carry the resource name as title and the
            // NearResource as object.
            aMap.addMarker(new MarkerOptions().anchor(0.5f, 1).position(new LatLng(lat, lng)).title("")
                    .snippet(SpFile.getString("lastLocName")).draggable(false).icon(
                            BitmapDescriptorFactory.fromResource(R.mipmap.found_exploring_scenery_positioning_tags)));
        }
    }

    /**
     * Own position, read in initMap from the same stored values that checKLocation reads again.
     */
    private double lat;
    private double lng;//当前所在

    /**
     * 初始化分类
     */
    public void initFilter() {
        // Builds the five chips in label order and gives each an empty cache list in resourceList
        // under its index, so later lookups by index never find a missing key.
        LinearLayout.LayoutParams params;
        filterList.add("景区");
        filterList.add("酒店");
        filterList.add("餐馆");
        filterList.add("购物");
        filterList.add("娱乐");

        for (int j = 0; j < filterList.size(); j++) {
            // This empty list is what the chip listener tests to decide between requesting and
            // redrawing, and what getData appends to.
            List<NearResource> nearResourceList = new ArrayList<>();
            resourceList.put(j, nearResourceList);

            // Inflated without a parent, so the layout params set below decide the chip size
            // inside llNearMapFilter.
            final CenterDrawableTextView ctvFilterTemp = (CenterDrawableTextView) LayoutInflater.from(this).inflate(R.layout.include_near_map_type, null);
            ctvFilterTemp.setText(filterList.get(j));
            //平分宽度
            params = new LinearLayout.LayoutParams((screenWith / 5), Utils.dip2px(this, 50));
            ctvFilterTemp.setLayoutParams(params);
            // Only chip 0 starts selected, matching the getData(0) call that checKLocation makes
            // for the first category.
            if (j == 0) {
                ctvFilterTemp.setSelected(true);
            } else {
                ctvFilterTemp.setSelected(false);
            }
            ctvFilterTemp.setTag(j);
            tvFilterList.add(ctvFilterTemp);
            ctvFilterTemp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap flips the chip's own selected state; the new state then decides
                    // whether its markers are shown or removed.
                    ctvFilterTemp.setSelected(!ctvFilterTemp.isSelected());
                    //从map里面拿之前存储的数据,点击列表消失
                    int typeIndex = Integer.parseInt(ctvFilterTemp.getTag() + "");

                    if (ctvFilterTemp.isSelected()) {
                        //判断 数据是否为空
                        if (resourceList.get(typeIndex).size() < 1) {
                            //如果为空 请求 然后add
                            getData(typeIndex);
                        } else {
                            //如果存在有数据，直接addMarker
                            addMarkerToMap(resourceList.get(typeIndex));
                        }
                    } else {
                        // 根据下标 将 列表数据消失（根据类型索引消失）
                        String type = typeIndex == 0 ? SCENERY : (typeIndex == 1 ? HOTEL : (typeIndex == 2 ? DINING : (typeIndex == 3 ? SHOPPING : RECREATION)));
                        clearMarkers(type);
                    }
                }
            });
            llNearMapFilter.addView(ctvFilterTemp);
        }
    }

    /**
     * Draws markers for one category's list and records them in resourceMarkers for clearMarkers;
     * the zoom is set from the size of the whole list passed in.
     */
    private void addMarkerToMap(List<NearResource> newResourceList) {
        // More than 20 rows zooms in to 15, otherwise 12; e.g. 21 rows gives 15, exactly 20 gives
        // 12.
        if (newResourceList.size() > 20) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        } else {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        }
        for (NearResource nearResource : newResourceList) {
            double templat = 0;
            double templng = 0;

            // A row whose coordinates are not numbers is logged and skipped rather than ending the
            // loop.
            try {
                templat = Double.parseDouble(nearResource.getLat());
                templng = Double.parseDouble(nearResource.getLon());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                continue;
            }

            // iconMarker is a field, so a type matching none of the five keeps whichever icon was
            // chosen last.
            if (SCENERY.equals(nearResource.getType())) {
                iconMarker = R.mipmap.found_travel_around_map_attractions;
            } else if (HOTEL.equals(nearResource.getType())) {
                iconMarker = R.mipmap.found_travel_around_map_accommodation;
            } else if (DINING.equals(nearResource.getType())) {
                iconMarker = R.mipmap.found_travel_around_map_restaurant;
            } else if (SHOPPING.equals(nearResource.getType())) {
                iconMarker = R.mipmap.found_travel_around_map_shopping;
            } else if (RECREATION.equals(nearResource.getType())) {
                iconMarker = R.mipmap.found_travel_around_map_entertainment;
            }

            // Only a positive longitude gets a marker; a row with longitude 0 or below is skipped
            // even though it parsed.
            if (templng > 0) {

                MarkerOptions markerOptions = new MarkerOptions().anchor(0.5f, 1).position(new LatLng(templat, templng)).title(nearResource.getName()).snippet("").draggable(true).icon(
                        BitmapDescriptorFactory.fromResource(iconMarker));
                Marker marker = aMap.addMarker(markerOptions);
                // The attached NearResource is what onMarkerClick shows and what clearMarkers
                // matches on type.
                marker.setObject(nearResource);
                resourceMarkers.add(marker);
            }
        }
    }

    /**
     * 清除类型marker
     */
    private void clearMarkers(String type) {
        // Every resource marker added is checked, and only those whose attached NearResource has
        // this type are removed.
        List<Marker> markers = resourceMarkers;
        // markers is the same list as resourceMarkers, so removals change the field; i-- makes the
        // loop recheck the slot the next marker shifted into, e.g. removing index 2 moves the old
        // index 3 there.
        for (int i = 0; i < markers.size(); i++) {
            Marker marker = markers.get(i);
            Object object = marker.getObject();
            if (object instanceof NearResource && type.equals(((NearResource) object).getType())) {
                marker.remove();
                markers.remove(i--);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The map state goes into the same bundle that initMap later passes to mapView.onCreate
        // when the activity is recreated.
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.include_title_ib_left, R.id.near_filter_scenery, R.id.near_filter_food,
            R.id.near_filter_hotel, R.id.near_filter_shopping, R.id.near_filter_joy, R.id.near_location_ll})
    public void onClick(View view) {
        // The title back button finishes the activity and the locate button recentres on
        // selfLatLng at the current zoom; the five near_filter ids fall to default, as the
        // category chips built in initFilter carry their own listeners.
        switch (view.getId()) {
            case R.id.include_title_ib_left:
                finish();
                break;
            case R.id.near_location_ll://定位
                //移回当前位置
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(selfLatLng));
                break;
            default:
                break;
        }
    }

    /**
     * Bound to the same title button as onClick(View), so the binder calls it right after that
     * method on each tap; it does nothing.
     */
    @OnClick(R.id.include_title_ib_left)
    public void onClick() {
    }

    /**
     * Required by OnMapClickListener; map taps outside markers change nothing, so the bottom panel
     * stays as it is.
     */
    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only titled markers open the panel; resource markers are titled with their name, and the
        // cast below relies on such markers carrying a NearResource.
        if (Utils.isnotNull(marker.getTitle())) {
            final NearResource nearResource = (NearResource) marker.getObject();
            marker.showInfoWindow();
            //选中的时候显示在底部
            popBottomWindow(nearResource);
            llMarkeview.setVisibility(View.VISIBLE);
        }
        // Returning true marks the tap as handled, so AMap's default marker handling does not run
        // after the info window shown above.
        return true;
    }

    /**
     * Fills the bottom panel for one resource and replaces the image and arrow listeners each
     * time, so they act on the last marker tapped.
     */
    private void popBottomWindow(final NearResource nearResource) {
        // Loads the logo with corners rounded by 10 and falls back to the default banner if
        // loading fails.
        Glide.with(this).load(Utils.isHTTPImage(nearResource.getLogo())).transform(new GlideRoundTransform(this, 10)).error(R.mipmap.banner_default).into(ivNearImg);
        itemMapName.setText(nearResource.getName());
        itemMapScore.setText(nearResource.getCommentLevel() + "分");
        itemMapCommentTotal.setText(nearResource.getCommentNum() + "条评论");
        itemMapProduct.setText(nearResource.getProductNum() + "个相关产品");
        ivNearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the resource type to the detail page constant; a type matching none of the
                // five leaves 0 and the tap opens nothing.
                int type = 0;
                if (SCENERY.equals(nearResource.getType())) {
                    type = Constant.SCENIC;
                } else if (HOTEL.equals(nearResource.getType())) {
                    type = Constant.HOTEL;
                } else if (DINING.equals(nearResource.getType())) {
                    type = Constant.FOOD;
                } else if (SHOPPING.equals(nearResource.getType())) {
                    type = Constant.SHOPPING;
                } else if (RECREATION.equals(nearResource.getType())) {
                    type = Constant.RECREATION;
                }

                if (type != 0) {
                    RequestHtmlData.hrefHtmlPage(type, "" + nearResource.getId(),
                            nearResource.getName(), nearResource.getSummary(), nearResource.getLogo(), nearResource.getRescode());
                }

            }
        });
        ivNearMapGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Route planning needs the network, so without it only a toast is shown.
                if (!Utils.gethaveNet(NearMapActivity.this)) {
                    ShowToast.showText("网络错误，无法进行导航操作");
                } else {
                    Bundle b = new Bundle();
                    // The destination is passed as "lat,lon" text, with the address as label, or
                    // 目的地 when Utils.isnotNull rejects the address.
                    b.putString("endPoints", nearResource.getLat() + "," + nearResource.getLon());
                    b.putString("endAddr", Utils.isnotNull(nearResource.getAddress()) ? Utils.tr(nearResource.getAddress()) : "目的地");
                    Intent intent = new Intent(NearMapActivity.this, zRouteActivity.class);
                    intent.putExtras(b);
                    goToOtherClass(intent);
                }
            }
        });
    }

    /**
     * 检测当前位置
     */
    public void checKLocation() {
        // Site point from the app properties and last location from SpFile; both come back as
        // strings and are parsed here.
        commonLatLng = new LatLng(Double.valueOf(IApplication.getPropertiesValue("commonLat")), Double.valueOf(IApplication.getPropertiesValue("commonLng")));

        selfLatLng = new LatLng(Double.valueOf(SpFile.getString("lastLat")), Double.valueOf(SpFile.getString("lastLng")));

        //计算两个点间的实际距离（km）
        checkDistance = AMapUtils.calculateLineDistance(selfLatLng, commonLatLng) / 1000;

        // The request centre defaults to the user's own location; only answer "1" below replaces
        // it.
        latitude = Double.valueOf(SpFile.getString("lastLat"));
        longitude = Double.valueOf(SpFile.getString("lastLng"));

        if (checkDistance > 35) {
            Log.e("不在" + IApplication.getPropertiesValue("CITY_NAME") + "内");
            ShowDialog.showDialog(this, "", "系统检测到你并未在" + IApplication.getPropertiesValue("CITY_NAME") + "\n是否切换到" + IApplication.getPropertiesValue("CITY_NAME") + "?", new CompleteFuncData() {
                @Override
                public void success(String type) {
                    Log.e(type + "1111");
                    // "1" switches the request centre and camera to the site point before loading;
                    // "0" loads around the user's own location; any other answer loads nothing.
                    if ("1".equals(type)) {

                        if (!Utils.isnotNull(IApplication.getPropertiesValue("commonLat"))) {
                            ShowToast.showText("请传入站点经纬度信息");
                        } else {
                            latitude = Double.valueOf(IApplication.getPropertiesValue("commonLat"));
                            longitude = Double.valueOf(IApplication.getPropertiesValue("commonLng"));

                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(commonLatLng));
                            getData(0);
                        }

                    } else if ("0".equals(type)) {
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
     * 根据不同的type从网络请求数据
     *
     * @param sType 类型
     */
    public void getData(final int sType) {
        // Shows the loading dialog before the request, and onFinished closes it. Arguments go as
        // strings, with the type as index + 1 and longitude before latitude; e.g. index 2 requests
        // type "3" within distance of the current centre.
        loading();
        RequestData.getNearList((sType + 1) + "", distance + "", longitude + "", latitude + "", page + "", limitPage + "", new Callback.CacheCallback<String>() {

            @Override
            public boolean onCache(String s) {
                // Returning false leaves the reply to the network request rather than settling on
                // a cached copy.
                return false;
            }

            @Override
            public void onSuccess(String s) {
                ShowDialog.hideLoadingDialog();
                LogUtil.e("身边游数据-------" + s);
                try {
                    JSONObject data = new JSONObject(s);
                    // Code 0 means success; rows in "datas" are parsed one by one with Gson and
                    // appended to the category's cached list, then the whole list is drawn.
                    if (data.getInt("code") == 0) {
                        JSONArray jsonArray = data.getJSONArray("datas");
                        if (jsonArray.length() > 0) {
                            // "page" may be absent; the markers are drawn either way.
                            if (Utils.isnotNull(data.optJSONObject("page"))) {
                                data.getJSONObject("page");
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Gson gson = new Gson();
                                NearResource nearResource = gson.fromJson(jsonArray.getString(i), NearResource.class);
                                resourceList.get(sType).add(nearResource);
                            }
                            //for循环完结增加Marker
                            addMarkerToMap(resourceList.get(sType));

                        }
                    } else {
                        Log.e("身边游数据获取失败");
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged; no markers are drawn for this reply.
                    e.printStackTrace();
                    Log.e("身边游异常---" + e.toString());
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
                // Runs after success or error alike, closing this activity's dialog and asking
                // ShowDialog to hide its loading dialog.
                dismiss();
                ShowDialog.hideLoadingDialog();
            }
        });
    }

    /**
     * Creates the dialog on first use and shows the same instance for each request.
     */
    public void loading() {
        if (alertDialog == null)
            alertDialog = ShowDialog.getDialog(this, "数据加载中~").create();
        alertDialog.show();
    }

    /**
     * Relies on loading having run first; getData always calls loading before starting the request
     * whose onFinished calls this.
     */
    public void dismiss() {
        alertDialog.dismiss();
    }


}
