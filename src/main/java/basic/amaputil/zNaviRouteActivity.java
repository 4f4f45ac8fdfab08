/*
 * Shows a live route from the device to a fixed destination given in the "endPoints" intent extra.
 * The first route is drawn from HelpMaps.getLastlatlng(), so the map shows a line before any fix
 * arrives. After that, every LOCATION_SUCCESS from ALocation redraws the route through the same
 * RouteLine and updates the remaining-distance text. Each lifecycle call is forwarded to the
 * MapView, and onDestroy stops locating before it destroys the map.
 */
package basic.amaputil;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.dravevel.android.helps_gdmap.HelpMaps;
import com.dravevel.common.qdl.R;

/**
 * 导航：从当前位置到 endPoints（"纬度,经度"）的连线和剩余距离，随定位更新
 */
public class zNaviRouteActivity extends Activity {

    private MapView mapView;
    private AMap aMap;
    private TextView tvDistance;
    private LatLng end;
    /**
     * One RouteLine is kept for the whole screen, so each redraw removes the previous markers and
     * line instead of stacking new ones.
     */
    private RouteLine routeLine = new RouteLine();
    private ALocation aLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_znavi_route);
        ((TextView) findViewById(R.id.include_title_tv)).setText("导航");
        findViewById(R.id.include_title_ib_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvDistance = (TextView) findViewById(R.id.navi_distance);

        mapView = (MapView) findViewById(R.id.navi_map);
        // The MapView must get onCreate with the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(true);

        // end must be set before the first showRoute, because every redraw reuses it.
        end = HelpMaps.getLatLngbyString(getIntent().getStringExtra("endPoints"));
        showRoute(HelpMaps.getLatLngbyString(HelpMaps.getLastlatlng()));
        // 每次定位后从新位置重画
        aLocation = new ALocation(this, "", new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == ALocation.LOCATION_SUCCESS) {
                    AMapLocation location = (AMapLocation) msg.obj;
                    showRoute(new LatLng(location.getLatitude(), location.getLongitude()));
                }
            }
        });
    }

    private void showRoute(LatLng start) {
        float distance = routeLine.show(this, aMap, start, end, "终点");
        tvDistance.setText("距终点约" + RouteLine.distanceText(distance));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Locating is stopped before the map is destroyed, so no new fixes are requested for a
        // destroyed map.
        aLocation.deActivate();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
