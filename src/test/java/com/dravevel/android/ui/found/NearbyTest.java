/*
 * Tests the found tab, the nearby list and map, the route screens and the location callback under
 * Robolectric against the server TestBackend starts. setUp stores the properties' common point
 * through at as the last location, which the near list uses for its address label and for deciding
 * whether to offer the city. One test moves that point to KAILI_LAT/KAILI_LNG instead. Lists are
 * read through rowsOf and texts, which build rows from adapters, and map markers through markers,
 * which reads the activity's private marker list by reflection. The last test hands built
 * AMapLocation fixes to ALocation objects and checks SpFile and the handler messages.
 */
package com.dravevel.android.ui.found;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dravevel.android.TestBackend;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.base.WebActivity;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.entity.NearResource;
import com.dravevel.android.helps_gdmap.HelpMaps;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.common.qdl.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import basic.amaputil.ALocation;
import basic.amaputil.zNaviRouteActivity;
import basic.amaputil.zRouteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Found tab, nearby list and map, location and route, against the backend stand-in (places around 贵阳). */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    /**
     * This point makes the near list ask whether to switch to 贵阳市. The same coordinates serve as
     * the fix that ALocation accepts for 凯里市.
     */
    private static final String KAILI_LAT = "26.566000", KAILI_LNG = "107.981000";

    @Before
    public void setUp() {
        TestBackend.start();
        // Cleared so a dialog created for an earlier test's screen is not reused.
        RequestData.alertDialog = null; // its window belonged to an earlier test's activity
        at(IApplication.getPropertiesValue("commonLat"), IApplication.getPropertiesValue("commonLng"));
    }

    /**
     * Sets the last position plus a fixed place name, which the near list shows and the list test
     * checks as 测试位置.
     */
    private static void at(String lat, String lng) {
        SpFile.putString("lastLat", lat);
        SpFile.putString("lastLng", lng);
        SpFile.putString("lastLocName", "测试位置");
    }

    @Test
    public void foundTabShowsAdsModulesAndActivities() {
        TabFoundActivity found = Robolectric.buildActivity(TabFoundActivity.class).setup().get();
        ListView recommend = (ListView) found.findViewById(R.id.tab_found_recommend);
        // The recommended list and the banner come from separate loads, so the test waits until
        // both are visible.
        TestBackend.idleUntil(() -> recommend.getVisibility() == View.VISIBLE
                && found.findViewById(R.id.tab_found_banner).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("星光剧场民族歌舞周", "美食街夜市节", "翠屏山森林徒步赛", "溪畔露营音乐节"),
                texts(recommend, R.id.item_found_recommend_title));

        GridView grid = (GridView) found.findViewById(R.id.tab_found_gv_apply);
        assertEquals(4, grid.getAdapter().getCount());
        // Grid entry 2, built fresh through getView, opens the nearby list.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.index_item_gd_ll).performClick();
        assertEquals(NearListActivity.class.getName(), shadowOf(found).getNextStartedActivity().getComponent().getClassName());

        // The first recommended activity opens WebActivity on the news page with id 10.
        recommend.getAdapter().getView(0, null, recommend).findViewById(R.id.item_found_recommend_ll).performClick();
        Intent page = shadowOf(found).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("htmlUrl").endsWith("/h5/allNews-desc.html?id=10"));
    }

    @Test
    public void nearListLoadsEachTypeByDistanceAndOpensTheMap() {
        NearListActivity list = Robolectric.buildActivity(NearListActivity.class).setup().get();
        assertEquals("测试位置", ((TextView) list.findViewById(R.id.near_address_name)).getText().toString());
        List<String> sights = Arrays.asList("青云湖公园", "翠屏山森林公园", "古城墙遗址", "白鹭湿地公园");
        // Tab 0 holds sights. The expected names are in the order the list shows them.
        assertEquals(sights, rowsOf(list, 0));

        ((ViewGroup) list.findViewById(R.id.title_scrollView)).getChildAt(1).performClick();
        assertEquals(Arrays.asList("筑城花园酒店", "南明河畔酒店", "悦途快捷酒店", "花溪温泉度假酒店"), rowsOf(list, 1));

        // 距离: 3 km reloads the shown tab
        list.findViewById(R.id.near_choose_distance).performClick();
        // The filter strip is shown only after the posted work from the distance tap has run.
        TestBackend.idle();
        RadioGroup filters = (RadioGroup) list.findViewById(R.id.rg_filter_items);
        assertEquals(View.VISIBLE, list.findViewById(R.id.hsv_filter_items).getVisibility());
        // Choosing 3公里以内 hides the strip and reloads the shown tab. The fourth hotel drops out of
        // the result.
        radio(filters, "3公里以内").performClick();
        assertEquals(View.GONE, list.findViewById(R.id.hsv_filter_items).getVisibility());
        assertEquals(Arrays.asList("筑城花园酒店", "南明河畔酒店", "悦途快捷酒店"), rowsOf(list, 1));

        list.findViewById(R.id.include_title_ib_right).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife take clicks again
        Intent map = shadowOf(list).getNextStartedActivity();
        assertEquals(NearMapActivity.class.getName(), map.getComponent().getClassName());
        // The map gets the chosen distance as the string 3, not a number.
        assertEquals("3", map.getStringExtra("distance"));
        NearMapActivity near = Robolectric.buildActivity(NearMapActivity.class, map).setup().get();
        TestBackend.idleUntil(() -> !markers(near, "SCENERY").isEmpty());
        // Within 3 km only two sights are marked. With 10 km, in the map test, there are four.
        assertEquals(2, markers(near, "SCENERY").size());
    }

    @Test
    public void farFromTheCityAsksWhereToSearch() {
        // From this point the list starts with a question instead of loading right away.
        at(KAILI_LAT, KAILI_LNG);
        NearListActivity city = Robolectric.buildActivity(NearListActivity.class).setup().get();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("系统检测到你并未在贵阳市\n是否切换到贵阳市?", shadowOf(ask).getMessage().toString());
        // The positive answer searches around the city, giving the same four sights as the common
        // point.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList("青云湖公园", "翠屏山森林公园", "古城墙遗址", "白鹭湿地公园"), rowsOf(city, 0));

        NearListActivity here = Robolectric.buildActivity(NearListActivity.class).setup().get();
        // On a second list the negative answer keeps the stored position, so the two sights near
        // 凯里 are listed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(Arrays.asList("苗岭风情园", "清水江峡谷"), rowsOf(here, 0));
    }

    @Test
    public void nearMapShowsMarkersPerTypeAndOpensPageAndRoute() {
        // A 10 km radius, passed the same way the near list passes its distance.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NearMapActivity.class).putExtra("distance", "10");
        NearMapActivity map = Robolectric.buildActivity(NearMapActivity.class, start).setup().get();
        TestBackend.idleUntil(() -> markers(map, "SCENERY").size() == 4);
        ViewGroup types = (ViewGroup) map.findViewById(R.id.ll_near_map_filter);
        // Child 1 of the type strip toggles hotels. The first tap adds four hotel markers, and the
        // second removes them while the sight markers stay.
        types.getChildAt(1).performClick();
        TestBackend.idleUntil(() -> markers(map, "HOTEL").size() == 4);
        types.getChildAt(1).performClick();
        assertEquals(0, markers(map, "HOTEL").size());
        assertEquals(4, markers(map, "SCENERY").size());

        Marker sight = markers(map, "SCENERY").get(0);
        NearResource place = (NearResource) sight.getObject();
        // Called directly, since the map draws no markers that could be tapped.
        map.onMarkerClick(sight);
        assertEquals(View.VISIBLE, map.findViewById(R.id.ll_markeview).getVisibility());
        assertEquals(place.getName(), ((TextView) map.findViewById(R.id.item_map_name)).getText().toString());
        // The score label is the place's comment level followed by 分.
        assertEquals(place.getCommentLevel() + "分", ((TextView) map.findViewById(R.id.item_map_score)).getText().toString());

        // The image opens the scenic detail page built from the place's id and resource code.
        map.findViewById(R.id.iv_near_img).performClick();
        Intent page = shadowOf(map).getNextStartedActivity();
        assertTrue(page.getStringExtra("htmlUrl").endsWith("/h5/scenic-details.html?id=" + place.getId()
                + "&resourcecode=" + place.getRescode()));

        // The go button starts zRouteActivity with the place as lat,lon in endPoints and its
        // address in endAddr.
        map.findViewById(R.id.iv_near_map_go).performClick();
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals(zRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals(place.getLat() + "," + place.getLon(), route.getStringExtra("endPoints"));
        assertEquals(place.getAddress(), route.getStringExtra("endAddr"));

        zRouteActivity routeScreen = Robolectric.buildActivity(zRouteActivity.class, route).setup().get();
        // The expected figure is recomputed with AMapUtils from the stored last position to the
        // place. The cast drops the fraction as the screen does, so 1234.7 m reads 全程约1234米.
        float metres = AMapUtils.calculateLineDistance(
                new LatLng(Double.parseDouble(SpFile.getString("lastLat")), Double.parseDouble(SpFile.getString("lastLng"))),
                new LatLng(Double.parseDouble(place.getLat()), Double.parseDouble(place.getLon())));
        assertEquals("全程约" + (int) metres + "米", ((TextView) routeScreen.findViewById(R.id.route_distance)).getText().toString());
        // Navigation receives the same endPoints the route screen got.
        routeScreen.findViewById(R.id.route_navi).performClick();
        Intent navi = shadowOf(routeScreen).getNextStartedActivity();
        assertEquals(zNaviRouteActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals(route.getStringExtra("endPoints"), navi.getStringExtra("endPoints"));
    }

    @Test
    public void aLocationFixIsStoredByHelpMaps() throws Exception {
        // HelpMaps works through the app's current activity, and a created found tab serves as
        // one.
        IApplication.mActivity = Robolectric.buildActivity(TabFoundActivity.class).create().get();
        final List<String> located = new ArrayList<>();
        // An empty area name, with a callback that records each reported position string.
        HelpMaps.setlntlat("", located::add);
        // The ALocation that HelpMaps built is private and static. Reflection reaches it so a fix
        // can be delivered without a location service.
        Field field = HelpMaps.class.getDeclaredField("mALocation");
        field.setAccessible(true);
        ((ALocation) field.get(null)).onLocationChanged(fix("贵州省", "贵阳市", "0851", 26.6501, 106.6302));
        // Lets the work posted from onLocationChanged run before SpFile is read.
        ShadowLooper.idleMainLooper();
        assertEquals("26.6501", SpFile.getString("lastLat"));
        assertEquals("106.6302", SpFile.getString("lastLng"));
        // The stored place name is the fix's address, which fix builds as the city followed by a
        // fixed street.
        assertEquals("贵阳市云岩区中华北路", SpFile.getString("lastLocName"));
        assertEquals("贵阳市", SpFile.getString("lastLocCityName"));
        assertEquals("0851", SpFile.getString("lastLocCityCode"));
        // The callback receives latitude and longitude joined by a comma, once.
        assertEquals(Arrays.asList("26.6501,106.6302"), located);

        // a fix outside the named area is reported as -963
        final List<Integer> whats = new ArrayList<>();
        // This ALocation is bound to 凯里市 and reports through this main-looper handler, which
        // records each message's what.
        ALocation kaili = new ALocation(IApplication.mActivity, "凯里市", new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                whats.add(msg.what);
            }
        });
        kaili.onLocationChanged(fix("贵州省", "贵阳市", "0851", 26.6501, 106.6302));
        // The city of this fix contains 凯里市 and is reported as 963.
        kaili.onLocationChanged(fix("贵州省", "黔东南苗族侗族自治州凯里市", "0855", 26.566, 107.981));
        // Handler messages run only when the main looper is idled, so both arrive here in the
        // order the fixes were given.
        ShadowLooper.idleMainLooper();
        kaili.deActivate();
        assertEquals(Arrays.asList(-963, 963), whats);
    }

    private static AMapLocation fix(String province, String city, String cityCode, double lat, double lng) {
        // A fix from the gps provider whose fields are set by hand, so every value the code stores
        // is known.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setProvince(province);
        fix.setCity(city);
        fix.setCityCode(cityCode);
        fix.setAddress(city + "云岩区中华北路");
        return fix;
    }

    private static List<String> rowsOf(NearListActivity list, int tab) {
        ViewPager pager = (ViewPager) list.findViewById(R.id.viewpager_near);
        // The pager page is tagged with its tab index. The wait ends when the pager shows that tab
        // and the page exists.
        TestBackend.idleUntil(() -> pager.getCurrentItem() == tab && pager.findViewWithTag(tab) != null);
        ListView rows = ((PullDownView) pager.findViewWithTag(tab)).getListView();
        // The page exists before its load has answered, so the looper is idled again before its
        // rows are read.
        TestBackend.idle();
        return texts(rows, R.id.item_scenic_name);
    }

    private static List<String> texts(ListView list, int id) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Rows come from the adapter, so undrawn rows count too. A row without the id is skipped.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView text = (TextView) adapter.getView(i, null, list).findViewById(id);
            if (text != null) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    private static RadioButton radio(RadioGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton button = (RadioButton) group.getChildAt(i);
            if (text.equals(button.getText().toString())) {
                return button;
            }
        }
        // A missing label fails the test with its text instead of a later null access.
        throw new AssertionError("no option " + text);
    }

    /** The markers the map shows for places of this type (the map draws nothing under Robolectric, so its own list). */
    @SuppressWarnings("unchecked")
    private static List<Marker> markers(NearMapActivity map, String type) {
        List<Marker> out = new ArrayList<>();
        List<Marker> shown;
        try {
            // resourceMarkers is private, so it is read by reflection.
            Field field = NearMapActivity.class.getDeclaredField("resourceMarkers");
            field.setAccessible(true);
            shown = (List<Marker>) field.get(map);
        } catch (ReflectiveOperationException e) {
            // Wrapped so a renamed field fails the helper without a checked exception.
            throw new IllegalStateException(e);
        }
        for (Marker marker : shown) {
            // Only markers whose object is a NearResource of the given type are kept. Markers with
            // other objects never match.
            if (marker.getObject() instanceof NearResource && type.equals(((NearResource) marker.getObject()).getType())) {
                out.add(marker);
            }
        }
        return out;
    }
}
