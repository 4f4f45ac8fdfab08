/*
 * Tests the hotel search screen and the hotel list with its price, star, sort, service, breakfast
 * and region filters under Robolectric against the BackendServer returned by TestBackend.start.
 * setUp clears the static dialog fields of RequestData, ShowDateDialog and ShowHotelDialog. Taps
 * go through click, which idles the main looper, and rows are read by position after header and
 * footer views are subtracted. Choices in the list's panels only change values the list keeps, and
 * refresh calls onRefresh and idles so the next load uses them. The last test grows the server's
 * hotel seed by reflection and switches the app's url property to a closed port and back, so one
 * load-more fails.
 */
package com.dravevel.android.ui.index;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dravevel.android.TestBackend;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.common.DateUtil;
import com.dravevel.android.common.ShowDateDialog;
import com.dravevel.android.common.ShowHotelDialog;
import com.dravevel.android.entity.HotelEntity;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.ui.found.NearMapActivity;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.common.qdl.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Hotel search and the hotel list with its filters against the backend stand-in's seed. */
@RunWith(RobolectricTestRunner.class)
public class HotelTest {
    /**
     * Kept for its port in online and for its content in the load-more test.
     */
    private BackendServer server;
    /**
     * Prefix of the detail page URLs the taps must open.
     */
    private String h5;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        h5 = IApplication.getPropertiesValue("htmlurl");
        RequestData.alertDialog = null; // its window belonged to an earlier test's activity
        // both dialogs keep the first screen that opened them in a static field
        for (Class<?> dialog : new Class<?>[]{ShowDateDialog.class, ShowHotelDialog.class}) {
            // Each class keeps its dialog in a private static field named dialog. Setting it to
            // null stops a dialog bound to an earlier screen from being reused.
            Field field = dialog.getDeclaredField("dialog");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** A tap; the main looper then runs what the tap posted (ButterKnife lets the next tap through). */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Built through resume, then idled, so the first page of hotels has loaded when the screen
        // is returned.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestBackend.idle();
        return activity;
    }

    private static int rows(ListView list) {
        // Counts data rows only. An adapter count of 8 with two headers and one footer gives 5.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String name(ListView list, int row) {
        // Row 0 is the first hotel after the headers. getItemAtPosition returns the HotelEntity at
        // that position.
        return ((HotelEntity) list.getItemAtPosition(list.getHeaderViewsCount() + row)).getName();
    }

    private static String score(ListView list, int row) {
        // Builds the row view with a null convert view to read the score text as drawn.
        return ((TextView) list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list)
                .findViewById(R.id.item_hotel_score)).getText().toString();
    }

    /** Points the app at a closed port, as a lost connection does, or back at the stand-in. */
    private void online(boolean up) throws Exception {
        // Rewrites the url entry of the app's private static Properties. Port 1 on localhost
        // normally refuses connections, so requests fail, and true restores the server's own port.
        Field field = IApplication.class.getDeclaredField("properties");
        field.setAccessible(true);
        ((Properties) field.get(null)).setProperty("url", "http://127.0.0.1:" + (up ? server.getPort() : 1));
    }

    private static Date day(int fromToday) {
        // findViewWithTag compares with equals, so every time field is zeroed to match a calendar
        // cell tagged with that day's midnight.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_MONTH, fromToday);
        return cal.getTime();
    }

    private static void pick(RadioGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            // Clicks the radio with this label. A missing label fails with its text.
            if (text.equals(((RadioButton) group.getChildAt(i)).getText().toString())) {
                click(group.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no option " + text);
    }

    private static View popup() {
        // Re-read on each call, since each panel or tap may show a new popup window.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void refresh(HotelListActivity list) {
        // Called directly, as a pull-down gesture would, then idled so the load has answered.
        list.onRefresh();
        TestBackend.idle();
    }

    @Test
    public void searchCarriesDatesPriceAndStarToAListOfOnlyTheMatchingHotels() {
        HotelActivity search = open(HotelActivity.class, new Intent());
        ListView list = search.pullHotel.getListView();
        // Unfiltered, the search screen lists five hotels, the first scoring 4.8分.
        assertEquals(5, rows(list));
        assertEquals("4.8分", score(list, 0));
        // the pull header and the search header come before the first hotel
        list.performItemClick(null, 2, 0);
        assertEquals(h5 + "hotel-details.html?id=1&resourcecode=HT001",
                shadowOf(search).getNextStartedActivity().getStringExtra("htmlUrl"));

        click(search.findViewById(R.id.hotel_choose_date_ll));
        AlertDialog dates = ShadowAlertDialog.getLatestAlertDialog();
        // Tomorrow as arrival and the day after as departure, so 共1晚 and the second date as the
        // leave label.
        click(dates.findViewById(R.id.calendar_view).findViewWithTag(day(1)));
        click(dates.findViewById(R.id.calendar_view).findViewWithTag(day(2)));
        click(dates.findViewById(R.id.choose_date_sure));
        assertEquals("共1晚", ((TextView) search.findViewById(R.id.hotel_list_total_day)).getText().toString());
        assertEquals(DateUtil.getDateTime(DateUtil.MD, day(2)),
                ((TextView) search.findViewById(R.id.hotel_list_leave_date)).getText().toString());

        click(search.findViewById(R.id.hotel_list_price_level));
        AlertDialog price = ShadowAlertDialog.getLatestAlertDialog();
        // Four stars and price option 3, which the intent below shows as 0 to 450.
        click(price.findViewById(R.id.choose_hotel_level_four));
        click(price.findViewById(R.id.choose_price_3));
        click(price.findViewById(R.id.choose_hotel_sure));
        click(search.findViewById(R.id.hotel_list_search));
        Intent intent = shadowOf(search).getNextStartedActivity();
        assertEquals(HotelListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(DateUtil.getDateTime(DateUtil.dateYMD, day(1)), intent.getStringExtra("startDate"));
        assertEquals(DateUtil.getDateTime(DateUtil.dateYMD, day(2)), intent.getStringExtra("endDate"));
        // The three extras are joined so that one assertion shows all of them on failure.
        assertEquals("0|450|hotelStarLevel_4", intent.getStringExtra("startPrice") + "|"
                + intent.getStringExtra("endPrice") + "|" + intent.getStringExtra("level"));

        HotelListActivity hotels = open(HotelListActivity.class, intent);
        assertEquals(intent.getStringExtra("startDate"), hotels.hotelStartDate.getText().toString());
        ListView found = hotels.hotelList2.getListView();
        // Of the five hotels only one is four-star within 0 to 450.
        assertEquals(1, rows(found));
        assertEquals("南明河畔酒店", name(found, 0));
        assertEquals("4.5分", score(found, 0));
        // This list has one header row, so position 1 is its only hotel.
        found.performItemClick(null, 1, 0);
        assertEquals(h5 + "hotel-details.html?id=2&resourcecode=HT002",
                shadowOf(hotels).getNextStartedActivity().getStringExtra("htmlUrl"));

        // the list's price panel: 不限 lifts the price the search handed on
        click(hotels.scenicChoosePrice);
        click(hotels.choosePriceAll);
        click(hotels.chooseHotelSure);
        refresh(hotels);
        // With the price lifted, two four-star hotels remain.
        assertEquals(2, rows(found));
    }

    @Test
    public void eachStarLabelSendsItsLevelCode() {
        HotelActivity search = open(HotelActivity.class, new Intent());
        // The star views and the codes they send, in the same order. The no-star option sends
        // hotelStarLevel_00.
        int[] stars = {R.id.choose_hotel_level, R.id.choose_hotel_level_two, R.id.choose_hotel_level_three,
                R.id.choose_hotel_level_four, R.id.choose_hotel_level_five};
        String[] codes = {"hotelStarLevel_00", "hotelStarLevel_2", "hotelStarLevel_3", "hotelStarLevel_4", "hotelStarLevel_5"};
        for (int i = 0; i < stars.length; i++) {
            click(search.findViewById(R.id.hotel_list_price_level));
            AlertDialog price = ShadowAlertDialog.getLatestAlertDialog();
            click(price.findViewById(stars[i]));
            // 不限 price each time, so only the star differs between rounds.
            click(price.findViewById(R.id.choose_price_all));
            click(price.findViewById(R.id.choose_hotel_sure));
            click(search.findViewById(R.id.hotel_list_search));
            Intent intent = shadowOf(search).getNextStartedActivity();
            assertEquals(codes[i], intent.getStringExtra("level"));
            if (i == 0) {
                // no star and no price limit: every hotel of the region is listed
                assertEquals(5, rows(open(HotelListActivity.class, intent).hotelList2.getListView()));
            }
        }
    }

    @Test
    public void eachFilterNarrowsTheNextLoad() {
        // the lists the splash screen loads for the filter windows
        RequestData.getSiteRegions();
        RequestData.getDictInfo("SpecialService");
        // Both prices 0 with four stars lists two hotels, the same two the search test gets once
        // the price is lifted.
        HotelListActivity hotels = open(HotelListActivity.class, new Intent().putExtra("name", "")
                .putExtra("startPrice", "0").putExtra("endPrice", "0").putExtra("level", "hotelStarLevel_4"));
        ListView list = hotels.hotelList2.getListView();
        assertEquals(2, rows(list));

        // price and star panel: any star up to 600; the list keeps its values until the next load
        click(hotels.scenicChoosePrice);
        assertEquals(View.VISIBLE, hotels.activityChooseLevel.getVisibility());
        // Any star, and the price up to 600.
        click(hotels.chooseHotelLevel);
        click(hotels.choosePrice4);
        click(hotels.chooseHotelSure);
        assertEquals(View.GONE, hotels.activityChooseLevel.getVisibility());
        assertEquals(2, rows(list));
        refresh(hotels);
        // The refresh load uses the new choices and lists four hotels.
        assertEquals(4, rows(list));

        // sorting reloads at once
        click(hotels.hotelChooseReorder);
        // Sorting by price ascending reloads without a refresh and puts 山居客栈 first.
        pick(hotels.rgFilterItems, "价格从低到高");
        TestBackend.idle();
        assertEquals("山居客栈", name(list, 0));

        // more filters: a service, then breakfast
        click(hotels.scenicChooseFilter);
        // 免费停车 is chosen in the service group of the filter popup.
        pick((RadioGroup) popup().findViewById(R.id.rg_filter_content), "免费停车");
        // Child 1 of the type group switches the same popup to the breakfast choices.
        click(((ViewGroup) popup().findViewById(R.id.rg_filter_type)).getChildAt(1));
        pick((RadioGroup) popup().findViewById(R.id.rg_filter_breakfast), "含早餐");
        click(popup().findViewById(R.id.choose_hotel_sure));
        assertEquals(4, rows(list));
        refresh(hotels);
        // A service plus breakfast leaves two hotels, 南明河畔酒店 first.
        assertEquals(2, rows(list));
        assertEquals("南明河畔酒店", name(list, 0));

        // location: a region
        click(hotels.scenicChooseDistance);
        // Child 2 of the type group shows regions in the location popup.
        click(((ViewGroup) popup().findViewById(R.id.rg_filter_type)).getChildAt(2));
        pick((RadioGroup) popup().findViewById(R.id.rg_filter_content), "花溪区");
        click(popup().findViewById(R.id.choose_hotel_sure));
        refresh(hotels);
        // Only one hotel lies in 花溪区.
        assertEquals(1, rows(list));
        assertEquals("花溪温泉度假酒店", name(list, 0));

        click(hotels.hotelChooseMap);
        assertEquals(NearMapActivity.class.getName(),
                shadowOf(hotels).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        // The server's JSON content is private. Reflection reaches its hotels array so rows can be
        // added before the screens load.
        Field content = BackendServer.class.getDeclaredField("content");
        content.setAccessible(true);
        JsonArray seed = ((JsonObject) content.get(server)).getAsJsonArray("hotels");
        // Six copies of the first hotel with ids 100 to 105. Together with the seed, the first
        // page of ten leaves one hotel for load more.
        for (int i = 0; i < 6; i++) {
            JsonObject copy = seed.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", 100 + i);
            seed.add(copy);
        }
        HotelActivity search = open(HotelActivity.class, new Intent());
        HotelListActivity hotels = open(HotelListActivity.class, new Intent().putExtra("name", "")
                .putExtra("startPrice", "0").putExtra("endPrice", "0").putExtra("level", ""));
        for (PullDownView pull : new PullDownView[]{search.pullHotel, hotels.hotelList2}) {
            ListView list = pull.getListView();
            assertEquals(10, rows(list));
            // The last adapter position is the footer, and its first child is the load-more label.
            final TextView footer = (TextView) ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
            online(false);
            click(footer);
            // The label returns to 加载更多 once the failed request is over.
            TestBackend.idleUntil(() -> "加载更多".equals(footer.getText().toString()));
            online(true);
            click(footer);
            TestBackend.idle();
            // After the retry the list holds 11 rows. The failed attempt did not advance the page
            // asked for.
            assertEquals(11, rows(list));
        }
    }
}
