/*
 * Shows the splash screen with a skip label counting down from 4. When the count runs out or the
 * label is tapped, it opens TabMainActivity and finishes itself. On create it binds views, calls
 * HelpMaps.setlntlat, stores configured default coordinates if none are saved, and starts a
 * background thread with several data requests. The countdown is a Handler message with what 1,
 * posted once a second: onResume starts it, onPause and onDestroy remove it, and each tick posts
 * the next.
 */
package com.dravevel.android.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.base.BaseActivity;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.Utils;
import com.dravevel.android.helps_gdmap.HelpMaps;
import com.dravevel.android.http.RequestData;
import com.dravevel.common.qdl.R;

/**
 * 开屏图
 */

public class SplashActivity extends BaseActivity {


    @Bind(R.id.splash_iv_img)
    ImageView splashIvImg;
    @Bind(R.id.splash_tv_time)
    TextView splashTvTime;
    @Bind(R.id.activity_splash)
    RelativeLayout activitySplash;

    /**
     * Worked count: onResume posts the first tick after 1 s. Ticks then show 3, 2 and 1, and the
     * tick at 4 s finds time at 1 and navigates. time is never reset, so after a pause the count
     * resumes from where it stopped.
     */
    private int time = 4;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (1 == msg.what) {
                if (time > 1) {
                    time--;
                    splashTvTime.setText(time + "s 跳过");
                    handler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    goToOtherClass(TabMainActivity.class);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {

        splashTvTime.getBackground().setAlpha(100);


        // 初始化 定位
        HelpMaps.setlntlat("", null);


        // 没有定位时使用配置中的默认坐标
        if (!Utils.isnotNull(SpFile.getString("lastLat"))) {
            SpFile.putString("lastLat", IApplication.getPropertiesValue("commonLat") + "");
        }

        if (!Utils.isnotNull(SpFile.getString("lastLng"))) {
            SpFile.putString("lastLng", IApplication.getPropertiesValue("commonLng"));
        }
        Log.e("定位" + SpFile.getString("lastLat") + "," + SpFile.getString("lastLng"));

        // The requests run off the main thread, and the countdown does not wait for them;
        // navigation can happen before they finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestData.getHotScenery("1", "100"); // 获取热门
                RequestData.getSiteRegions();   // 获取区域
                RequestData.getSceneryType();      // 首页景点子项
                RequestData.getDictInfo("SpecialService"); // 景点数据
                RequestData.getBanner(); // 机器人配置，保存 robot_id
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 定时 倒计时
        handler.removeMessages(1);
        // Removing first keeps a repeated resume from queuing two ticks, which would make the
        // count run twice as fast.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The countdown waits while the screen is away; onResume starts it again.
        handler.removeMessages(1);
    }


    @OnClick(R.id.splash_tv_time)
    public void onClick() {
        // Drops the pending tick so the handler cannot navigate a second time after this click has
        // already done so.
        handler.removeMessages(1);
        goToOtherClass(TabMainActivity.class);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1);
    }
}
