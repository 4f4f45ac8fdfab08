/*
 * Drives TabDestinationActivity and TabProductActivity under Robolectric against the server
 * TestBackend starts, and checks the text, counts and started intents their views produce. Every
 * test first runs setUp, which restarts the backend, drops the static alert dialog, seeds the last
 * known position from the app properties and reloads the site's regions until seven are held, so
 * the region picker has entries. Screens come from Robolectric's activity controller. open and
 * ready then block on TestBackend.idleUntil until the asynchronous loads have filled the views.
 * texts, row and find walk the view tree, and for a ListView its adapter, to read or tap what was
 * drawn.
 */
package com.dravevel.android.ui.destination;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dravevel.android.TestBackend;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.base.WebActivity;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.ui.index.LineActivity;
import com.dravevel.android.ui.product.TabProductActivity;
import com.dravevel.common.qdl.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Destination and product tabs for the configured region (贵阳, 520100) of the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DestinationProductTest {

    @Before
    public void setUp() {
        // Runs before any request below, so the region load and every screen's loads have a server
        // to answer them.
        TestBackend.start();
        RequestData.alertDialog = null; // its window belonged to an earlier test's activity
        // The last latitude and longitude are set to the properties' common point, so screens that
        // read the last position see that point instead of one an earlier test stored.
        SpFile.putString("lastLat", IApplication.getPropertiesValue("commonLat"));
        SpFile.putString("lastLng", IApplication.getPropertiesValue("commonLng"));
        // the splash screen's load of the site's regions
        IApplication.regionList.clear();
        // Both lists are static. Clearing them before the load keeps an earlier test's entries
        // from reaching the awaited count early or doubling it.
        IApplication.siteRegionList.clear();
        RequestData.getSiteRegions();
        // The wait ends once all seven regions the backend returns are in regionList, so the
        // picker's list is complete before any test opens it.
        TestBackend.idleUntil(() -> IApplication.regionList.size() == 7);
    }

    @Test
    public void destinationTabShowsTheRegionAndItsPages() {
        TabDestinationActivity des = open();
        // The rating number, the star bar, the temperature range and the five help counts all come
        // from the region's base info that ready waited for.
        assertEquals("5", text(des, R.id.tab_des_rating_num));
        assertEquals(5, (int) ((RatingBar) des.findViewById(R.id.tab_des_rating)).getRating());
        assertEquals("18~26℃", text(des, R.id.tab_des_weather_tv));
        assertEquals(Arrays.asList("5", "5", "3", "3", "3"), Arrays.asList(text(des, R.id.tab_des_help_scenic_num),
                text(des, R.id.tab_des_help_hotel_num), text(des, R.id.tab_des_help_food_num),
                text(des, R.id.tab_des_help_recreation_num), text(des, R.id.tab_des_help_shopping_num)));
        // The grid's adapter holds eight entries once the screen is set up.
        assertEquals(8, ((GridView) des.findViewById(R.id.tab_des_gv)).getAdapter().getCount());

        ViewGroup pages = (ViewGroup) des.findViewById(R.id.viewpager_tab_index_hot);
        // The hot pager fills its pages from a later response, so the test waits until all five
        // sight names are drawn before it reads or taps any row.
        TestBackend.idleUntil(() -> texts(pages, R.id.item_scenic_spot_name).size() == 5);
        // The first row's layout is taken before texts builds every row again through the same
        // adapter. The tap below depends on that order.
        View first = row(pages, R.id.item_list_scenic);
        assertEquals(Arrays.asList("青云湖公园", "翠屏山森林公园", "古城墙遗址", "白鹭湿地公园", "云雾山景区"),
                texts(pages, R.id.item_scenic_spot_name));
        // the first row, tapped after the others were drawn, shares its own picture
        first.performClick();
        assertTrue(shadowOf(des).getNextStartedActivity().getStringExtra("share_img").endsWith("/img/scenic-1.png"));
        ((ViewGroup) des.findViewById(R.id.tab_index_ll_hot_title)).getChildAt(1).performClick();
        TestBackend.idleUntil(() -> texts(pages, R.id.item_hotel_name).size() == 5);
        assertEquals("筑城花园酒店", texts(pages, R.id.item_hotel_name).get(0));
        assertEquals("4.8分", texts(pages, R.id.item_hotel_score).get(0));
        // Tapping the first hotel row opens WebActivity with the detail page for id 1 and resource
        // code HT001.
        row(pages, R.id.item_hotel_ll).performClick();
        Intent page = shadowOf(des).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("htmlUrl").endsWith("/h5/hotel-details.html?id=1&resourcecode=HT001"));

        // travel notes of the region, recommended first
        ViewGroup notes = (ViewGroup) des.findViewById(R.id.tab_des_banner_rout);
        // The notes carousel becomes visible only once notes arrive, so both the visibility and a
        // non-empty name list are awaited.
        TestBackend.idleUntil(() -> notes.getVisibility() == View.VISIBLE && !texts(notes, R.id.item_des_route_name).isEmpty());
        assertEquals("云雾山徒步装备清单", texts(notes, R.id.item_des_route_name).get(0));

        // the picker changes the label and the region the region pages use, and loads that region
        pick(des, 6);
        assertEquals("凯里市", text(des, R.id.tab_des_address));
        // The static region field is set as soon as the dialog is confirmed, before that region's
        // load has answered.
        assertEquals("522601", TabDestinationActivity.region);
        ViewGroup content = (ViewGroup) des.findViewById(R.id.tab_des_content);
        // The label first shows the picker's full name. It turns to the short name 凯里, with two
        // sights in the content, only when that region's base info is loaded.
        TestBackend.idleUntil(() -> "凯里".equals(text(des, R.id.tab_des_address)) && content.getChildCount() == 2
                && texts(content, R.id.item_scenic_spot_name).size() == 2);
        assertEquals(Arrays.asList("苗岭风情园", "清水江峡谷"), texts(content, R.id.item_scenic_spot_name));
    }

    @Test
    public void weatherFollowsTheTimeOfDayAndNoNotesHideTheCarousel() {
        // The JVM default zone is shared by all tests, so it is saved here and restored in
        // finally.
        TimeZone zone = TimeZone.getDefault();
        try {
            // zoneWhereItIs(12) makes the local hour noon, which the weather label shows as 晴. The
            // midnight case below expects 多云.
            TimeZone.setDefault(zoneWhereItIs(12));
            assertEquals("晴", text(open(), R.id.tab_des_weather_content));

            TimeZone.setDefault(zoneWhereItIs(0));
            // Only created, so the pick below happens before start and resume, while the base info
            // is still on its way. ready then waits for it.
            ActivityController<TabDestinationActivity> tab = Robolectric.buildActivity(TabDestinationActivity.class).create();
            TabDestinationActivity des = tab.get();
            pick(des, 1); // 南明区, a region without travel notes, picked before the base info arrives
            ready(tab.start().resume().visible().get());
            assertEquals("多云", text(des, R.id.tab_des_weather_content));
            View notes = des.findViewById(R.id.tab_des_banner_rout);
            // The picked region has no notes, so the carousel ends up GONE. That comes from a
            // later response, hence the wait instead of an immediate check.
            TestBackend.idleUntil(() -> notes.getVisibility() == View.GONE);
        } finally {
            // Restored even when an assertion fails, so later tests do not run in a shifted zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void productTabShowsTheRegionsSightsAdsAndLine() {
        // setup() takes the screen through create, start, resume and visible, which starts its
        // loads.
        TabProductActivity product = Robolectric.buildActivity(TabProductActivity.class).setup().get();
        ListView sights = (ListView) product.findViewById(R.id.tab_product_list);
        // The list adapter, the route block and the banner each come from a separate response, so
        // all three are awaited before anything is read.
        TestBackend.idleUntil(() -> sights.getAdapter() != null
                && product.findViewById(R.id.tab_product_rl_rout).getVisibility() == View.VISIBLE
                && product.findViewById(R.id.tab_product_banner).getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("青云湖公园", "翠屏山森林公园", "古城墙遗址", "白鹭湿地公园", "云雾山景区"),
                texts(sights, R.id.item_scenic_name));
        assertEquals("筑城一日游", text(product, R.id.tab_product_address));
        assertEquals("￥128", text(product, R.id.tab_product_price));

        GridView grid = (GridView) product.findViewById(R.id.tab_product_apply);
        assertEquals(4, grid.getAdapter().getCount());
        // getView with a null convert view builds a fresh row for entry 3. Its layout carries the
        // click that starts LineActivity.
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.index_item_gd_ll).performClick();
        assertEquals(LineActivity.class.getName(), shadowOf(product).getNextStartedActivity().getComponent().getClassName());

        // The route block opens the travel line page for product 1.
        product.findViewById(R.id.tab_product_rl_rout).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife take clicks again
        assertTrue(shadowOf(product).getNextStartedActivity().getStringExtra("htmlUrl").endsWith("/h5/travelLine-desc.html?productId=1"));
    }

    /** Opens the tab as TabMainActivity hosts it (the host is the app's current activity) and waits for its base info. */
    private static TabDestinationActivity open() {
        // setup() runs the whole start sequence. ready then makes the screen current and waits for
        // its data.
        return ready(Robolectric.buildActivity(TabDestinationActivity.class).setup().get());
    }

    private static TabDestinationActivity ready(TabDestinationActivity des) {
        // Set before waiting, so code that posts through the app's current activity reaches this
        // screen.
        IApplication.mActivity = des;
        ViewGroup content = (ViewGroup) des.findViewById(R.id.tab_des_content);
        // The base info is in once the label reads 贵阳, the content holds two children and the
        // hotel count is no longer 0.
        TestBackend.idleUntil(() -> "贵阳".equals(text(des, R.id.tab_des_address)) && content.getChildCount() == 2
                && !"0".equals(text(des, R.id.tab_des_help_hotel_num)));
        return des;
    }

    /** Picks the region at this index of the site's regions with the region picker. */
    private static void pick(TabDestinationActivity des, int index) {
        // Tapping the address label opens the picker dialog, which is then the latest dialog
        // Robolectric recorded.
        des.findViewById(R.id.tab_des_address).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first NumberPicker in the dialog's window is the region list. setValue selects by
        // index in the site's regions.
        find(picker, NumberPicker.class, null).setValue(index);
        // The button labelled 确定 confirms the choice.
        find(picker, Button.class, "确定").performClick();
    }

    private static TimeZone zoneWhereItIs(int hour) {
        // This is the GMT offset in hours that makes the local hour equal hour. At 20:00 GMT with
        // hour 12, (12-20)%24 is -8, adding 24 gives 16, and %24 keeps 16. The double modulo keeps
        // Java's signed % result in 0..23.
        int offset = ((hour - Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY)) % 24 + 24) % 24;
        // Offsets above 14 are turned negative, so 16 becomes GMT-8 and the ID stays within
        // -9..+14. %+d always writes the sign, as in GMT+5.
        return TimeZone.getTimeZone(String.format("GMT%+d", offset > 14 ? offset - 24 : offset));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Texts of the views with this id in every list row (pages of a pager, rows of a list) under root. */
    private static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        // A ListView's rows are read from its adapter, because only drawn rows are children. Each
        // getView with a null convert view builds the row anew.
        if (root instanceof ListView) {
            ListAdapter adapter = ((ListView) root).getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                TextView text = (TextView) adapter.getView(i, null, (ListView) root).findViewById(id);
                if (text != null) {
                    out.add(text.getText().toString());
                }
            }
        } else if (root.getId() == id) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            // Children are visited in order, so the result keeps on-screen order across pages and
            // rows.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return out;
    }

    private static View row(View root, int id) {
        // The first ListView with an adapter decides the result. If its row 0 lacks the id, null
        // is returned without searching further. A ListView without an adapter is searched as a
        // plain ViewGroup.
        if (root instanceof ListView && ((ListView) root).getAdapter() != null) {
            View row = ((ListView) root).getAdapter().getView(0, null, (ListView) root).findViewById(id);
            if (row != null) {
                return row;
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View row = row(((ViewGroup) root).getChildAt(i), id);
                if (row != null) {
                    return row;
                }
            }
        }
        return null;
    }

    private static <V extends View> V find(View root, Class<V> kind, String text) {
        // The text is compared only when one is given, and it assumes the match is a TextView, as
        // a Button is. The search is depth first and returns the first hit.
        if (kind.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return kind.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), kind, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
