/*
 * Shows a pageable list of hotels that can be narrowed by sort order, distance, price, star level,
 * service, bed and breakfast filters and a date range. initView reads the starting filters from
 * the launching intent, wires the pull list, the sort radio group and the price panel, builds the
 * adapter and requests page 1. Tab clicks, panel listeners and popup window callbacks only store
 * choices in the shared query fields. getData sends all of those fields and is called from
 * initView, onRefresh, onMore and a sort choice. onSuccess parses the reply into hotelList, which
 * the adapter renders, and onFinished hides the loading dialogs and ends the pull states.
 */
package com.dravevel.android.ui.index;

import android.app.AlertDialog;
import android.os.Bundle;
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
import com.dravevel.android.common.CommonWindow;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.DateUtil;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDateDialog;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.UIUtils;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.HotelEntity;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestHtmlData;
import com.dravevel.android.ui.found.NearMapActivity;
import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.android.view.CenterDrawableTextView;
import com.dravevel.android.view.MyRadioGroup;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.android.view.rangbar.RangeSeekBar;
import com.dravevel.common.qdl.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Acts as the pull listener for hotelList2 and as the row click listener for its ListView.
 * initView registers it for both.
 */
public class HotelListActivity extends BaseActivity implements PullDownView.OnPullDownListener, AdapterView.OnItemClickListener{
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
    @Bind(R.id.hotel_choose_reorder)
    CenterDrawableTextView hotelChooseReorder;
    @Bind(R.id.scenic_choose_distance)
    CenterDrawableTextView scenicChooseDistance;
    @Bind(R.id.scenic_choose_price)
    CenterDrawableTextView scenicChoosePrice;
    @Bind(R.id.scenic_choose_filter)
    CenterDrawableTextView scenicChooseFilter;
    @Bind(R.id.ll_scenic_choose)
    LinearLayout llScenicChoose;
    @Bind(R.id.hotel_list2)
    PullDownView hotelList2;
    @Bind(R.id.ib_load_error)
    ImageButton ibLoadError;
    @Bind(R.id.include_no_data_name)
    TextView includeNoDataName;
    @Bind(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @Bind(R.id.framelayout_tabindex)
    FrameLayout framelayoutTabindex;
    @Bind(R.id.animator_hotel2)
    ViewAnimator animatorHotel2;
    @Bind(R.id.activity_hotel_list2)
    LinearLayout activityHotelList2;
    @Bind(R.id.hotel_choose_date)
    ImageView hotelChooseDate;
    @Bind(R.id.hotel_start_date)
    TextView hotelStartDate;
    @Bind(R.id.hotel_end_date)
    TextView hotelEndDate;
    @Bind(R.id.hotel_choose_name)
    EditText hotelChooseName;
    @Bind(R.id.hotel_choose_map)
    ImageView hotelChooseMap;
    @Bind(R.id.rg_filter_items)
    RadioGroup rgFilterItems;
    @Bind(R.id.hsv_filter_items)
    ScrollView hsvFilterItems;
    @Bind(R.id.choose_hotel_level)
    TextView chooseHotelLevel;
    @Bind(R.id.choose_hotel_level_two)
    LinearLayout chooseHotelLevelTwo;
    @Bind(R.id.choose_hotel_level_three)
    LinearLayout chooseHotelLevelThree;
    @Bind(R.id.choose_hotel_level_four)
    LinearLayout chooseHotelLevelFour;
    @Bind(R.id.choose_hotel_level_five)
    LinearLayout chooseHotelLevelFive;
    @Bind(R.id.choose_ranger)
    RangeSeekBar chooseRanger;
    @Bind(R.id.choose_price_all)
    RadioButton choosePriceAll;
    @Bind(R.id.choose_price_1)
    RadioButton choosePrice1;
    @Bind(R.id.choose_price_2)
    RadioButton choosePrice2;
    @Bind(R.id.choose_price_3)
    RadioButton choosePrice3;
    @Bind(R.id.choose_price_4)
    RadioButton choosePrice4;
    @Bind(R.id.choose_price_5)
    RadioButton choosePrice5;
    @Bind(R.id.choose_hotel_price)
    MyRadioGroup chooseHotelPrice;
    @Bind(R.id.choose_hotel_cancel)
    TextView chooseHotelCancel;
    @Bind(R.id.choose_hotel_sure)
    TextView chooseHotelSure;
    @Bind(R.id.activity_choose_level)
    LinearLayout activityChooseLevel;

    private String startDate = "";//开始时间
    private String endDate = "";//结束时间
    /**
     * Filled from the hotel_order string array the first time the sort tab opens, then reused on
     * later opens.
     */
    private String[] orderList = null;
    private String order = "";//排序筛选字段
    private String sort = "";//排序字段
    /**
     * Set to "1" or "2" when the sort item tagged "3" or "4" is picked. The sort tab maps it back
     * to order "3" or "4" so that item shows as the current one.
     */
    private String sortScore = "";

    //其他搜索条件
    private int page = 1;//页码
    private int limitPage = 10;//每页条数
    private List<HotelEntity> hotelList = new ArrayList<>();//酒店集合
    private CommonAdapter<HotelEntity> commonAdapter = null;//适配器
    private String region = "";//区域
    /**
     * Read from the page object of a reply. While it is still 0, page 1 already meets page >=
     * totalPage, so the footer stays hidden.
     */
    private int totalPage = 0;//总页数
    private int total = 0;//总条数
    private String distance = "";//距离
    private String hotLat = "";//纬度
    private String hotLng = "";//经度
    private String startPrice = "";//最低价
    private String endPrice = "";//最高价
    private String level = "";//星级
    private String serviceId = "";
    private String bedValue = "";//bed
    private String breakfast = "";//早餐
    private String areaCode = "";//区域编码
    private String name = "";//酒店名称
    private int filterType = 1;

    /**
     * The inner list of hotelList2, taken in initView. setDataAdapter and onItemClick rely on it
     * being set first.
     */
    private ListView listView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_list2);
        // Binding must come after setContentView and before initView, because initView uses the
        // bound fields at once.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        includeTitleTv.setText("酒店");
        // The distance window callback may replace this region later.
        region = IApplication.getPropertiesValue("region");
        listView = hotelList2.getListView();
        hotelList2.setHideFooter();//去掉底部，默认隐藏
        hotelList2.setOnPullDownListener(this);//监听
        listView.setOnItemClickListener(this);
        rgFilterItems.setOnCheckedChangeListener(filterItemCheckChange);

        // getStringExtra returns null for a missing extra. That replaces the empty default, and
        // getData sends the null until a panel sets the field.
        startPrice = getIntent().getStringExtra("startPrice");
        endPrice = getIntent().getStringExtra("endPrice");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        level = getIntent().getStringExtra("level");
        name = getIntent().getStringExtra("name");
        Log.e(level+"--"+startPrice + "--" + endPrice + "--" + startDate + "--" + endDate);
        // A date missing from the intent shows a placeholder instead of an empty label.
        hotelStartDate.setText(Utils.isnotNull(startDate) ? startDate : "暂无");
        hotelEndDate.setText(Utils.isnotNull(endDate) ? endDate : "暂无");
        // The panel listeners and the adapter must exist before getData, so they are set up first
        // and are ready when the first reply arrives.
        setPrice();
        setDataAdapter();
        getData();
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.choose_hotel_cancel, R.id.choose_hotel_sure, R.id.include_title_ib_left, R.id.hotel_choose_date, R.id.hotel_choose_map, R.id.hotel_choose_reorder, R.id.scenic_choose_price, R.id.scenic_choose_filter, R.id.scenic_choose_distance, R.id.framelayout_tabindex, R.id.hotel_choose_name})
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel and confirm both close the price panel and clear the price tab's selected
            // state. Neither reloads the list, so the chosen price and level wait in their fields
            // until the next getData.
            case R.id.choose_hotel_cancel:
                scenicChoosePrice.setSelected(false);
                activityChooseLevel.setVisibility(View.GONE);
                break;
            case R.id.choose_hotel_sure://价格确认
                scenicChoosePrice.setSelected(false);
                activityChooseLevel.setVisibility(View.GONE);
                break;
            case R.id.include_title_ib_left:
                finish();
                break;
            case R.id.scenic_choose_distance://距离

                hotelChooseReorder.setSelected(false);
                activityChooseLevel.setVisibility(View.GONE);
                // Toggles this tab while the other tabs are cleared, so at most one tab shows as
                // selected.
                scenicChooseDistance.setSelected(scenicChooseDistance.isSelected() ? false : true);
                scenicChooseFilter.setSelected(false);
                scenicChoosePrice.setSelected(false);

                // The window gets the current distance, region and coordinates, and its callback
                // writes back new values. latlng is split only when it has exactly two
                // comma-separated parts, for example "30.5,114.3" gives hotLat "30.5" and hotLng
                // "114.3". Otherwise the old coordinates are kept.
                CommonWindow.LocationWindow(llScenicChoose, getResources().getStringArray(R.array.hotel_distance_type), distance, region, hotLat, hotLng, new CommonWindow.WindowCallBack() {
                    @Override
                    public void windowCallBack(String dis, String latlng, String reg) {
                        distance = dis;
                        region = reg;
                        if (Utils.isnotNull(latlng)) {
                            String[] data = latlng.split(",");
                            if (data != null && data.length == 2) {
                                hotLat = data[0];
                                hotLng = data[1];
                            }
                        }
                        scenicChooseDistance.setSelected(false);
                    }
                });

                break;
            case R.id.hotel_choose_date://选择日期
                activityChooseLevel.setVisibility(View.GONE);
                // The first and last dates of the picked list become the start and end dates,
                // formatted with DateUtil.dateYMD. A one-day pick gives the same start and end,
                // and the list must hold at least one date because get(0) is read.
                ShowDateDialog.showDateDialog(this, new ShowDateDialog.dateCallBack() {
                    @Override
                    public void dateBack(List<Date> dateList) {
                        Log.e("选择的日期-----" + dateList.toString());
                        startDate = DateUtil.getDateTime(DateUtil.dateYMD, dateList.get(0));
                        endDate = DateUtil.getDateTime(DateUtil.dateYMD, dateList.get(dateList.size() - 1));
                        hotelStartDate.setText(startDate);
                        hotelEndDate.setText(endDate);
                    }
                });
                break;
            case R.id.hotel_choose_map://地图

                goToOtherClass(NearMapActivity.class);

                break;
            case R.id.hotel_choose_reorder://排序
                activityChooseLevel.setVisibility(View.GONE);
                hotelChooseReorder.setSelected(!hotelChooseReorder.isSelected());
                scenicChoosePrice.setSelected(false);
                scenicChooseFilter.setSelected(false);
                scenicChooseDistance.setSelected(false);


                if(orderList == null || orderList.length < 1){
                    orderList = getResources().getStringArray(R.array.hotel_order);
                }
                // Maps a score sort back to its item tag: sortScore "1" selects order "3" and "2"
                // selects "4". Any other value leaves order as it was.
                if(sortScore.equals("1")){
                    order = "3";
                }else if(sortScore.equals("2")){
                    order = "4";
                }
                // Passes the radio group, the item list and the current order to
                // UIUtils.addFilters, then shows the scroll view that holds the group.
                // filterItemCheckChange hides it again once an item is checked.
                UIUtils.addFilters(this, rgFilterItems, orderList, order, 1);
                hsvFilterItems.setVisibility(View.VISIBLE);
                break;
            case R.id.scenic_choose_price://价格
                scenicChooseDistance.setSelected(false);
                scenicChooseFilter.setSelected(false);
                hotelChooseReorder.setSelected(false);
                scenicChoosePrice.setSelected(scenicChoosePrice.isSelected() ? false : true);
                // The price tab is the only one that shows activityChooseLevel. Every other tab
                // hides it, and cancel or confirm also hide it.
                activityChooseLevel.setVisibility(View.VISIBLE);
                break;
            case R.id.scenic_choose_filter://筛选
                scenicChooseFilter.setSelected(scenicChooseFilter.isSelected() ? false : true);
                hotelChooseReorder.setSelected(false);
                scenicChoosePrice.setSelected(false);
                scenicChooseDistance.setSelected(false);
                activityChooseLevel.setVisibility(View.GONE);

                // The filter window receives the current service, bed and breakfast values, and
                // its callback replaces all three.
                CommonWindow.FilterWindow(llScenicChoose, serviceId, bedValue, breakfast, new CommonWindow.WindowCallBack() {
                    @Override
                    public void windowCallBack(String id, String bed, String fast) {
                        Log.e(id + "," + bed + "," + fast);
                        serviceId = id;
                        bedValue = bed;
                        breakfast = fast;
                        scenicChooseFilter.setSelected(false);
                    }
                });
                break;
        }
    }

    /**
     * 选择范围
     */
    public void setPrice() {


        // The range bar reports type 0 for its low end and type 1 for its high end. Any other type
        // changes nothing.
        RangeSeekBar.SeekBarCallBack seekBarCallBack=new RangeSeekBar.SeekBarCallBack() {
            @Override
            public void callBack(String price, int type) {
                Log.e("价格-----" + startPrice + "," + endPrice);
                if(type==0){
                   startPrice=price;
                }else if(type==1){
                    endPrice=price;
                }
            }
        };
        chooseRanger.setCallBack(seekBarCallBack);


        // The all-levels row starts selected. Each row's listener sets level and selects only its
        // own row; for example, tapping the four-star row sets level to "hotelStarLevel_4" and the
        // all-levels row sets it to "".
        chooseHotelLevel.setSelected(true);
        //星级
        chooseHotelLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                level = "";
                chooseHotelLevel.setSelected(true);
                chooseHotelLevelTwo.setSelected(false);
                chooseHotelLevelThree.setSelected(false);
                chooseHotelLevelFour.setSelected(false);
                chooseHotelLevelFive.setSelected(false);
            }
        });

        chooseHotelLevelTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                level = "hotelStarLevel_2";
                chooseHotelLevel.setSelected(false);
                chooseHotelLevelTwo.setSelected(true);
                chooseHotelLevelThree.setSelected(false);
                chooseHotelLevelFour.setSelected(false);
                chooseHotelLevelFive.setSelected(false);
            }
        });

        chooseHotelLevelThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                level = "hotelStarLevel_3";
                chooseHotelLevel.setSelected(false);
                chooseHotelLevelTwo.setSelected(false);
                chooseHotelLevelThree.setSelected(true);
                chooseHotelLevelFour.setSelected(false);
                chooseHotelLevelFive.setSelected(false);
            }
        });

        chooseHotelLevelFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                level = "hotelStarLevel_4";
                chooseHotelLevel.setSelected(false);
                chooseHotelLevelTwo.setSelected(false);
                chooseHotelLevelThree.setSelected(false);
                chooseHotelLevelFour.setSelected(true);
                chooseHotelLevelFive.setSelected(false);
            }
        });

        chooseHotelLevelFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                level = "hotelStarLevel_5";
                chooseHotelLevel.setSelected(false);
                chooseHotelLevelTwo.setSelected(false);
                chooseHotelLevelThree.setSelected(false);
                chooseHotelLevelFour.setSelected(false);
                chooseHotelLevelFive.setSelected(true);
            }
        });

        //价格
        chooseHotelPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {

                // Each price radio fixes startPrice at "0" and sets endPrice to its cap, so
                // choose_price_3 gives 0 to 450 and the all option sends "0" for both. A radio
                // pick and a range bar move overwrite each other's values.
                switch (id) {
                    case R.id.choose_price_all:
                        startPrice = "0";
                        endPrice = "0";
                        break;
                    case R.id.choose_price_1:
                        startPrice = "0";
                        endPrice = "150";
                        break;
                    case R.id.choose_price_2:
                        startPrice = "0";
                        endPrice = "300";
                        break;
                    case R.id.choose_price_3:
                        startPrice = "0";
                        endPrice = "450";
                        break;
                    case R.id.choose_price_4:
                        startPrice = "0";
                        endPrice = "600";
                        break;
                    case R.id.choose_price_5:
                        startPrice = "0";
                        endPrice = "1000";
                        break;

                }
            }
        });

    }

    /**
     * 设置适配器
     */
    public void setDataAdapter() {
        // The adapter holds the same hotelList instance that onSuccess fills, so
        // notifyDataSetChanged is all a reply needs. Assigning a new list to hotelList would leave
        // the adapter showing the old one.
        hotelList.clear();//清空集合数据
        commonAdapter = new CommonAdapter<HotelEntity>(HotelListActivity.this, hotelList, R.layout.item_list_hotel) {
            @Override
            public void convert(ViewHolder holder, HotelEntity hotelEntity) {
                holder.setText(R.id.item_hotel_name,hotelEntity.getName());
                holder.setText(R.id.item_hotel_address,hotelEntity.getAddress());
                holder.setText(R.id.item_hotel_comment_total,hotelEntity.getCommentNum()+"条评论");
                holder.setText(R.id.item_hotel_product,hotelEntity.getProductNum()+"个相关产品");
                // This local level only builds the star text for one row. It shadows the
                // activity's level filter field.
                String level = "";
                holder.setVisible(R.id.item_hotel_level,true);
                // Maps level codes to the label shown, for example "hotelStarLevel_3" shows three
                // stars and "hotelStarLevel_00" shows the unrated text. Any other code leaves the
                // label empty.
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

                holder.setText(R.id.item_hotel_level,level);
                holder.setText(R.id.item_hotel_score,hotelEntity.getCommentLevel()+"分");
                holder.setText(R.id.item_hotel_price,hotelEntity.getPrices());
                // Glide shows the default banner while the logo loads and again if the load fails.
                Glide.with(HotelListActivity.this).load(hotelEntity.getLogobig()).error(R.mipmap.banner_default).placeholder(R.mipmap.banner_default).into((ImageView) holder.getView(R.id.item_hotel_img));
                // Only the exact string "1" shows the recommend badge. Any other value, null
                // included, hides it.
                if("1".equals(hotelEntity.getRecommend())){
                    holder.setVisible(R.id.item_hotel_recommend,true);
                }else{
                    holder.setVisible(R.id.item_hotel_recommend,false);
                }
            }
        };
        listView.setAdapter(commonAdapter);
    }

    /**
     * 网络获取数据
     */
    public void getData() {
        loading();
        // Every query value is sent as a string, so the second page sends page "2" with limit
        // "10".
        RequestData.getHotelList(region, startPrice, endPrice, areaCode,
                startDate, endDate, name, hotLat, hotLng,
                limitPage + "", page + "", sort, sortScore,
                bedValue, breakfast, level, serviceId, distance,
                new Callback.CacheCallback<String>() {
                    @Override
                    public boolean onCache(String s) {
                        // The cached text is ignored here; the list is filled only in onSuccess.
                        return false;
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.e("酒店----->" + s);
                        // Child 0 is shown first, so only an empty reply or a parse failure
                        // switches to child 1 below.
                        animatorHotel2.setDisplayedChild(0);
                        // Only page 1 clears the list and later pages append to it. onRefresh
                        // resetting page to 1 is what replaces the old results.
                        if (1 == page) {
                            hotelList.clear();//清空集合数据
                        }
                        JSONObject json = null;
                        try {
                            json = new JSONObject(s);
                            // A reply counts as data only when code is 0 and datas is non-empty.
                            // An empty page 1 shows child 1 over the cleared list, and a missing
                            // code or datas key throws JSONException, which is handled below.
                            if (json.getInt("code") == 0 && json.getJSONArray("datas").length() > 0) {
                                // The page object is optional. Without it, totalPage keeps its
                                // last value.
                                if(Utils.isnotNull(json.optJSONObject("page"))){
                                    JSONObject pageJSON=json.getJSONObject("page");
                                    totalPage=pageJSON.getInt("totalPage");
                                    total=pageJSON.getInt("total");
                                    Log.e("条数----"+total+"----"+totalPage);
                                }
                                JSONArray array = json.getJSONArray("datas");
                                for (int i = 0; i < array.length(); i++) {
                                    Gson gson = new Gson();
                                    // Each array element is read as a JSON string and mapped field
                                    // by field onto HotelEntity.
                                    HotelEntity hotel = gson.fromJson(array.getString(i), HotelEntity.class);
                                    hotelList.add(hotel);
                                }
                                Log.e("酒店数据----" + hotelList.toString());
                                commonAdapter.notifyDataSetChanged();
                                // For example, with totalPage 3 the footer stays for pages 1 and 2
                                // and is hidden once page 3 loads.
                                if (page >= totalPage) {
                                    hotelList2.setHideFooter();
                                } else {
                                    hotelList2.setShowFooter();
                                }

                            } else {
                                animatorHotel2.setDisplayedChild(1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Page 1 was cleared above: the list shows what is left, or the other child.
                            commonAdapter.notifyDataSetChanged();
                            animatorHotel2.setDisplayedChild(hotelList.isEmpty() ? 1 : 0);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        Log.e( throwable.toString());
                        animatorHotel2.setDisplayedChild(0);
                        // A failed load-more goes back to the last loaded page.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {

                    }

                    @Override
                    public void onFinished() {
                        // Hides both the shared loading dialog and this activity's alertDialog,
                        // then tells the pull header and footer that the load has ended.
                        ShowDialog.hideLoadingDialog();
                        dismiss();
                        hotelList2.RefreshComplete();
                        hotelList2.notifyDidMore();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes onSuccess clear the list before adding rows.
        page = 1;
        getData();
    }

    @Override
    public void onMore() {
        // The page number goes up before the request (a failed request takes it back). The footer is
        // only shown while page is below totalPage.
        page++;
        getData();
    }

    /**
     * 详情
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // List positions run one ahead of hotelList indexes, so position 1 opens hotelList.get(0).
        HotelEntity hotelEntity=hotelList.get(position-1);
        // Passes the hotel id, the name twice, the large logo and the resource code to the HTML
        // detail page for Constant.HOTEL.
        RequestHtmlData.hrefHtmlPage(Constant.HOTEL, hotelEntity.getId() + "", hotelEntity.getName(), hotelEntity.getName(), hotelEntity.getLogobig(),hotelEntity.getResourcecode());
    }


    /**
     * 过滤选择
     */
    RadioGroup.OnCheckedChangeListener filterItemCheckChange = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Checking any item closes the sort list and clears the sort tab's selected state.
            hsvFilterItems.setVisibility(View.GONE);
            hotelChooseReorder.setSelected(false);

            RadioButton rb = (RadioButton) group.findViewById(checkedId);
            if (rb != null) {
                // toString is called on the tag, so every radio in the group must carry one. Tags
                // "1" and "2" set sort and tags "3" and "4" set sortScore, while the other field
                // keeps its previous value.
                String item = rb.getTag().toString().trim();
                String itemName = rb.getText().toString().trim();
                // A new sort starts again from the first page, so the reply replaces the list
                // instead of appending to it.
                page = 1;

                if(item.equals("1")){
                    sort = "1";
                } else if(item.equals("2")){
                    sort = "2";
                } else if("3".equals(item)){
                    sortScore = "1";
                } else if("4".equals(item)){
                    sortScore = "2";
                }
                getData();
            }
        }
    };

    /**
     * Built on the first loading call and reused for every later request.
     */
    private AlertDialog alertDialog = null;


    /**
     * 加载
     */
    public void loading() {
        if (alertDialog == null) {
            alertDialog = ShowDialog.getDialog(this, "数据加载中~")
                    .create();
        }
        // Shown once for each getData call and hidden in onFinished through dismiss.
        alertDialog.show();
    }

    /**
     * 加载隐藏
     */
    public void dismiss() {
        // Needs loading to have run at least once, since alertDialog is null until then.
        alertDialog.dismiss();
    }
}
