/*
 * Shows nearby resources of one category either on an AMap map as markers or in a pull-down list,
 * and shows a detail bar for a tapped marker. onCreate inflates the layout, binds views with
 * ButterKnife and initializes the map, and the lifecycle overrides forward each activity callback
 * to the MapView. A filter change sets type, marker title and icon together, resets the list and
 * clears the map. addMarkerToMap tags each marker with the resource's index, so onMarkerClick can
 * find it in nearList and hand it to popBottomWindow, which fills the bar and wires its image,
 * route and phone actions.
 */
package com.dravevel.android.ui.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import basic.amaputil.zRouteActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.dravevel.android.adapter.CommonAdapter.CommonAdapter;
import com.dravevel.android.adapter.CommonAdapter.GlideRoundTransform;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.NearResource;
import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.android.view.CenterDrawableRadioButton;
import com.dravevel.android.view.DialogPopup;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.common.qdl.R;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;

/**
 * Describe:附近资源的使用高德地图定位功能
 */

public class FoundNearActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener, PullDownView.OnPullDownListener {
    @Bind(R.id.include_title_ib_left)
    ImageButton includeTitleIbLeft;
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
    @Bind(R.id.near_filter_scenery)
    CenterDrawableRadioButton nearFilterScenery;
    @Bind(R.id.near_filter_food)
    CenterDrawableRadioButton nearFilterFood;
    @Bind(R.id.near_filter_hotel)
    CenterDrawableRadioButton nearFilterHotel;
    @Bind(R.id.near_filter_shopping)
    CenterDrawableRadioButton nearFilterShopping;
    @Bind(R.id.near_filter_joy)
    CenterDrawableRadioButton nearFilterJoy;
    @Bind(R.id.rg_near_filter)
    RadioGroup rgNearFilter;
    @Bind(R.id.amap_near_list)
    MapView amapNearList;
    @Bind(R.id.include_resource_et_search)
    EditText includeResourceEtSearch;
    @Bind(R.id.near_list_layout)
    LinearLayout nearListLayout;
    @Bind(R.id.iv_near_img)
    ImageView ivNearImg;
    @Bind(R.id.fl_near_img)
    FrameLayout flNearImg;
    @Bind(R.id.tv_near_map_name)
    TextView tvNearMapName;
    @Bind(R.id.tv_near_map_phone)
    TextView tvNearMapPhone;
    @Bind(R.id.ll_near_map_phone)
    LinearLayout llNearMapPhone;
    @Bind(R.id.tv_near_map_address)
    TextView tvNearMapAddress;
    @Bind(R.id.iv_near_map_go)
    ImageView ivNearMapGo;
    @Bind(R.id.ll_markeview)
    LinearLayout llMarkeview;
    @Bind(R.id.va_near_tab)
    RelativeLayout vaNearTab;
    @Bind(R.id.ll_near)
    LinearLayout llNear;
    @Bind(R.id.pulldown_list)
    PullDownView pulldownList;

    private Gson mGson;
    private ListView mListView;

    /**
     * Toggle for the right title button. From 1 a click sets 0 and shows the map; from 0 it sets 1
     * and shows the list. Any other value makes the button do nothing.
     */
    private int state = 1;
    private double selfLat = 0, selfLon = 0;
    /**
     * Fixed start point that initMap uses to center the camera before any resource is loaded.
     */
    private double currentLat = 26.608158;
    private double currentLong = 101.724102;
    private double lat;
    private double lng;
    private double distance = 0;
    private boolean isState = false;
    private String type = "scenery";//type由筛选器改变，默认是景点
    /**
     * Backing list for marker clicks: each marker's snippet is an index into this list.
     */
    private List<NearResource> nearList = new ArrayList<>();
    private CommonAdapter<NearResource> adapter;
    private int total;

    private AMap aMap;
    private LatLng currentLatLng;
    private String markerTitle = "景点信息";
    /**
     * Icon for markers added after the last filter change. onCheckedChanged keeps it in step with
     * markerTitle and type.
     */
    private int markerIcon = R.mipmap.found_exploring_scenery_positioning_tags;
    private View contentView = null;
    private LinearLayout llFooter;
    private DecimalFormat decimalFormat;

    private TextView tvName;
    private TextView tvPhone;
    private LinearLayout llPhone;
    private TextView tvAddress;
    private ImageView ivGoHere;
    private DialogPopup nearPopup = null;
    private FrameLayout flDetail;
    private ImageView ivImage;
    private LatLng selfLatLng;
    private LatLng mLatLng;
    /**
     * Records which of map (0) or list (1) setMapViewVisible last showed; child 2 leaves it
     * unchanged.
     */
    private int currentChild = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_near);
        // Binding must come before the next line, which reads the list view out of the bound
        // pulldownList.
        ButterKnife.bind(this);
        mListView = pulldownList.getListView();
        // Passes the saved state on because the MapView has to receive onCreate before its map is
        // used.
        initMap(savedInstanceState);
    }


    /**
     * Sets this activity as the pull-down listener and shows only the header. When an adapter
     * exists, it is given the current type before being attached to the list.
     */
    private void initPullToRefresh() {
        pulldownList.setOnPullDownListener(this);
        pulldownList.setHideFooter();
        pulldownList.setShowHeader();

        if (adapter != null) {
            adapter.setType(type);
            mListView.setAdapter(adapter);
        }
    }

    /**
     * Child 0 shows the map and hides the list, leaving the detail bar as it was. Child 1 hides
     * the map and the marker detail bar and shows the list. Child 2 hides all three without
     * recording currentChild. Any other value changes nothing.
     */
    public void setMapViewVisible(int child) {//child控制哪个布局的显示与隐藏
        if (child == 0) {
            currentChild = 0;
            amapNearList.setVisibility(View.VISIBLE);
            nearListLayout.setVisibility(View.GONE);
        } else if (child == 1) {
            currentChild = 1;
            amapNearList.setVisibility(View.GONE);
            llMarkeview.setVisibility(View.GONE);
            nearListLayout.setVisibility(View.VISIBLE);

        } else if (child == 2) {
            amapNearList.setVisibility(View.GONE);
            llMarkeview.setVisibility(View.GONE);
            nearListLayout.setVisibility(View.GONE);
        }
    }

    @Event({R.id.include_title_ib_left, R.id.include_title_ib_right})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.include_title_ib_left:
                finish();
                break;
            case R.id.include_title_ib_right://此按钮可以切换列表模式和地图模式
                // Example: from the starting state 1, the first click sets 0 and shows the map,
                // and the second click sets 1 and shows the list.
                if (state == 0) {
                    state = 1;
                    setMapViewVisible(1);
                    Log.e("跳转地图");
                } else if (state == 1) {
                    state = 0;
                    setMapViewVisible(0);
                    Log.e("跳转列表");
                }
                break;
        }
    }

    /**
     * Describe:地图初始化工作
     */
    public void initMap(Bundle savedInstanceState) {
        Log.e("initMap---Start");
        // Looks the map view up again by id, which gives the same view ButterKnife bound. It then
        // forwards onCreate, which the MapView needs before getMap.
        amapNearList = (MapView) findViewById(R.id.amap_near_list);
        amapNearList.onCreate(savedInstanceState);
        // The setup runs only while aMap is unset, so the camera, the listeners and the zoom
        // controls are applied once.
        if (aMap == null) {
            aMap = amapNearList.getMap();
            Log.e(currentLat + "-->" + currentLong);
            LatLng marker1 = new LatLng(currentLat, currentLong);
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker1));
            // Zoom 12 is the same level addMarkerToMap uses for twenty resources or fewer.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
            aMap.setOnMapClickListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.getUiSettings().setZoomControlsEnabled(true);
        }
    }

    private void getData() {
        if (aMap != null) {
            // Removes all markers so that a new category does not appear on top of the previous
            // one.
            aMap.clear();
        }
        if (type.equals("scenery")) {
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The snippet holds an index, not an id. A non-numeric snippet throws
        // NumberFormatException. The index is read against nearList, so the lookup only matches
        // when the markers were added from that list.
        int index = Integer.parseInt(marker.getSnippet());//snippet保存的是资源在列表中的序号
        Log.e(index + "***************");
        popBottomWindow(nearList.get(index));
        llMarkeview.setVisibility(View.VISIBLE);
        // Returning true tells AMap the click is handled, so its default marker behavior is
        // skipped.
        return true;
    }

    /**
     * Describe:筛选器切换方法，根据id（资源类型来切换）
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id not listed here keeps the previous type, title and icon, but the list and map are
        // still reset below.
        switch (checkedId) {
            case R.id.near_filter_scenery:
                type = "scenery";
                markerTitle = "景点信息";
                markerIcon = R.mipmap.found_exploring_scenery_positioning_tags;
                Log.e("景点");
                break;
            case R.id.near_filter_food:
                type = "dining";
                markerTitle = "美食信息";
                markerIcon = R.mipmap.found_travel_around_map_restaurant;
                Log.e("美食");
                break;
            case R.id.near_filter_hotel:
                type = "hotel";
                markerTitle = "酒店信息";
                markerIcon = R.mipmap.found_travel_around_map_attractions;
                Log.e("酒店");
                break;
            case R.id.near_filter_shopping:
                type = "shopping";
                markerTitle = "购物信息";
                markerIcon = R.mipmap.found_travel_around_map_shopping;
                Log.e("购物");
                break;
            case R.id.near_filter_joy:
                type = "recreation";
                markerTitle = "娱乐信息";
                markerIcon = R.mipmap.found_travel_around_map_entertainment;
                Log.e("娱乐");
                break;
        }
        // Scrolls the list to its top and starts a refresh, then clears the map so the old
        // category's markers disappear.
        mListView.setSelection(0);
        pulldownList.autoRefresh();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle override calls super first and then forwards the same callback to the
        // MapView, which AMap requires to draw and release the map.
        amapNearList.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        amapNearList.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        amapNearList.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state into the bundle that onCreate later passes to
        // initMap.
        amapNearList.onSaveInstanceState(outState);
    }

    private class RequestData {

    }

    private void addMarkerToMap(List<NearResource> datas) {
        // More than twenty resources zoom to 15, and twenty or fewer zoom to 12. For example, 21
        // entries give 15 and 20 entries give 12.
        if (datas.size() > 20) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        } else {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        }
        // j is the entry's index in datas, skipped entries included, so the snippet points at the
        // resource that onMarkerClick looks up.
        int j = -1;
        for (NearResource nearResource : datas) {
            j++;
            double xlat = 0;
            double xlng = 0;
            //防止经纬度为空
            try {
                xlat = Double.parseDouble(nearResource.getLat());
                xlng = Double.parseDouble(nearResource.getLon());
                // Entries whose longitude is zero, negative or NaN are skipped; latitude gets no
                // such check.
                if (!(xlng > 0)) {
                    continue;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                continue;
            }
            // Anchor (0.5, 1) puts the bottom centre of the icon on the position. The title and
            // icon come from the current filter.
            aMap.addMarker(new MarkerOptions().anchor(0.5f, 1)
                    .position(new LatLng(xlat, xlng)).title(markerTitle).snippet(j + "")
                    .draggable(true)
                    .icon(BitmapDescriptorFactory.fromResource(markerIcon)));
        }
    }

    /**
     * Describe: 在底部详情栏显示所选资源的信息
     */

    private void popBottomWindow(final NearResource nearResource) {
        // The detail views are looked up again on each call and stored in fields; they are the
        // same views bound to the ButterKnife fields.
        llPhone = (LinearLayout) findViewById(R.id.ll_near_map_phone);
        tvName = (TextView) findViewById(R.id.tv_near_map_name);
        tvPhone = (TextView) findViewById(R.id.tv_near_map_phone);
        tvAddress = (TextView) findViewById(R.id.tv_near_map_address);
        flDetail = (FrameLayout) findViewById(R.id.fl_near_img);
        ivGoHere = (ImageView) findViewById(R.id.iv_near_map_go);
        ivImage = (ImageView) findViewById(R.id.iv_near_img);

        // A missing name, phone or address shows "-". Name and address pass through Utils.tr,
        // while the phone is shown as is.
        tvName.setText(Utils.isnotNull(nearResource.getName()) ? Utils.tr(nearResource.getName()) : "-");
        tvPhone.setText(Utils.isnotNull(nearResource.getPhone()) ? nearResource.getPhone() : "-");
        tvAddress.setText(Utils.isnotNull(nearResource.getAddress()) ? Utils.tr(nearResource.getAddress()) : "-");
        // The logo is loaded with its corners rounded by GlideRoundTransform at 10, and
        // banner_default is shown if loading fails.
        Glide.with(this)
                .load(Utils.isHTTPImage(nearResource.getLogo()))
                .transform(new GlideRoundTransform(this, 10))
                .error(R.mipmap.banner_default)
                .into(ivImage);

        // Each call replaces all three listeners, so they always act on the resource from the most
        // recent marker tap.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only scenery, dining and hotel build a bundle with type and id and then show a
                // toast; other types show a short no-detail toast.
                if (type.equals("scenery") || type.equals("dining") || type.equals("hotel")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putString("id", nearResource.getId());
                    ShowToast.showText("详情页");
                } else {
                    Toast.makeText(FoundNearActivity.this, "暂无详情", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ivGoHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network connection only a toast is shown, and the route screen is not
                // opened.
                if (!Utils.gethaveNet(FoundNearActivity.this)) {
                    ShowToast.showText("网络错误，无法进行导航操作");
                } else {
                    Bundle bundle = new Bundle();
                    // The destination is built as "lat,lon" text from the raw strings; for
                    // example, lat 26.60 and lon 101.72 give "26.60,101.72". The address falls
                    // back to a fixed destination label.
                    bundle.putString("endPoints", nearResource.getLat() + "," + nearResource.getLon());
                    bundle.putString("endAddr", Utils.isnotNull(nearResource.getAddress()) ? Utils.tr(nearResource.getAddress()) : "目的地");
                    Intent intent = new Intent(FoundNearActivity.this, zRouteActivity.class);
                    intent.putExtras(bundle);
                    goToOtherClass(intent);

                }
            }
        });

        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the raw phone value, not the "-" that is displayed when the phone is
                // missing.
                Utils.justCall(nearResource.getPhone());
            }
        });
    }

    /**
     * Dismisses nearPopup only when one has been set.
     */
    private void dissmisPupupWindow() {
        if (nearPopup != null) {
            nearPopup.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh clears the map through getData, just as a filter change does.
        getData();
    }

    @Override
    public void onMore() {

    }
}
