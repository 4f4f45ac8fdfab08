/*
 * Drives the home tab and the list screens under Robolectric against a BackendServer from
 * TestBackend.start, checking row counts, filter results and the page URL each row tap opens. Taps
 * go through helpers that idle the main looper, and network work is awaited with TestBackend.idle,
 * so every assertion sees the screen after its requests have answered. Some tests edit the
 * server's seed lists through reflection before opening a screen. Others point the app's "url"
 * property at port 1 so requests fail, then point it back. Expected page URLs are the "htmlurl"
 * property plus a page name and query.
 */
package com.dravevel.android.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dravevel.android.TestBackend;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.entity.NewsEntity;
import com.dravevel.android.entity.StrategyEntity;
import com.dravevel.android.http.RequestData;
import com.dravevel.android.ui.destination.TabDestinationActivity;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.common.qdl.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The home tab and its lists against the backend stand-in's seed. */
@RunWith(RobolectricTestRunner.class)
public class IndexListsTest {
    private BackendServer server;
    /**
     * Base of every expected web page URL, read once per test so comparisons follow the configured
     * property rather than a fixed host.
     */
    private String h5;

    @Before
    public void setUp() {
        // seed() reads the content of this instance, and online(true) points the app back at this
        // instance's port, so both helpers depend on this being the server the app talks to.
        server = TestBackend.start();
        h5 = IApplication.getPropertiesValue("htmlurl");
        RequestData.alertDialog = null; // its window belonged to an earlier test's activity
    }

    /** A tap; the main looper then runs what the tap posted (ButterKnife lets the next tap through). */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * setup() runs the activity through create, start and resume, which is where first-page
     * requests are sent. Idling the backend afterwards means the caller's first assertion already
     * sees the loaded rows.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestBackend.idle();
        return activity;
    }

    /** Data rows of a pull list: its pull header and load-more footer left out. */
    private static int rows(ListView list) {
        // Example: five data rows with one pull header and one footer give an adapter count of 7,
        // and 7 - 1 - 1 = 5. Because the header sits at position 0, the tests address the first
        // data row as position 1.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The page the last tap opened (RequestHtmlData starts WebActivity from the current screen). */
    private static String page(Activity screen) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next unread
        // start. It must be called once per tap, right after that tap, or it reads the wrong page.
        return shadowOf(screen).getNextStartedActivity().getStringExtra("htmlUrl");
    }

    private static void tap(ListAdapter adapter, int row, int viewId, ViewGroup parent) {
        // Builds a fresh row view with no view to reuse and clicks a child inside it. Only
        // handlers attached inside the row react to this, not the list's item click listener.
        click(adapter.getView(row, null, parent).findViewById(viewId));
    }

    /** Picks the filter option with this text, as a tap on it does. */
    private static void pick(RadioGroup group, String text) {
        // Each child is cast to RadioButton, so a group holding any other kind of child would
        // throw here rather than fail the match.
        for (int i = 0; i < group.getChildCount(); i++) {
            RadioButton rb = (RadioButton) group.getChildAt(i);
            if (text.equals(rb.getText().toString())) {
                click(rb);
                // Picking a filter reloads the list from the server, so the backend is idled
                // before the caller counts rows.
                TestBackend.idle();
                return;
            }
        }
        // A missing option fails the test at once instead of leaving the previous filter in place
        // and letting a row count pass by chance.
        throw new AssertionError("no option " + text);
    }

    /** The stand-in's seed list of this name, to change for one test. */
    private JsonArray seed(String name) throws Exception {
        // The array returned is the seed's own JsonArray, not a copy. Adding or removing elements
        // therefore changes what later responses contain, which is why the tests edit it before
        // opening a screen.
        Field content = BackendServer.class.getDeclaredField("content");
        content.setAccessible(true);
        return ((JsonObject) content.get(server)).getAsJsonArray(name);
    }

    /** Points the app at a closed port, as a lost connection does, or back at the stand-in. */
    private void online(boolean up) throws Exception {
        // properties is a static field, so the new "url" holds for every later request in this
        // test until it is set again. Port 1 makes connections fail, while server.getPort()
        // restores the working address.
        Field field = IApplication.class.getDeclaredField("properties");
        field.setAccessible(true);
        ((Properties) field.get(null)).setProperty("url", "http://127.0.0.1:" + (up ? server.getPort() : 1));
    }

    /** Taps the load-more footer with the connection lost and waits until the list ends the load. */
    private void failMore(final TextView footer) throws Exception {
        // Going offline must come before the click so that the page request fails, and going back
        // online must come after the wait so the caller's next tap succeeds.
        online(false);
        click(footer);
        // The wait ends when the footer shows its idle label again, which marks the failed load as
        // finished.
        TestBackend.idleUntil(() -> "加载更多".equals(footer.getText().toString()));
        online(true);
    }

    /** Pulls the list to refresh with the connection lost and waits until its pull header closes. */
    private void failRefresh(PullDownView pull) throws Exception {
        online(false);
        pull.autoRefresh();
        // Adapter position 0 is the pull header's wrapper, and its first child is the header view
        // whose height falls to 0 once the failed refresh closes it.
        final View header = ((ViewGroup) pull.getListView().getAdapter().getView(0, null, pull)).getChildAt(0);
        TestBackend.idleUntil(() -> header.getLayoutParams().height == 0);
        online(true);
    }

    private static void search(View box, String text) {
        ((TextView) box).setText(text);
        // Search runs from the keyboard rather than from a button, so only an Enter key-down is
        // sent. The backend is then idled so the filtered list has arrived.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        TestBackend.idle();
    }

    @Test
    public void homeTabShowsItsSectionsAndEveryEntryOpensItsScreenOrPage() {
        TestBackend.signIn();
        TabIndexActivity home = open(TabIndexActivity.class, new Intent());
        // The banner is shown, the news ticker has five indicator dots, and the message badge
        // (child 1) is shown because setup signed in first.
        assertEquals(View.VISIBLE, home.tabIndexBanner.getVisibility());
        assertEquals(5, home.llNewsIndicator.getChildCount());
        assertEquals(View.VISIBLE, home.tabIndexMessage.getChildAt(1).getVisibility());

        // every module name is matched: each opens a screen or a page (目的地 switches the main tabs)
        GridView grid = (GridView) home.findViewById(R.id.gv_one);
        // The loop starts at row 1, and each tap must start an activity. Reading that intent also
        // clears it, so the later page() calls see only their own taps.
        assertEquals(10, grid.getAdapter().getCount());
        for (int i = 1; i < 10; i++) {
            tap(grid.getAdapter(), i, R.id.index_item_gd_ll, grid);
            assertNotNull(shadowOf(home).getNextStartedActivity());
        }
        // before the destination tab sets its region, 旅游指数 opens the configured one
        TabDestinationActivity.region = "";
        tap(grid.getAdapter(), 4, R.id.index_item_gd_ll, grid);
        assertEquals(h5 + "tourism-index.html?region=" + IApplication.getPropertiesValue("region"), page(home));
        tap(grid.getAdapter(), 3, R.id.index_item_gd_ll, grid);
        Intent food = shadowOf(home).getNextStartedActivity();
        assertEquals(FoodActivity.class.getName(), food.getComponent().getClassName());
        // type 1 makes FoodActivity a food list. The travel-note tests open the same activity with
        // type 2.
        assertEquals(1, food.getIntExtra("type", 0));

        // today's recommendation: sights first, hotels load when their tab is chosen
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager_tab_index_hot);
        // The recommendation pager holds one list per tab. Child 0 is sights, and child 1 only
        // fills after its title, child 1 of the title row, is clicked and the backend is idled.
        ListView sights = (ListView) pager.getChildAt(0).findViewById(R.id.tab_index_vp_listView);
        assertEquals(5, sights.getAdapter().getCount());
        tap(sights.getAdapter(), 0, R.id.item_scenic_ll, sights);
        assertEquals(h5 + "scenic-details.html?id=1&resourcecode=SC001", page(home));
        click(((ViewGroup) home.findViewById(R.id.tab_index_ll_hot_title)).getChildAt(1));
        TestBackend.idle();
        ListView hotels = (ListView) pager.getChildAt(1).findViewById(R.id.tab_index_vp_listView);
        assertEquals(5, hotels.getAdapter().getCount());
        // The score is shown with a unit suffix, so the expected text is the seed value followed
        // by it.
        assertEquals("4.8分", ((TextView) hotels.getAdapter().getView(0, null, hotels)
                .findViewById(R.id.item_hotel_score)).getText().toString());
        tap(hotels.getAdapter(), 0, R.id.item_hotel_ll, hotels);
        assertEquals(h5 + "hotel-details.html?id=1&resourcecode=HT001", page(home));

        // hot topics (2, most viewed first), hot activities (4), hot information (2 in the banner, 2 listed)
        ListView topics = (ListView) home.findViewById(R.id.tab_hot_topics_list);
        assertEquals(2, topics.getAdapter().getCount());
        tap(topics.getAdapter(), 0, R.id.item_hot_topic_img, topics);
        assertEquals(h5 + "allNews-desc.html?id=9", page(home));
        assertEquals(4, ((GridView) home.findViewById(R.id.tab_hot_activities_gridview)).getAdapter().getCount());
        ListView info = (ListView) home.findViewById(R.id.tab_hot_information_listview);
        assertEquals(2, info.getAdapter().getCount());
        tap(info.getAdapter(), 0, R.id.item_tab_index_ll, info);
        assertEquals(h5 + "allNews-desc.html?id=14", page(home));
        click(home.findViewById(R.id.tab_hot_activities_more));
        // The activities "more" link passes type 2, the same extra the topic test uses to open the
        // second hot list.
        assertEquals(2, shadowOf(home).getNextStartedActivity().getIntExtra("type", 0));
    }

    @Test
    public void theNewsTickerStopsWhenTheHomeTabIsGone() {
        // The ticker is kept before destroy so it can be read after the activity is gone.
        ActivityController<TabIndexActivity> controller = Robolectric.buildActivity(TabIndexActivity.class).setup();
        TestBackend.idle();
        ViewPager ticker = controller.get().newsViewPager;
        controller.pause().stop().destroy();
        // Six seconds of main-looper time are run after destroy. If the ticker's posted
        // auto-advance still fired, the current item would have moved away from 0.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(0, ticker.getCurrentItem());
    }

    @Test
    public void topicListRefreshesAndItsRowsOpenTheirPages() throws Exception {
        IndexHotActivity hot = open(IndexHotActivity.class, new Intent().putExtra("type", 1));
        assertEquals("专题", hot.bindingPhoneTitle.getText().toString());
        ListView list = hot.indexHotPullList.getListView();
        assertEquals(3, rows(list));
        // onRefresh is called directly instead of pulling the list. The count stays at 3
        // afterwards, so a refresh replaces the rows rather than appending to them.
        hot.onRefresh();
        TestBackend.idle();
        assertEquals(3, rows(list));
        tap(list.getAdapter(), 1, R.id.item_hot_topic_img, list);
        assertEquals(h5 + "allNews-desc.html?id=9", page(hot));
        failRefresh(hot.indexHotPullList);
        // A second list, type 2, is opened fresh to check that its failed refresh also closes the
        // header.
        failRefresh(open(IndexHotActivity.class, new Intent().putExtra("type", 2)).indexHotPullList);
    }

    @Test
    public void newsFiltersReorderTheListAndRowsShowTheirPictures() throws Exception {
        InformationActivity news = open(InformationActivity.class, new Intent());
        ListView list = news.pullInfoList.getListView();
        assertEquals(6, rows(list));
        // Position 1 is the first data row. Before any filter it holds news 14, whose picture grid
        // shows two images.
        assertEquals("14", ((NewsEntity) list.getItemAtPosition(1)).getId());
        assertEquals(2, ((GridView) list.getAdapter().getView(1, null, list).findViewById(R.id.item_news_gv_img))
                .getAdapter().getCount());

        click(news.filterInfoView);
        assertEquals(View.VISIBLE, news.rgInfoFilter.getVisibility());
        // Picking an order hides the panel and reloads, after which news 17 leads the list.
        pick(news.rgInfoFilter, "浏览量从低到高");
        assertEquals(View.GONE, news.rgInfoFilter.getVisibility());
        assertEquals("17", ((NewsEntity) list.getItemAtPosition(1)).getId());
        tap(list.getAdapter(), 1, R.id.item_news, list);
        assertEquals(h5 + "allNews-desc.html?id=17", page(news));
        failRefresh(news.pullInfoList);
    }

    @Test
    public void sightFiltersNarrowTheListAndARowOpensItsPage() {
        ScenicListActivity sights = open(ScenicListActivity.class, new Intent());
        ListView list = sights.pullList.getListView();
        assertEquals(5, rows(list));

        // The first click on a filter only fetches its options, and the second opens the panel.
        // Each narrowing step is cumulative: 5 rows, then 3 by type, 2 by distance and 1 by
        // region.
        click(sights.scenicChooseType); // loads the types
        TestBackend.idle();
        click(sights.scenicChooseType);
        pick(sights.rgFilterItems, "自然风光");
        assertEquals(3, rows(list));
        click(sights.scenicChooseDistance);
        click(sights.scenicChooseDistance);
        pick(sights.rgFilterItems, "10公里以内");
        assertEquals(2, rows(list));
        click(sights.scenicChooseLocation); // loads the regions
        TestBackend.idle();
        click(sights.scenicChooseLocation);
        pick(sights.rgFilterItems, "南明区");
        assertEquals(1, rows(list));
        // The picked region replaces the label of the location filter.
        assertEquals("南明区", sights.scenicChooseLocation.getText().toString());

        // performItemClick goes through the list's item click listener, unlike tap(). Position 1
        // is the only remaining data row, sight 2.
        list.performItemClick(null, 1, 0);
        assertEquals(h5 + "scenic-details.html?id=2&resourcecode=SC002", page(sights));
    }

    @Test
    public void pagingLoadsTheNextPageAndStopsAtTheLast() throws Exception {
        JsonArray scenics = seed("scenics");
        // Six copies of the first sight are added with ids 100 to 105. With the five seed sights
        // that makes 11, so the first page shows 10 and the second holds the one left.
        for (int i = 0; i < 6; i++) {
            JsonObject copy = scenics.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", 100 + i);
            scenics.add(copy);
        }
        // With no rating on the second sight, the loop below renders every row so a missing
        // commentLevel is exercised while the row is built.
        scenics.get(1).getAsJsonObject().remove("commentLevel"); // a sight not rated yet
        ScenicListActivity sights = open(ScenicListActivity.class, new Intent());
        ListView list = sights.pullList.getListView();
        assertEquals(10, rows(list));
        for (int i = 1; i <= 10; i++) {
            list.getAdapter().getView(i, null, list);
        }
        // The last adapter position is the load-more footer wrapper, and its first child is the
        // footer label that is tapped.
        TextView footer = (TextView) ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
        assertEquals(View.VISIBLE, footer.getVisibility());
        // a failed next page keeps the list shown, and the next tap asks for that page again
        failMore(footer);
        // Displayed child 0 is the list and 1 is the no-data view, as the line test shows. So
        // after the failed page the list is still shown.
        assertEquals(0, sights.animatorList.getDisplayedChild());
        click(footer);
        TestBackend.idle();
        // The retried tap loads the second page, giving 11 rows, and the footer hides because
        // nothing is left.
        assertEquals(11, rows(list));
        assertEquals(View.GONE, footer.getVisibility());
    }

    @Test
    public void lineSearchAndFiltersNarrowTheListUntilTheNoDataView() {
        LineActivity lines = open(LineActivity.class, new Intent().putExtra("title", "线路"));
        assertEquals("线路", lines.includeTitleTv.getText().toString());
        ListView list = lines.pullLine.getListView();
        assertEquals(5, rows(list));

        // A search for one character keeps the four lines whose text contains it.
        search(lines.lineListSearch, "游");
        assertEquals(4, rows(list));
        // The theme filter opens its panel on the first click once loaded. The address filter, by
        // contrast, needs a second click.
        click(lines.filterLineTheme); // loads the themes, then opens the panel
        TestBackend.idle();
        pick(lines.rgFilterItems, "山水观光");
        assertEquals(2, rows(list));
        click(lines.filterLineDay);
        pick(lines.rgFilterItems, "4天");
        assertEquals(1, rows(list));
        list.performItemClick(null, 1, 0);
        assertEquals(h5 + "travelLine-desc.html?productId=5", page(lines));

        click(lines.filterLineAddress); // loads the regions
        TestBackend.idle();
        click(lines.filterLineAddress);
        pick(lines.rgFilterItems, "花溪区");
        // The region narrows the list to no rows, so the animator switches to child 1, the no-data
        // view.
        assertEquals(0, rows(list));
        assertEquals(1, lines.animatorLine.getDisplayedChild());
    }

    @Test
    public void linesWithoutPicturesShowAndAFailedLoadMoreKeepsTheListAndAsksAgain() throws Exception {
        JsonArray lines = seed("lines");
        // An empty image array checks that a line without pictures still renders and opens its
        // page, both on the home tab and in the line list.
        lines.get(0).getAsJsonObject().add("productImages", new JsonArray()); // a line not pictured yet
        for (int i = 0; i < 6; i++) {
            JsonObject copy = lines.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("productId", 100 + i);
            lines.add(copy);
        }
        TabIndexActivity home = open(TabIndexActivity.class, new Intent());
        // Title child 2 selects the lines tab, whose list is the pager's last child.
        click(((ViewGroup) home.findViewById(R.id.tab_index_ll_hot_title)).getChildAt(2));
        TestBackend.idle();
        ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager_tab_index_hot);
        ListView homeLines = (ListView) pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.tab_index_vp_listView);
        tap(homeLines.getAdapter(), 0, R.id.item_line_ll, homeLines);
        assertEquals(h5 + "travelLine-desc.html?productId=1", page(home));

        LineActivity screen = open(LineActivity.class, new Intent().putExtra("title", "线路"));
        ListView list = screen.pullLine.getListView();
        assertEquals(10, rows(list));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        assertEquals(h5 + "travelLine-desc.html?productId=1", page(screen));
        TextView footer = (TextView) ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
        failMore(footer);
        assertEquals(0, screen.animatorLine.getDisplayedChild());
        click(footer);
        TestBackend.idle();
        assertEquals(11, rows(list));
    }

    @Test
    public void foodSearchAndRegionFilterNarrowTheListAndARowOpensItsPage() {
        FoodActivity food = open(FoodActivity.class, new Intent().putExtra("type", 1).putExtra("title", "美食"));
        assertEquals("美食", food.titleFood.getText().toString());
        ListView list = food.pullListFood.getListView();
        assertEquals(3, rows(list));

        search(food.foodSearch, "酸汤");
        assertEquals(1, rows(list));
        click(food.foodMap); // the app's regions are not loaded yet
        TestBackend.idle();
        click(food.foodMap);
        assertEquals(View.VISIBLE, food.rgFilterRegion.getVisibility());
        // The region panel lists seven options once the app's regions have loaded.
        assertEquals(7, food.rgFilterRegion.getChildCount());
        pick(food.rgFilterRegion, "凯里市");
        assertEquals(1, rows(list));
        list.performItemClick(null, 1, 0);
        assertEquals(h5 + "food-details.html?id=4", page(food));
    }

    private static void assertLike(ListView list, int status, String count) {
        // Position 1 is the first data row. The like state is read from the loaded entity, and the
        // count from the label the adapter renders.
        StrategyEntity note = (StrategyEntity) list.getItemAtPosition(1);
        assertEquals(status, note.getGivepointStatus());
        assertEquals(count + "点赞", ((TextView) list.getAdapter().getView(1, null, list)
                .findViewById(R.id.item_give_point_strategy)).getText().toString());
    }

    @Test
    public void travelNotesFilterByTypeAndALikeTogglesAndIsKept() {
        TestBackend.signIn();
        FoodActivity notes = open(FoodActivity.class, new Intent().putExtra("title", "旅游攻略").putExtra("type", 2));
        ListView list = notes.pullListFood.getListView();
        assertEquals(5, rows(list));

        click(notes.titleStrategy); // loads the note types, then opens the panel
        TestBackend.idle();
        // Picking a type also replaces the title with that type, as the next line checks.
        pick(notes.rgFilterStrategyType, "美食攻略");
        assertEquals("美食攻略", notes.titleStrategy.getText().toString());
        assertEquals(2, rows(list));
        // the seed member has liked the first note: a tap takes the like back, the next gives it again
        assertLike(list, 1, "13");
        tap(list.getAdapter(), 1, R.id.item_give_point_ll, list);
        TestBackend.idle();
        assertEquals("取消点赞成功", ShadowToast.getTextOfLatestToast());
        // The list is refreshed before each check, so the state asserted is the one the server
        // returns, not a local toggle. It goes 1/13, then 0/12, then back to 1/13.
        notes.onRefresh();
        TestBackend.idle();
        assertLike(list, 0, "12");
        tap(list.getAdapter(), 1, R.id.item_give_point_ll, list);
        TestBackend.idle();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        notes.onRefresh();
        TestBackend.idle();
        assertLike(list, 1, "13");

        search(notes.foodSearch, "酸汤");
        assertEquals(1, rows(list));
        list.performItemClick(null, 1, 0);
        assertEquals(h5 + "travel-notes-desc.html?id=5", page(notes));
    }

    @Test
    public void aLikeOnALaterPageShowsTheNewStateWithoutRepeatingRows() throws Exception {
        TestBackend.signIn();
        JsonArray seed = seed("strategies");
        // Six copies of the second note are added with ids 100 to 105, so a first page of 10
        // leaves one row for the footer tap to load.
        for (int i = 0; i < 6; i++) {
            JsonObject copy = seed.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("id", 100 + i);
            seed.add(copy);
        }
        FoodActivity notes = open(FoodActivity.class, new Intent().putExtra("title", "旅游攻略").putExtra("type", 2));
        ListView list = notes.pullListFood.getListView();
        click(((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0));
        TestBackend.idle();
        assertEquals(11, rows(list));
        tap(list.getAdapter(), 1, R.id.item_give_point_ll, list);
        TestBackend.idle();
        // The liked first row shows status 1 and a count of 16 after the list reloads.
        assertLike(list, 1, "16");
        Set<String> ids = new HashSet<>();
        for (int i = 1; i <= rows(list); i++) {
            ids.add(((StrategyEntity) list.getItemAtPosition(i)).getId());
        }
        // Collecting the ids into a set and comparing sizes fails if reloading after the like
        // repeated any page's rows.
        assertEquals(rows(list), ids.size());
    }
}
