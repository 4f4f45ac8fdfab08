/*
 * Hosts the main screen as a TabHost of five tab activities switched by a radio group. initView
 * adds the tabs in a fixed order, isShow hides some buttons by configuration, and onCheckedChanged
 * maps each checked button to a tab index in that same order. The tab host and the destination
 * button sit in static fields. The activity records itself as the application's current activity
 * on create and resume, and the back key follows a press-twice-to-exit rule.
 */
package com.dravevel.android.ui;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.ui.destination.TabDestinationActivity;
import com.dravevel.android.ui.found.TabFoundActivity;
import com.dravevel.android.ui.index.TabIndexActivity;
import com.dravevel.android.ui.mine.TabMineActivity;
import com.dravevel.android.ui.product.TabProductActivity;
import com.dravevel.common.qdl.R;

/**
 * 首页
 */

public class TabMainActivity extends TabActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.tab_rbtn_index)
    RadioButton tabRbtnIndex;

    /**
     * Static, so it keeps pointing at this activity's view after the activity is gone until a new
     * onCreate replaces it.
     */
    public static RadioButton tabRbtnDestination;
    @Bind(R.id.tab_rbtn_found)
    RadioButton tabRbtnFound;
    @Bind(R.id.tab_rbtn_product)
    RadioButton tabRbtnProduct;
    @Bind(R.id.tab_rbtn_mine)
    RadioButton tabRbtnMine;
    @Bind(R.id.tab_rg)
    RadioGroup tabRg;
    public static TabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_main);
        ButterKnife.bind(this);
        // Set before the tabs are created, so IApplication.mActivity already names this screen
        // while the tab activities start.
        IApplication.mActivity = this;
        IApplication.addActivity(this);
        tabRbtnDestination = (RadioButton) findViewById(R.id.tab_rbtn_destination);
        initView();

    }

    public void initView() {

        // getTabHost needs the layout set in onCreate to contain the TabActivity host views, so
        // initView must run after setContentView.
        tabHost = getTabHost();
        //注册选项改变事件
        tabRg.setOnCheckedChangeListener(this);

        //把需要的Activity添加到选项卡中去
        settingTab(this, tabHost, new TabIndexActivity(), "index");
        settingTab(this, tabHost, new TabDestinationActivity(), "destination");
        settingTab(this, tabHost, new TabFoundActivity(), "found");
        settingTab(this, tabHost, new TabProductActivity(), "product");
        settingTab(this, tabHost, new TabMineActivity(), "mine");
        isShow();
    }

    /**
     * A button is hidden only when its property is exactly "false"; any other value, null
     * included, leaves it visible. The index and mine buttons are never hidden. Hidden tabs still
     * exist in the host, so tab indexes 0 to 4 stay fixed.
     */
    public void isShow() {
        if ("false".equals(IApplication.getPropertiesValue("destination"))) {
            tabRbtnDestination.setVisibility(View.GONE);
        }
        if ("false".equals(IApplication.getPropertiesValue("found"))) {
            tabRbtnFound.setVisibility(View.GONE);
        }
        if ("false".equals(IApplication.getPropertiesValue("product"))) {
            tabRbtnProduct.setVisibility(View.GONE);
        }
    }

    /**
     * Only the class of the passed activity is used, to build the Intent the tab launches. The tab
     * name serves as both the tab tag and its indicator text.
     */
    public void settingTab(Context context, TabHost tabHost, Activity activity, String TabName) {

        Intent intent = new Intent(context, activity.getClass());
        TabHost.TabSpec tabspec = tabHost.newTabSpec(TabName).setIndicator(TabName).setContent(intent);
        tabHost.addTab(tabspec);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Indexes follow the order of the settingTab calls in initView. For example, checking the
        // found button shows tab 2, the third one added. Reordering those calls without updating
        // this switch would open the wrong screen.
        switch (checkedId) {
            case R.id.tab_rbtn_index:
                //选中就跳转
                tabHost.setCurrentTab(0);
                break;
            case R.id.tab_rbtn_destination:
                tabHost.setCurrentTab(1);
                break;
            case R.id.tab_rbtn_found:
                tabHost.setCurrentTab(2);
                break;
            case R.id.tab_rbtn_product:
                tabHost.setCurrentTab(3);
                break;
            case R.id.tab_rbtn_mine:
                tabHost.setCurrentTab(4);
                break;
            default:
                break;
        }
    }

    //两秒内连按两次返回键才退出
    private long exitTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Reacts only on key release, so one press counts once. A back press otherwise stops
        // here (a tab's screen would close itself on it); every other key event goes on to the
        // tab content as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            // exitTime starts at 0, so the first press always shows the toast. Example: a press at
            // 10,000 ms shows the toast and sets exitTime to 10,000. A next press at 11,500 (1,500
            // ms later) exits, while one at 12,500 (2,500 ms later) shows the toast again and
            // restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Log.e("再按一次退出");
                ShowToast.showText("再按一次退出！");
                exitTime = System.currentTimeMillis();
            } else {

                IApplication.exit();
            }
            return true;
        }
        // For a back key-down this returns false without reaching super, so that event is reported
        // as unhandled.
        return event.getKeyCode() != KeyEvent.KEYCODE_BACK && super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from another screen makes this activity current again in IApplication.
        IApplication.mActivity = this;
    }
}
