/*
 * Draws one route on an AMap: a start marker, an end marker and a straight polyline between them.
 * Each call to show replaces the overlays this instance drew before, so one instance per map keeps
 * a single route on screen. show then centres and zooms the camera on the pair and returns their
 * straight-line distance in metres. distanceText turns that distance into a label.
 */
package basic.amaputil;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.dravevel.common.qdl.R;

import java.util.Locale;

/**
 * 路线图层：起点、终点标记和两点之间的连线
 */
class RouteLine {

    private Marker startMarker;
    private Marker endMarker;
    private Polyline line;

    /**
     * 画出起点到终点的连线并把镜头移到两点之间，返回两点距离（米）
     */
    float show(Context context, AMap aMap, LatLng start, LatLng end, String endTitle) {
        // line is non-null only after an earlier show, and that call set all three overlays, so
        // they are removed together before the redraw.
        if (line != null) {
            startMarker.remove();
            endMarker.remove();
            line.remove();
        }
        // Anchor (0.5, 1) puts the bottom centre of the icon on the point.
        startMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1).position(start).title("我的位置")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_start_point)));
        endMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 1).position(end).title(endTitle)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_end_point)));
        line = aMap.addPolyline(new PolylineOptions().add(start, end).width(12)
                .color(context.getResources().getColor(R.color.found_route_line)));
        float distance = AMapUtils.calculateLineDistance(start, end);
        // 缩放级别随距离变化，两点都在屏幕内
        float zoom = (float) (Math.log(40000000.0 / Math.max(distance, 200)) / Math.log(2)) - 1;
        // The centre is the plain average of the two latitudes and the two longitudes.
        LatLng center = new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(center, Math.max(3, Math.min(zoom, 17))));
        return distance;
    }

    /**
     * 距离文字：不足 1 公里用米
     */
    static String distanceText(float meters) {
        // Distances below 1000 are cut down to whole metres, so 999.9 becomes "999米". From 1000 up
        // the value is shown in kilometres with one decimal, so 1234 becomes "1.2公里".
        if (meters < 1000) {
            return (int) meters + "米";
        }
        return String.format(Locale.CHINA, "%.1f公里", meters / 1000);
    }
}
