/*
 * Wraps an AMap location client that starts locating as soon as an instance is built and reports
 * fixes to the caller's Handler. onLocationChanged drops null fixes and fixes with a non-zero
 * error code, logging the latter. It tags each remaining fix LOCATION_SUCCESS or
 * LOCATION_OUT_OF_AREA through inArea and sends the AMapLocation itself as obj. initLocation can
 * be called again to change options on the same client. deActivate stops and destroys the client,
 * and a later initLocation then builds a new one.
 */
package basic.amaputil;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：每次定位成功给 handler 发 963（obj 为 AMapLocation）；
 * 定位不在 area 指定的范围（城市名、城市编码或区划编码）内时发 -963。area 为空表示不限范围。
 */
public class ALocation implements AMapLocationListener {

    /**
     * 定位成功
     */
    public static final int LOCATION_SUCCESS = 963;
    /**
     * 定位不在指定范围内
     */
    public static final int LOCATION_OUT_OF_AREA = -963;

    private static final String TAG = "ALocation";

    private Activity activity;
    private String area;
    private Handler handler;
    private AMapLocationClient locationClient = null;

    public ALocation(Activity activity, String area, Handler handler) {
        this.activity = activity;
        this.area = area;
        this.handler = handler;
        // Locating starts inside the constructor, so the handler can get messages as soon as the
        // first fix arrives.
        initLocation(null);
    }

    /**
     * 开始定位，option 为空时用默认参数（高精度、带地址、每 10 秒一次）
     */
    public void initLocation(AMapLocationClientOption option) {
        // With a null option the defaults are high accuracy, address lookup on and one fix every
        // 10000 ms. Address lookup is what fills the province, city and district names that inArea
        // matches against.
        if (option == null) {
            option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setNeedAddress(true);
            option.setInterval(10000);
        }
        // The client is built only when none exists, so repeated calls replace its option and
        // restart it. It is built on the application context, not the activity.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(activity.getApplicationContext());
            locationClient.setLocationListener(this);
        }
        locationClient.setLocationOption(option);
        locationClient.startLocation();
    }

    /**
     * 停止定位并释放定位客户端
     */
    public void deActivate() {
        // The null check makes repeated calls harmless. Clearing the field lets a later
        // initLocation create a fresh client.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null) {
            return;
        }
        // AMap uses error code 0 for success. Every other code is only logged, so the handler
        // never sees a failed fix.
        if (location.getErrorCode() != 0) {
            Log.e(TAG, "定位失败：" + location.getErrorCode() + " " + location.getErrorInfo());
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = inArea(location) ? LOCATION_SUCCESS : LOCATION_OUT_OF_AREA;
        msg.obj = location;
        handler.sendMessage(msg);
    }

    /**
     * 定位点是否在 area 指定的范围内
     */
    private boolean inArea(AMapLocation location) {
        // A null or empty area matches every location.
        if (TextUtils.isEmpty(area)) {
            return true;
        }
        // area must equal the city code or the ad code exactly, or appear inside the province,
        // city or district name. For example, area "杭州" matches a city of "杭州市" through contains.
        return area.equals(location.getCityCode()) || area.equals(location.getAdCode())
                || contains(location.getProvince()) || contains(location.getCity())
                || contains(location.getDistrict());
    }

    private boolean contains(String name) {
        // Empty names never match, so a fix without address fields counts as inside the area only
        // when one of its codes equals area.
        return !TextUtils.isEmpty(name) && name.contains(area);
    }
}
