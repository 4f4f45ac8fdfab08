/*
 * Shows the user's orders in a five-page pager, one OrderFragment per order status, kept in step
 * with a row of radio tabs, plus a category filter that opens from the title. Tapping a tab moves
 * the pager. onPageSelected then maps the page to a status string, asks that page's fragment to
 * load with the status and the current category, and checks the matching tab. Picking an item in
 * the filter group changes category and reloads the current page. status and category are the
 * state shared by these paths, and initView needs the views that ButterKnife.bind sets up first.
 */
package com.dravevel.android.ui.mine.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.adapter.OrderPagerAdapter;
import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.UIUtils;
import com.dravevel.android.view.CenterDrawableTextView;
import com.dravevel.common.qdl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class OrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {
    @Bind(R.id.include_title_ib_left)
    ImageView includeTitleIbLeft;
    @Bind(R.id.title_order)
    CenterDrawableTextView titleOrder;
    @Bind(R.id.rbtn_order_all)
    RadioButton rbtnOrderAll;
    @Bind(R.id.rbtn_order_no_pay)
    RadioButton rbtnOrderNoPay;
    @Bind(R.id.rbtn_order_no_use)
    RadioButton rbtnOrderNoUse;
    @Bind(R.id.rbtn_order_no_recommend)
    RadioButton rbtnOrderNoRecommend;
    @Bind(R.id.rbtn_order_complete)
    RadioButton rbtnOrderComplete;
    @Bind(R.id.rg_order)
    RadioGroup rgOrder;
    @Bind(R.id.viewpager_order)
    ViewPager viewpagerOrder;
    @Bind(R.id.activity_up)
    LinearLayout activityUp;
    @Bind(R.id.rg_order_type)
    RadioGroup rgOrderType;

    /**
     * The five fragments are created with indexes 0 to 4. Their order in fragmentList has to match
     * the cases in onPageSelected, or a page would load another page's status.
     */
    private OrderFragment allFragment, noPayFragment, noUseFragment, noRecommendFragment, completeFragment;
    private OrderPagerAdapter pagerAdapter = null;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set only in onPageSelected: empty for the all-orders page, otherwise the status key of the
     * selected page.
     */
    private String status = "";
    /**
     * Empty until an item is picked in the filter group. A new value reloads the current page's
     * fragment at once and reaches the others on their next page selection.
     */
    private String category = "";
    /**
     * Filter labels read from the order_type string array and handed to UIUtils.addFilters when
     * the title is tapped.
     */
    private String[] orderType = null;
    /**
     * Index of the page to open first, taken from the intent extra "type" with 0 as the default.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Binding must come before initView, which sets listeners on the bound views.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        type = getIntent().getIntExtra("type", 0);
        orderType = getResources().getStringArray(R.array.order_type);
        rgOrder.setOnCheckedChangeListener(this);
        // The filter group gets its own listener, so its ids never reach the tab switch in
        // onCheckedChanged.
        rgOrderType.setOnCheckedChangeListener(filterItemCheckChange);
        allFragment = OrderFragment.newInstance(0);
        noPayFragment = OrderFragment.newInstance(1);
        noUseFragment = OrderFragment.newInstance(2);
        noRecommendFragment = OrderFragment.newInstance(3);
        completeFragment = OrderFragment.newInstance(4);
        fragmentList.add(allFragment);
        fragmentList.add(noPayFragment);
        fragmentList.add(noUseFragment);
        fragmentList.add(noRecommendFragment);
        fragmentList.add(completeFragment);
        // The adapter shows the fragments in list order, so page n is fragmentList entry n.
        pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpagerOrder.setAdapter(pagerAdapter);
        // Must be registered before setCurrentItem so the starting page gets its getData call. For
        // type 0 the pager is already on page 0, so onPageSelected does not fire and is called here.
        viewpagerOrder.setOnPageChangeListener(this);
        viewpagerOrder.setCurrentItem(type);
        if (type == 0) onPageSelected(0);
    }

    /**
     * The back arrow closes the screen. The title fills rgOrderType with the filter labels,
     * passing the current category, and then shows the group.
     */
    @OnClick({R.id.include_title_ib_left, R.id.title_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.include_title_ib_left:
                finish();
                break;
            case R.id.title_order:
                Log.e("类型筛选---------------------------------");
                Log.e(orderType.length + "");
                UIUtils.addFilters(this, rgOrderType, orderType, category, 1);
                rgOrderType.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each tab moves the pager, and that in turn runs onPageSelected. When onPageSelected checks
     * the same tab again, setChecked sees no change, so this listener does not fire a second time
     * and no loop forms.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rbtn_order_all:
                viewpagerOrder.setCurrentItem(0);
                break;
            case R.id.rbtn_order_no_pay:
                viewpagerOrder.setCurrentItem(1);
                break;
            case R.id.rbtn_order_no_use:
                viewpagerOrder.setCurrentItem(2);
                break;
            case R.id.rbtn_order_no_recommend:
                viewpagerOrder.setCurrentItem(3);
                break;
            case R.id.rbtn_order_complete:
                viewpagerOrder.setCurrentItem(4);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Every selection refetches, even for a page seen before. For example, selecting page 2 sets
     * status to "inited", calls noUseFragment.getData("inited", category) and checks
     * rbtnOrderNoUse. A position outside 0 to 4 changes nothing.
     */
    @Override
    public void onPageSelected(int position) {
        Log.e("当前选中----" + position);
        switch (position) {
            case 0:
                status = "";
                allFragment.getData(status, category);
                rbtnOrderAll.setChecked(true);
                break;
            case 1:
                status = "unpaid";
                noPayFragment.getData(status, category);
                rbtnOrderNoPay.setChecked(true);
                break;
            case 2:
                status = "inited";
                noUseFragment.getData(status, category);
                rbtnOrderNoUse.setChecked(true);
                break;
            case 3:
                status = "undis";
                noRecommendFragment.getData(status, category);
                rbtnOrderNoRecommend.setChecked(true);
                break;
            case 4:
                status = "refunded";
                completeFragment.getData(status, category);
                rbtnOrderComplete.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Item选择事件
     */
    RadioGroup.OnCheckedChangeListener filterItemCheckChange = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // The group is hidden first, so it closes even when the pick changes nothing.
            rgOrderType.setVisibility(View.GONE);
            // With a checkedId of -1, as after the check is cleared, the lookup finds no button
            // and only the hiding above takes effect.
            RadioButton rb = (RadioButton) group.findViewById(checkedId);
            if (rb != null) {
                // The tag holds the category key that is sent to getData, while the text is only
                // the label shown in the title.
                String item = rb.getTag().toString().trim();
                String content = rb.getText().toString().trim();
                titleOrder.setText(content);
                // Opening the group checks the current button again: only a new category reloads.
                if (!item.equals(category)) {
                    category = item;
                    onPageSelected(viewpagerOrder.getCurrentItem());
                }
            }
        }
    };
}
