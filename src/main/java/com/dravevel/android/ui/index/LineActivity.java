/*
 * Shows a paged list of lines that can be narrowed by region, number of days, theme and a typed
 * name, and opens a detail page when a row is tapped. Every reload goes through getData, which
 * sends the current page and the four filter strings. On success it replaces the list for page 1
 * or appends to it for later pages. The filter buttons set filterType and fill the radio group
 * with choices; the group's listener then reads filterType to decide which filter string gets the
 * chosen tag, resets page to 1 and reloads. The animator switches between the list (child 0) and
 * the empty or error view (child 1).
 */
package com.dravevel.android.ui.index;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowDialog;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.common.UIUtils;
import com.dravevel.android.common.Utils;
import com.dravevel.android.entity.LineEntity;
import com.dravevel.android.entity.RegionEntity;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.http.RequestHtmlData;
import com.dravevel.android.view.AlwaysMarqueeTextView;
import com.dravevel.android.view.CenterDrawableEdittext;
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
 * 线路
 */
public class LineActivity extends BaseActivity implements PullDownView.OnPullDownListener, View.OnKeyListener, AdapterView.OnItemClickListener {

    @Bind(R.id.framelayout_tabindex)
    FrameLayout framelayoutTabindex;

    @Bind(R.id.hsv_filter_items)
    ScrollView hsvFilterItems;

    @Bind(R.id.ib_load_error)
    ImageButton ibLoadError;
    @Bind(R.id.include_no_data_name)
    TextView includeNoDataName;
    /**
     * Taken from pullLine in initView rather than bound, so it is null until initView runs;
     * setDataAdapter depends on that order.
     */
    private ListView listView;
    @Bind(R.id.pull_line)
    PullDownView pullLine;
    private CommonAdapter<LineEntity> lineAdapter;  //线路列表适配器
    @Bind(R.id.animator_line)
    ViewAnimator animatorLine;
    @Bind(R.id.line_list_search)
    CenterDrawableEdittext lineListSearch;
    @Bind(R.id.filter_line_day)
    CenterDrawableTextView filterLineDay;
    @Bind(R.id.filter_line_theme)
    CenterDrawableTextView filterLineTheme;
    private String title = "";
    @Bind(R.id.activity_line)
    LinearLayout activityLine;
    /**
     * Reset to 1 by every filter or search change and raised by onMore. A failed load-more lowers
     * it again, so it then names the last page that loaded.
     */
    private int page = 1;//默认加载第一页
    /**
     * Sent as the page size with each list request.
     */
    private int limitPage = 10;
    private List<LineEntity> lineList = new ArrayList<LineEntity>();
    private List<RegionEntity> regionList = new ArrayList<RegionEntity>();
    private String[] regions = null;
    //筛选字段
    @Bind(R.id.filter_line_address)
    CenterDrawableTextView filterLineAddress;
    @Bind(R.id.rg_filter_items)
    RadioGroup rgFilterItems;
    /**
     * address holds the configured city name and is passed as the current selection when region
     * choices are listed. region is the value actually sent with requests, and it starts empty.
     */
    private String address = "";//地点
    private String region = "";
    //线路天数
    private String[] dayList = null;
    /**
     * days and theme take the tag of the chosen radio button, not its text. While empty they are
     * sent as empty strings.
     */
    private String days = "";

    private String[] themeList = null;
    private String theme = ""; //type
    private String name = ""; //检索搜索

    @Bind(R.id.ll_web_activity_anim)
    LinearLayout llWebActivityAnim;
    @Bind(R.id.include_title_ib_left)
    ImageView includeTitleIbLeft;
    @Bind(R.id.include_title_tv)
    AlwaysMarqueeTextView includeTitleTv;
    @Bind(R.id.include_title_ib_left2)
    ImageButton includeTitleIbLeft2;
    @Bind(R.id.include_title_ib_right)
    ImageButton includeTitleIbRight;
    @Bind(R.id.include_title_tv_right)
    TextView includeTitleTvRight;
    @Bind(R.id.include_title_va_right)
    ViewAnimator includeTitleVaRight;
    @Bind(R.id.ib_collection)
    ImageButton ibCollection;
    @Bind(R.id.line_ll_filter)
    LinearLayout lineLlFilter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind so the ids resolve, and bind must come before
        // initView, which uses the bound views at once.
        setContentView(R.layout.activity_line);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reads the day choices, hooks the list, the pull view and the search box to this activity and
     * titles the screen from the intent's title extra. It builds the adapter before the first
     * load, so the first reply has an adapter to notify.
     */
    public void initView() {
        dayList = getResources().getStringArray(R.array.line_days);
        address = IApplication.getPropertiesValue("CITY_NAME");
        // The name is set after the entity is added; the list holds that same object, so its entry
        // still carries the city name.
        RegionEntity regionEntity = new RegionEntity();
        regionList.add(regionEntity);
        regionEntity.setName(address);
        listView = pullLine.getListView();
        listView.setOnItemClickListener(this);
        pullLine.setOnPullDownListener(this);
        pullLine.setHideFooter(); //隐藏加载更多
        lineListSearch.setOnKeyListener(this);
        title = getIntent().getStringExtra("title");
        includeTitleTv.setText(title);
        rgFilterItems.setOnCheckedChangeListener(filterItemCheckChange);
        setDataAdapter();
        getData();
    }

    /**
     * 分类选择
     */
    RadioGroup.OnCheckedChangeListener filterItemCheckChange = new RadioGroup.OnCheckedChangeListener() {
        // Hides the choice strip first, then acts only if checkedId matches a button. When the
        // group is cleared there is no such button, so nothing reloads. The tag is the filter
        // value and the text is the label; only the address filter copies the label onto its
        // button.
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            hsvFilterItems.setVisibility(View.GONE);
            RadioButton rb = (RadioButton) group.findViewById(checkedId);
            if (null != rb) {
                String item = rb.getTag().toString().trim();
                String content = rb.getText().toString().trim();
                // A new choice restarts from the first page, so getData replaces the rows instead
                // of appending.
                page = 1;
                switch (filterType) {
                    case 1: //地点
                        region = item;
                        filterLineAddress.setText(content);
                        filterLineAddress.setSelected(false);
                        break;
                    case 2: //天数
                        days = item;
                        filterLineDay.setSelected(false);
                        break;
                    case 3: //主题
                        theme = item;
                        filterLineTheme.setSelected(false);
                        break;
                }
                getData();
            }
        }
    };

    /**
     * 设置数据适配器
     */
    public void setDataAdapter() {
        // Fills each row from a LineEntity. A line with no images is loaded with an empty path,
        // and the default banner is set as both placeholder and error image.
        lineAdapter = new CommonAdapter<LineEntity>(LineActivity.this, lineList, R.layout.item_line_list) {
            @Override
            public void convert(ViewHolder holder, LineEntity line) {
                holder.setText(R.id.item_line_name, line.getProductName());//线路名称
                holder.setText(R.id.item_line_address, line.getLineCity());//线路完整地址
                // The count is shown with a fixed suffix, so a count of 3 reads "3个相关产品".
                holder.setText(R.id.item_line_product, line.getRelatedCount() + "个相关产品");//相关产品数量
                holder.setText(R.id.item_line_price, "" + line.getMinSellPrice());//线路最低售价
                //图片image
                Glide.with(LineActivity.this)
                        .load(line.getProductImages().isEmpty() ? "" : line.getProductImages().get(0).getSource())
                        .placeholder(R.mipmap.banner_default)
                        .error(R.mipmap.banner_default)
                        .into((ImageView) holder.getView(R.id.item_line_img));

            }
        };
        listView.setAdapter(lineAdapter);
    }

    //获取线路数据
    public void getData() {
        loading();
        // Page and size are sent as strings. Returning false from onCache keeps the network
        // request going.
        RequestData.getLineList(page + "", limitPage + "", name, days, theme, region, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                ShowDialog.hideLoadingDialog();
                Log.e("线路推荐数据----" + result);
                // The list view is shown first and is swapped for the empty view below only when
                // the reply has no rows or cannot be parsed.
                animatorLine.setDisplayedChild(0);
                // Page 1 ends a refresh and drops the old rows before adding new ones; later pages
                // end a load-more and append.
                if (page == 1) {
                    pullLine.RefreshComplete();
                    lineList.clear();
                } else {
                    pullLine.notifyDidMore();
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A nonzero code or an empty datas array counts as no data. The footer is
                    // hidden once the current page reaches the total: currPage 3 of totalPage 3
                    // hides it, while currPage 2 of 3 shows it for another load-more.
                    if (jsonObject.getInt("code") == 0 && jsonObject.getJSONArray("datas").length() > 0) {
                        JSONObject pageJson = jsonObject.getJSONObject("page");
                        int totalPage = pageJson.getInt("totalPage");
                        int currPage = pageJson.getInt("currPage");
                        if (currPage >= totalPage) {
                            pullLine.setHideFooter(); //隐藏加载更多
                        } else {
                            pullLine.setShowFooter();
                        }
                        JSONArray array = jsonObject.getJSONArray("datas");
                        for (int i = 0; i < array.length(); i++) {
                            Gson gson = new Gson();
                            // Each item is read back as a JSON string and parsed into a LineEntity
                            // before being appended.
                            LineEntity line = gson.fromJson(array.getString(i), LineEntity.class);
                            lineList.add(line);
                        }
                        lineAdapter.notifyDataSetChanged();
                    } else {
                        animatorLine.setDisplayedChild(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.e(e.toString());
                    animatorLine.setDisplayedChild(1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ShowDialog.hideLoadingDialog();
                Log.e(ex.toString());
                // The pull view is told which action ended; a failed load-more goes back to the last
                // loaded page, and rows already shown stay.
                if (page == 1) {
                    pullLine.RefreshComplete();
                } else {
                    pullLine.notifyDidMore();
                    page--;
                }
                if (lineList.isEmpty()) {
                    animatorLine.setDisplayedChild(1);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Closes this activity's own loading dialog after either outcome; the ShowDialog
                // loading dialog is hidden separately in onSuccess and onError.
                dismiss();
            }
        });
    }

    /**
     * Says which filter the radio group is listing: 1 region, 2 days, 3 theme. onClick sets it
     * before filling the group, and filterItemCheckChange reads it when an item is checked.
     */
    private int filterType = 1;

    /**
     * 筛选点击
     *
     * @param view
     */
    @OnClick({R.id.include_title_ib_left, R.id.filter_line_day, R.id.filter_line_theme, R.id.filter_line_address, R.id.line_ll_filter})
    public void onClick(View view) {
        // Each filter button toggles its own selected state and clears the other two, so at most
        // one of the three shows as selected.
        switch (view.getId()) {
            case R.id.include_title_ib_left: //左侧返回键
                finish();
                break;
            //筛选
            case R.id.filter_line_address: //地点
                filterLineAddress.setSelected(!filterLineAddress.isSelected());
                filterLineDay.setSelected(false);
                filterLineTheme.setSelected(false);
                filterType = 1;
                // A region list with one entry or none is treated as not loaded yet. The regions
                // are requested, and no choices are shown on this tap.
                if (IApplication.regionList.size() <= 1) {
                    RequestData.getSiteRegions(); //获取地点
                } else {
                    UIUtils.addFilters(this, rgFilterItems, IApplication.regionList, address, 1);
                    hsvFilterItems.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.filter_line_day: //天数
                filterLineDay.setSelected(!filterLineDay.isSelected());
                filterLineAddress.setSelected(false);
                filterLineTheme.setSelected(false);
                filterType = 2;
                // Reads the day choices from resources again if the array is empty.
                if (dayList.length < 1) {
                    dayList = getResources().getStringArray(R.array.line_days);
                }
                UIUtils.addFilters(this, rgFilterItems, dayList, days, 1);
                hsvFilterItems.setVisibility(View.VISIBLE);
                break;
            case R.id.filter_line_theme: //游玩主题
                filterLineTheme.setSelected(!filterLineTheme.isSelected());
                filterLineAddress.setSelected(false);
                filterLineDay.setSelected(false);
                filterType = 3;
                // Theme choices are fetched on the first tap; later taps reuse the stored
                // themeList.
                if (themeList == null || themeList.length < 1) {
                    getLineThemeType();
                } else {
                    UIUtils.addFilters(this, rgFilterItems, themeList, theme, 1);
                    hsvFilterItems.setVisibility(View.VISIBLE);
                }
                break;

        }
    }

    //获取线路主题 漫游类型
    public void getLineThemeType() {
        // On success the themes are stored and the choice strip opens directly. An error or an
        // empty reply leaves themeList as it was and shows nothing.
        loading();
        RequestData.getLintThemeType(new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e("游玩主题---" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 0 && jsonObject.getJSONObject("data").getJSONArray("lineTypes").length() > 0) {

                        JSONArray array = jsonObject.getJSONObject("data").getJSONArray("lineTypes");
                        themeList = new String[array.length()];
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject json = array.getJSONObject(i);
                            // Both halves of each entry are the lineType, so a type X becomes
                            // "X,X" and serves as both id and name.
                            themeList[i] = json.getString("lineType") + "," + json.getString("lineType");
                        } //itemId,itemName
                        UIUtils.addFilters(LineActivity.this, rgFilterItems, themeList, theme, 1);
                        hsvFilterItems.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Both loading dialogs are closed whatever the outcome of the theme request.
                ShowDialog.hideLoadingDialog();
                dismiss();
            }
        });
    }

    /**
     * Pull-down always reloads from page 1 with the current filters.
     */
    @Override
    public void onRefresh() {
        //刷新
        page = 1;
        getData();
    }

    @Override
    public void onMore() {
        //加载更多
        page++;
        // The page is raised before the request; if the request fails, getData's error path lowers
        // it again.
        getData();
    }

    /**
     * 搜索框
     *
     * @param v
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean flag = false;
        String strSearch = lineListSearch.getText().toString().trim();
        // Only the key-down of Enter or Search is handled and consumed; key-ups and other keys
        // return false and pass on.
        if ((keyCode == KeyEvent.KEYCODE_SEARCH ||
                keyCode == KeyEvent.KEYCODE_ENTER)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A blank query clears the name but does not reload, so the rows from the earlier
            // search stay until another filter change or refresh.
            if (Utils.isnotNull(strSearch)) {
                page = 1;
                name = strSearch; //线路名称
                getData();
            } else {
                name = "";
                ShowToast.showText("请输入线路检索");
            }
            //隐藏软键盘
            disMissKeyBorad();
            flag = true;
        }
        return flag;
    }

    /**
     * 线路点击
     *
     * @param adapterView
     * @param view
     * @param i
     * @param l
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position is reduced by one before indexing lineList, so position 1 maps to the first
        // line and position 0 is not a line.
        Log.e(lineList.get(i - 1).toString());
        Log.e("线路---地址" + Constant.LINE_HTML + lineList.get(i - 1).getProductId());
        LineEntity lineEntity = lineList.get(i - 1);
        // The product name is passed as both of the two name arguments, and the first product
        // image, if any, is used as the picture.
        RequestHtmlData.hrefHtmlPage(Constant.LINE, lineEntity.getProductId() + "", lineEntity.getProductName(), lineEntity.getProductName(),lineEntity.getProductImages().isEmpty() ? "" : lineEntity.getProductImages().get(0).getSource(), "");
    }

    /**
     * Reloads the first page with the filters as they stand.
     */
    @OnClick(R.id.framelayout_tabindex)
    public void onClick() {
        page = 1;
        getData();
    }

    private AlertDialog alertDialog = null;

    /**
     * The dialog is built on first use and reused for every later load.
     */
    public void loading() {
        if (alertDialog == null) {
            alertDialog = ShowDialog.getDialog(this, "数据加载中~").create();
        }
        alertDialog.show();
    }

    /**
     * Must follow a loading() call, because alertDialog stays null until then.
     */
    public void dismiss() {
        alertDialog.dismiss();
    }


}
