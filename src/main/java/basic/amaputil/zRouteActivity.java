/*
 * Shows a one-time route from the last stored position to the destination in the "endPoints"
 * extra, using "endAddr" as its display name. The route is drawn once in onCreate with a throwaway
 * RouteLine, and the screen is labelled with the whole distance. This screen does no locating of
 * its own. The navigate button passes endPoints on to HelpMaps.openGuidRoat, and each lifecycle
 * call is forwarded to the MapView.
 */
package basic.amaputil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.dravevel.android.helps_gdmap.HelpMaps;
import com.dravevel.common.qdl.R;

/**
 * 路线：从上次定位的位置到 endPoints（"纬度,经度"），终点名称 endAddr；可进入导航
 */
public class zRouteActivity extends Activity implements View.OnClickListener {

    private MapView mapView;
    /**
     * The extra is kept as a raw string because the navigate click passes it on without converting
     * it.
     */
    private String endPoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zroute);
        endPoints = getIntent().getStringExtra("endPoints");
        String endAddr = getIntent().getStringExtra("endAddr");

        ((TextView) findViewById(R.id.include_title_tv)).setText("路线");
        findViewById(R.id.include_title_ib_left).setOnClickListener(this);
        findViewById(R.id.route_navi).setOnClickListener(this);

        mapView = (MapView) findViewById(R.id.route_map);
        // The MapView must get onCreate with the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(true);

        LatLng start = HelpMaps.getLatLngbyString(HelpMaps.getLastlatlng());
        LatLng end = HelpMaps.getLatLngbyString(endPoints);
        // The RouteLine is not kept, because the route is drawn only once. The distance shown is
        // the straight-line distance.
        float distance = new RouteLine().show(this, aMap, start, end, endAddr);
        ((TextView) findViewById(R.id.route_end_addr)).setText("终点：" + endAddr);
        ((TextView) findViewById(R.id.route_distance)).setText("全程约" + RouteLine.distanceText(distance));
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the back button and the navigate button and tells them apart by
        // view id.
        if (v.getId() == R.id.include_title_ib_left) {
            finish();
        } else if (v.getId() == R.id.route_navi) {
            HelpMaps.openGuidRoat(this, endPoints);
        }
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
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
