/*
 * Gets a location fix through ALocation and saves the latitude, longitude, address, city name and
 * city code in SpFile under the last* keys. The getLast* methods read these back as comma-joined
 * strings with fallbacks. Location results come back as messages to a Handler built with no Looper
 * argument, so setlntlat must run on a thread that has a Looper, such as the main thread. Results
 * are passed to CompleteFuncData only on success. The other helpers parse a "lat,lng" string, turn
 * a drawable resource into a map marker, and open the route screen with a destination.
 */
package com.dravevel.android.helps_gdmap;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import basic.amaputil.ALocation;
import basic.amaputil.zNaviRouteActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.Log;
import com.dravevel.android.common.ShowToast;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.common.Utils;

/**
 * Location helpers. mALocation is shared static state: each setlntlat call stops the one before
 * and replaces it, and setondestorylocation stops the current one.
 */
public class HelpMaps {

    static ALocation mALocation = null;

    /**
     * 必须在onDestory中调用
     */
    public static void setondestorylocation() {
        if (Utils.isnotNull(mALocation)) {
            mALocation.deActivate();
        }

    }

    /**
     * 获取定位获取的经纬度
     */
    public static void setlntlat(String message, final CompleteFuncData fun) {
        setondestorylocation();
        mALocation = new ALocation(IApplication.mActivity, "", new Handler() {
            // Starts as "0.0,0.0" and belongs to this Handler, so it keeps the last successful
            // value across later messages.
            String result = "0.0,0.0";

            @Override
            public void handleMessage(Message msg) {
                // Only LOCATION_SUCCESS reaches fun. An out-of-area result is only logged, so the
                // caller gets no callback in that case.
                switch (msg.what) {
                    // 定位完成
                    case ALocation.LOCATION_SUCCESS:
                        AMapLocation location = (AMapLocation) msg.obj;
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        Log.e("返回定位信息!!!!!!!");

                        if (latLng == null) {
                            ShowToast.showText("定位失败！");
                        } else {
                            // Stored as text via + "". getLastlatlng and getLastPahtinfo later
                            // read these same keys.
                            SpFile.putString("lastLat", location.getLatitude() + "");
                            SpFile.putString("lastLng", location.getLongitude() + "");
                            SpFile.putString("lastLocName", location.getAddress());
                            SpFile.putString("lastLocCityName", location.getCity());
                            SpFile.putString("lastLocCityCode", location.getCityCode());
                            // Latitude comes first, matching the order getLatLngbyString reads,
                            // for example "30.5,114.3".
                            result = location.getLatitude() + "," + location.getLongitude();
                        }
                        if (fun != null) {
                            fun.success(result);
                        }
                        break;
                    case ALocation.LOCATION_OUT_OF_AREA:
                        Log.e("定位没有在指定的范围内！");
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        });
    }

    public static LatLng getLatLngbyString(String str) {
        // Part 0 is read as latitude and part 1 as longitude, and any further parts are ignored.
        // For example, "30.5,114.3" gives LatLng(30.5, 114.3). A string with no comma throws
        // ArrayIndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
        return new LatLng(Double.parseDouble(str.split(",")[0]), Double.parseDouble(str.split(",")[1]));
    }

    public static BitmapDescriptor getMarkerPic(int picid) {
        // Decodes the drawable using IApplication.mActivity's resources, so that activity must
        // already be set.
        return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(IApplication.mActivity.getResources(), picid));
    }

    /**
     * 获取上次定位的结果
     */
    public static String getLastlatlng() {
        // Falls back to "0.0,0.0" when either saved coordinate is missing, which getLatLngbyString
        // turns into LatLng(0, 0).
        String result = "0.0,0.0";
        if (Utils.isnotNull(SpFile.getString("lastLat")) && Utils.isnotNull(SpFile.getString("lastLng"))) {
            result = SpFile.getString("lastLat") + "," + SpFile.getString("lastLng");
        }
        return result;
    }

    /**
     * 获取上次定位的名称
     */
    public static String getLastPahtname() {
        String result = "";
        if (Utils.isnotNull(SpFile.getString("lastLocName"))) {
            result = SpFile.getString("lastLocName");
        }
        return result;
    }

    /**
     * 开启指引去哪儿定位
     */
    public static void openGuidRoat(Activity ac, String where) {
        Bundle bundle = new Bundle();
        // The destination string goes to the route activity under the "endPoints" key.
        bundle.putString("endPoints", where);
        Utils.startActivity(ac, new zNaviRouteActivity(), bundle);
    }

    /**
     * 返回上次定位的名称、城市名和城市编码
     */
    public static String getLastPahtinfo() {
        // Each part is appended with a leading comma only when it is saved, so positions shift
        // when parts are missing. With no saved name, the result looks like ",City,Code".
        String result = "";
        if (Utils.isnotNull(SpFile.getString("lastLocName"))) {
            result = SpFile.getString("lastLocName");
        }
        if (Utils.isnotNull(SpFile.getString("lastLocCityName"))) {
            result += "," + SpFile.getString("lastLocCityName");
        }

        if (Utils.isnotNull(SpFile.getString("lastLocCityCode"))) {
            result += "," + SpFile.getString("lastLocCityCode");
        }
        return result;
    }

    /**
     * 重新开始定位
     */
    public static void getLocationMappath(ALocation mALocation) {
        // Works on the instance passed in, since the parameter hides the static mALocation. It
        // stops that instance, then restarts it with initLocation(null).
        mALocation.deActivate();
        mALocation.initLocation(null);
    }

}
