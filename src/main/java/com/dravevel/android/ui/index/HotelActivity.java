/*
 * Hotel home screen: a header with a banner, stay dates, a price and star filter and a name box
 * sits above a pull-to-refresh list of hotels that loads page by page. onCreate binds the views,
 * and initView builds the header, wires the listeners, sends the first page request and installs
 * the adapter. Pull-down resets page to 1 and load-more advances it. getData's callback parses the
 * JSON into hotelList, refreshes the adapter, shows or hides the footer by totalPage and switches
 * animatorHotel between the list and child 1. The search button passes the chosen filters to
 * HotelListActivity, and tapping a row opens that hotel's page.
 */
package com.dravevel.android.ui.index;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dravevel.android.adapter.CommonAdapter.CommonAdapter;
import com.dravevel.android.adapter.CommonAdapter.ViewHolder;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.DateUtil;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDateDialog;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.ShowHotelDialog;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.HotelEntity;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestHtmlData;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.android.view.banner.MyIndexBanner;
import com.dravevel.android.view.banner.OnBannerClickListener;
import com.dravevel.common.qdl.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class HotelActivity extends BaseActivity implements PullDownView.OnPullDownListener, AdapterView.OnItemClickListener {

    @Bind(R.id.pull_hotel)
    PullDownView pullHotel;
    @Bind(R.id.ib_load_error)
    ImageButton ibLoadError;
    @Bind(R.id.include_no_data_name)
    TextView includeNoDataName;
    @Bind(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @Bind(R.id.framelayout_tabindex)
    FrameLayout framelayoutTabindex;
    /**
     * Child 0 is shown whenever the request returns or fails, and child 1 only when a successful
     * answer has no rows.
     */
    @Bind(R.id.animator_hotel)
    ViewAnimator animatorHotel;

    // 页码
    private int page = 1;
    // 条目
    private int limitPage = 10;
    // 地区
    private String region = "";
    // 酒店数据列表
    private List<HotelEntity> hotelList = new ArrayList<HotelEntity>();
    // 总数
    private int total = 0;
    // 总页数
    private int totalPage = 1;

    //  头View
    private View headerView;
    // 列表
    private ListView listView;
    // 数据适配器
    private CommonAdapter<HotelEntity> commonAdapter;
    // header中的View
    private LinearLayout llArriveDate, llNews;
    private EditText etName;
    private TextView tvArriveDate, tvArriveWeek, tvLeavelDate, tvLeavelWeek, tvChooseNum, tvHotelPrice, myAddress, myLocation, tvHotelSearch;
    private MyIndexBanner banner;
    private ImageView ivBack;

    // 星级
    private String hotelLevel = "hotelStarLevel_00";
    /**
     * startDate and endDate stay empty until the date picker returns; after that they hold dateYMD
     * strings, not the shorter MD text shown in the header.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Filled only by the price and star dialog, so a search without it sends empty prices.
     */
    private String startPrice = "";
    private String endPrice = "";
    /**
     * Read from etName at the moment of search, not while typing.
     */
    private String name = "";

    // 加载弹出窗
    private AlertDialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the bound ids exist, and initView
        // runs last because it reads pullHotel.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Order matters. initHeaderView must inflate headerView before addHeaderView uses it, and the
     * header is added before setDataAdapter calls setAdapter, as older ListView versions require.
     */
    public void initView() {
        initHeaderView();

        // The region from the app's properties is the only filter in the list request; the header
        // filters go to HotelListActivity instead.
        region = IApplication.getPropertiesValue("region");
        listView = pullHotel.getListView();
        listView.addHeaderView(headerView);
        listView.setOnItemClickListener(this);
        pullHotel.setOnPullDownListener(this);
        // The footer stays hidden until a loaded page reports that more pages exist.
        pullHotel.setHideFooter();

        // getData only sends the request. Its callback uses commonAdapter, which setDataAdapter
        // creates on the next line.
        getData();
        setDataAdapter();
    }

    // 头条新闻
    public void getNewsData() {
        RequestData.getNewsList("1", "", "0", Constant.UPDATE_TIME, Constant.DESC, Constant.TTXW, "5", Constant.VIEWCOUNTDEST, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e("头条新闻数据---" + result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                ShowDialog.hideLoadingDialog();
            }
        });
    }

    // 初始化头部View
    public void initHeaderView() {
        // 加载预设中的头部View
        headerView = LayoutInflater.from(this).inflate(R.layout.include_hotel_header, null);
        llArriveDate = (LinearLayout) headerView.findViewById(R.id.hotel_choose_date_ll);
        tvArriveDate = (TextView) headerView.findViewById(R.id.hotel_list_arrive_date);
        tvArriveWeek = (TextView) headerView.findViewById(R.id.hotel_list_arrive_week);
        tvLeavelDate = (TextView) headerView.findViewById(R.id.hotel_list_leave_date);
        tvLeavelWeek = (TextView) headerView.findViewById(R.id.hotel_list_leave_week);
        tvChooseNum = (TextView) headerView.findViewById(R.id.hotel_list_total_day);
        tvHotelPrice = (TextView) headerView.findViewById(R.id.hotel_list_price_level);
        ivBack = (ImageView) headerView.findViewById(R.id.hotel_list_back);
        banner = (MyIndexBanner) headerView.findViewById(R.id.hotel_list_banner);
        myAddress = (TextView) headerView.findViewById(R.id.hotel_list_address);
        myLocation = (TextView) headerView.findViewById(R.id.hotel_list_location);
        tvHotelSearch = (TextView) headerView.findViewById(R.id.hotel_list_search);
        llNews = (LinearLayout) headerView.findViewById(R.id.include_ll_news);
        etName = (EditText) headerView.findViewById(R.id.hotel_list_search_et);

        // The news block in the shared header layout is not used on this screen.
        llNews.setVisibility(View.GONE);

        // Both dates start as today, but startDate and endDate stay empty until a range is picked.
        tvArriveDate.setText(DateUtil.getDateTime(DateUtil.MD, new Date()));
        tvLeavelDate.setText(DateUtil.getDateTime(DateUtil.MD, new Date()));
        myAddress.setText(SpFile.getString("lastLocName"));

        banner.setBannerStyle(1);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置点击监听
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });

        // The banner gets two local image resource ids, not URLs, held as Object to match
        // setImages.
        List<Object> bannerImgList = new ArrayList<Object>();
        bannerImgList.add(R.mipmap.banner01);
        bannerImgList.add(R.mipmap.banner02);
        banner.setVisibility(View.VISIBLE);
        banner.setImages(bannerImgList);

        // 返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotelActivity.this.finish();
            }
        });

        // 选择入住时间和离开时间
        llArriveDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDateDialog.showDateDialog(HotelActivity.this, new ShowDateDialog.dateCallBack() {
                    @Override
                    public void dateBack(List<Date> dateList) {
                        // dateList holds every day of the stay in order, so its first item is
                        // check-in and its last is check-out.
                        Log.e("选择的日期-----" + dateList.toString());
                        tvArriveDate.setText(DateUtil.getDateTime(DateUtil.MD, dateList.get(0)));
                        tvLeavelDate.setText(DateUtil.getDateTime(DateUtil.MD, dateList.get(dateList.size() - 1)));
                        // Nights are days minus one: picking 3 consecutive days shows "共2晚", and a
                        // single day shows 0 nights.
                        tvChooseNum.setText("共" + (dateList.size() - 1) + "晚");
                        tvArriveWeek.setText(DateUtil.getDayOfWeekByDate(dateList.get(0)));
                        tvLeavelWeek.setText(DateUtil.getDayOfWeekByDate(dateList.get(dateList.size() - 1)));
                        // The request values use dateYMD while the labels above use MD, so both
                        // formats come from the same Date.
                        startDate = DateUtil.getDateTime(DateUtil.dateYMD, dateList.get(0));
                        endDate = DateUtil.getDateTime(DateUtil.dateYMD, dateList.get(dateList.size() - 1));
                    }
                });
            }
        });

        // 选择价格和星级
        tvHotelPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowHotelDialog.showHotelDialog(HotelActivity.this, new ShowHotelDialog.HotelCallBack() {
                    @Override
                    public void dataBack(String level, String levelContent, String start, String end, String priceContent) {
                        // The label joins both dialog texts, such as a price text plus "/" plus a
                        // star text.
                        tvHotelPrice.setText(priceContent + "/" + levelContent);
                        startPrice = start;
                        endPrice = end;
                        // The star code is chosen from the label text; if none of these words
                        // appears, hotelLevel keeps its previous value.
                        if (levelContent.contains("不限")) {
                            hotelLevel = "hotelStarLevel_00";
                        } else if (levelContent.contains("二星")) {
                            hotelLevel = "hotelStarLevel_2";
                        } else if (levelContent.contains("三星")) {
                            hotelLevel = "hotelStarLevel_3";
                        } else if (levelContent.contains("四星")) {
                            hotelLevel = "hotelStarLevel_4";
                        } else if (levelContent.contains("五星")) {
                            hotelLevel = "hotelStarLevel_5";
                        }


                    }
                });
            }
        });

        tvHotelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a name of only spaces is sent as an empty string.
                name = etName.getText().toString().trim();
                Intent intent = new Intent(HotelActivity.this, HotelListActivity.class);
                intent.putExtra("name", name);
                // The receiving screen must read this exact key, "startDate".
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("startPrice", startPrice);
                intent.putExtra("endPrice", endPrice);
                // "level" carries the star code, such as "hotelStarLevel_3", not the label shown
                // in the header.
                intent.putExtra("level", hotelLevel);
                Log.e(name + "--" + startDate + "--" + endDate + "--" + startPrice + "--" + endPrice + "--" + hotelLevel);
                goToOtherClass(intent);
            }
        });
    }

    public void setDataAdapter() {
        // Clearing here makes the adapter start from an empty list, whatever the earlier request
        // added.
        hotelList.clear();
        commonAdapter = new CommonAdapter<HotelEntity>(HotelActivity.this, hotelList, R.layout.item_list_hotel) {
            @Override
            public void convert(ViewHolder holder, HotelEntity hotelEntity) {
                holder.setText(R.id.item_hotel_name, hotelEntity.getName());
                holder.setText(R.id.item_hotel_address, hotelEntity.getAddress());
                holder.setText(R.id.item_hotel_comment_total, hotelEntity.getCommentNum() + "条评论");
                holder.setText(R.id.item_hotel_product, hotelEntity.getProductNum() + "个相关产品");

                String level = "";
                holder.setVisible(R.id.item_hotel_level, true);
                // Each code maps to a star string, such as "hotelStarLevel_3" to "★★★". A null or
                // unknown code leaves the label empty, because equals is called on the literal.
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

                // banner_default shows while the logo loads and stays if the load fails.
                Glide.with(HotelActivity.this)
                        .load(hotelEntity.getLogobig())
                        .error(R.mipmap.banner_default).placeholder(R.mipmap.banner_default)
                        .into((ImageView) holder.getView(R.id.item_hotel_img));

                // Only the exact string "1" shows the badge; null or any other value hides it, so
                // a recycled row never keeps an old badge.
                if ("1".equals(hotelEntity.getRecommend())) {
                    holder.setVisible(R.id.item_hotel_recommend, true);
                } else {
                    holder.setVisible(R.id.item_hotel_recommend, false);
                }
            }
        };
        // The adapter is set after addHeaderView in initView, so the header row stays at the top.
        listView.setAdapter(commonAdapter);
    }

    public void getData() {
        // The dialog is shown before each request; onFinished closes it whatever the result.
        loading();
        // Of the many arguments only the region, the page size and the page number are filled, all
        // as strings, for example "10" and "1".
        RequestData.getHotelList(region, "", "", "", "", "", "", "", "", limitPage + "", page + "", "", "", "", "", "", "", "", new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false keeps a cached copy from being used as the result.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e("酒店----->" + result);
                animatorHotel.setDisplayedChild(0);
                // Page 1 replaces the list, as on a refresh, while later pages are appended to the
                // rows already shown.
                if (1 == page) {
                    hotelList.clear();
                }
                try {
                    JSONObject json = new JSONObject(result);
                    // A page counts as data only when code is 0 and datas is non-empty; anything
                    // else shows child 1, even if earlier pages are still loaded.
                    if ((json.getInt("code") == 0) && (json.getJSONArray("datas").length() > 0)) {
                        // The page object is optional; without it totalPage and total keep their
                        // earlier values, starting at 1 and 0.
                        if (Utils.isnotNull(json.optJSONObject("page"))) {
                            JSONObject pageJSON = json.getJSONObject("page");
                            totalPage = pageJSON.getInt("totalPage");
                            total = pageJSON.getInt("total");
                            Log.e("条数----" + total + "----" + totalPage);
                        }
                        JSONArray array = json.getJSONArray("datas");
                        for (int i = 0; i < array.length(); i++) {
                            Gson gson = new Gson();
                            // Each array item is read back as a JSON string and mapped to
                            // HotelEntity by field name.
                            HotelEntity hotel = gson.fromJson(array.getString(i), HotelEntity.class);
                            hotelList.add(hotel);
                        }
                        Log.e("酒店数据----" + hotelList.toString());
                        commonAdapter.notifyDataSetChanged();
                        // With totalPage 3, pages 1 and 2 show the footer for load-more, and page
                        // 3 hides it.
                        if (page >= totalPage) {
                            pullHotel.setHideFooter();
                        } else {
                            pullHotel.setShowFooter();
                        }
                    } else {
                        animatorHotel.setDisplayedChild(1);
                    }
                } catch (JSONException e) {
                    // A missing key such as code or datas ends up here; the adapter is refreshed
                    // anyway, and child 1 is shown only if no rows remain.
                    e.printStackTrace();
                    commonAdapter.notifyDataSetChanged();
                    // On page 1 the list was already cleared above, so a parse error on refresh
                    // shows child 1.
                    animatorHotel.setDisplayedChild(hotelList.isEmpty() ? 1 : 0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(ex.toString());
                // A network error shows child 0 and keeps any rows loaded earlier.
                animatorHotel.setDisplayedChild(0);
                // A failed load-more goes back to the last loaded page, so the next one asks for it again.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // A cancelled load-more is rolled back the same way as a failed one, so page again
                // names the last page that loaded.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so both loading dialogs close and both pull
                // animations stop in every case.
                ShowDialog.hideLoadingDialog();
                dismiss();
                pullHotel.RefreshComplete();
                pullHotel.notifyDidMore();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Back to page 1, so onSuccess clears the list before adding the new rows.
        page = 1;
        getData();
    }

    @Override
    public void onMore() {
        // The page is advanced before the request, so onSuccess appends this page's rows; a failed
        // request takes it back.
        page++;
        getData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 第0项是下拉头部，第1项是头部View
        int index = position - listView.getHeaderViewsCount();
        // The pull header and this header take positions 0 and 1. Positions outside the data,
        // such as the footer, are ignored.
        if (index < 0 || index >= hotelList.size()) {
            return;
        }
        // With the two headers, a tap at position 2 gives index 0, the first hotel.
        HotelEntity hotelEntity = hotelList.get(index);
        // The numeric id is turned into a string by concatenation, and the hotel name is passed
        // for two arguments.
        RequestHtmlData.hrefHtmlPage(Constant.HOTEL, hotelEntity.getId() + "", hotelEntity.getName(), hotelEntity.getName(), hotelEntity.getLogobig(), hotelEntity.getResourcecode());
    }

    public void loading() {
        // The dialog is built on first use and the same instance is shown again for later
        // requests.
        if (alertDialog == null) {
            alertDialog = ShowDialog.getDialog(this, "数据加载中~").create();
        }
        alertDialog.show();
    }

    public void dismiss() {
        // Expects loading() to have run first, since that is where alertDialog is created.
        alertDialog.dismiss();
    }
}
