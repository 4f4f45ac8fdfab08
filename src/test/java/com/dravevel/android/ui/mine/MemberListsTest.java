/*
 * Robolectric tests drive the seed member's list screens (companions, favourites, likes, comments,
 * shares, interaction counts and orders) against the backend that TestBackend starts and signs
 * into before each test. Each test builds a screen, waits with TestBackend.idleUntil until the
 * adapter reaches the expected row count, then clicks rows or buttons and waits for the reload.
 * Later counts in a test depend on the changes made earlier in the same test. To force a failed
 * load, a test swaps a static Constant path for an unreachable one and restores it after settle.
 * The helpers at the end unwrap the pull list's adapter, read text columns, find order fragments
 * by their "page" argument and build one-row cursors.
 */
package com.dravevel.android.ui.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dravevel.android.TestBackend;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.base.WebActivity;
import com.dravevel.android.common.Constant;
import com.dravevel.android.common.SpFile;
import com.dravevel.android.entity.OrderEntity;
import com.dravevel.android.ui.mine.contact.AddContactActivity;
import com.dravevel.android.ui.mine.contact.ContactActivity;
import com.dravevel.android.ui.mine.interact.EnshrineActivity;
import com.dravevel.android.ui.mine.interact.InteractActivity;
import com.dravevel.android.ui.mine.interact.ShareActivity;
import com.dravevel.android.ui.mine.order.OrderActivity;
import com.dravevel.android.ui.mine.order.OrderFragment;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.common.qdl.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.dravevel.android.ui.mine.AccountScreensTest.click;
import static com.dravevel.android.ui.mine.AccountScreensTest.clickOpens;
import static com.dravevel.android.ui.mine.AccountScreensTest.setText;
import static com.dravevel.android.ui.mine.AccountScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Companions, favourites, likes, comments, shares, interactions and orders of the seed member.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberListsTest {

    @Before
    public void setUp() {
        // The backend must be running and the member signed in before any screen is built, because
        // every test creates its activities after this method returns.
        TestBackend.start();
        TestBackend.signIn();
    }

    @Test
    public void companionsAreMaskedAndReloadAfterAddingOneFromThePhonesContacts() {
        // The controller is kept so that the same instance can be paused and resumed later, which
        // makes the screen reload.
        ActivityController<ContactActivity> controller = Robolectric.buildActivity(ContactActivity.class).setup();
        ContactActivity contacts = controller.get();
        // Two rows are the seed member's companions; the ID assertion below reads only those rows.
        TestBackend.idleUntil(() -> rows(contacts, R.id.pull_contact_list).getCount() == 2);
        // 18 digits: characters 10-13 give way to nine asterisks
        assertTrue(column(contacts, R.id.pull_contact_list, R.id.item_Contact_idcard).containsAll(
                Arrays.asList("5201021990*********1234", "5201021992*********123X")));
        // Only the class of the started intent is checked; the add screen is then built on its
        // own, with no link back to this list.
        assertEquals(AddContactActivity.class.getName(), clickOpens(contacts, R.id.tv_title_right).getComponent().getClassName());

        AddContactActivity add = Robolectric.setupActivity(AddContactActivity.class);
        // With an empty form the name is checked before the phone, so each click shows only the
        // first missing field.
        click(add, R.id.add_contact_save);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        setText(add, R.id.add_contact_name, "王五");
        click(add, R.id.add_contact_save);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // the form asks only for name and phone: a companion without an ID number is saved
        setText(add, R.id.add_contact_phone, "13900000005");
        click(add, R.id.add_contact_save);
        // Waiting for the add screen to finish makes sure the save reply has arrived before the
        // list is pulled again.
        TestBackend.idleUntil(add::isFinishing);
        // a pull that fails is ended, so the next pull reloads
        PullDownView pull = (PullDownView) contacts.findViewById(R.id.pull_contact_list);
        // CONTACT_LIST is a static field, so this change affects every request built until it is
        // restored.
        String path = Constant.CONTACT_LIST;
        Constant.CONTACT_LIST = "/api/userInfo/unreachable";
        pull.autoRefresh();
        // settle waits until the failing call has ended and its reply has been handled, so the
        // path is restored only after the failure.
        settle();
        Constant.CONTACT_LIST = path;
        pull.autoRefresh();
        // Three rows are the two seeded companions plus 王五. Reaching that count shows that the
        // failed pull did not block the next one.
        TestBackend.idleUntil(() -> rows(contacts, R.id.pull_contact_list).getCount() == 3);
        // "加载更多" finds no second page; coming back to the screen reloads from the first
        contacts.onMore();
        // settle lets the empty second-page reply be handled before the pick flow starts.
        settle();

        add = Robolectric.setupActivity(AddContactActivity.class);
        click(add, R.id.tv_title_right);
        // The right title button starts a contact pick, and the test reads back the intent that
        // was started.
        Intent pick = shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://contacts/people/7");
        // The shadow resolver returns these canned cursors for the two URIs, so the screen's
        // queries see one contact, 赵六 with _ID 7, and one phone number.
        shadowOf(add.getContentResolver()).setCursor(picked,
                cursor(ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.Contacts._ID, "赵六", "7"));
        // The numbers cursor is kept so the test can inspect the selection and arguments that the
        // screen's query passed to it.
        RoboCursor numbers = cursor(ContactsContract.CommonDataKinds.Phone.NUMBER, "13900000006");
        shadowOf(add.getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, numbers);
        // Delivering RESULT_OK with the picked URI runs the screen's result handling, which
        // queries the two cursors and fills the form.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // the picked people id is a raw contact id (a merged contact's own id differs)
        assertEquals(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + "=?", numbers.selection);
        assertEquals("7", numbers.selectionArgs[0]);
        assertEquals("赵六", text(add, R.id.add_contact_name));
        assertEquals("13900000006", text(add, R.id.add_contact_phone));
        // A 15-digit ID is entered here, so the masking rule for 15 digits can be checked in the
        // list later.
        setText(add, R.id.add_contact_idcard, "520102900303123");
        click(add, R.id.add_contact_save);
        TestBackend.idleUntil(add::isFinishing);

        // Pausing and resuming the same instance stands for coming back to the screen; the list
        // reloads from the first page and reaches four rows.
        controller.pause().resume();
        TestBackend.idleUntil(() -> rows(contacts, R.id.pull_contact_list).getCount() == 4);
        assertTrue(column(contacts, R.id.pull_contact_list, R.id.item_contact_name).containsAll(Arrays.asList("王五", "赵六")));
        // 15 digits: characters 7-10 give way to four asterisks
        assertTrue(column(contacts, R.id.pull_contact_list, R.id.item_Contact_idcard).contains("5201029****3123"));
        // a row recycled from a companion without an ID shows the next one's ID
        ListAdapter list = rows(contacts, R.id.pull_contact_list);
        List<String> names = column(contacts, R.id.pull_contact_list, R.id.item_contact_name);
        // Passing 王五's view as the convertView for 赵六's position imitates list recycling. The ID
        // field hidden for 王五 must become visible again.
        View recycled = list.getView(names.indexOf("赵六"), list.getView(names.indexOf("王五"), null, null), null);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.item_Contact_idcard).getVisibility());
    }

    @Test
    public void favouritesFilterAndCancelLikesCancelCommentsList() {
        // The type extra selects the list: 0 is favourites, 1 is likes and 2 is comments, as the
        // titles checked below show.
        EnshrineActivity favourites = startWithType(EnshrineActivity.class, 0);
        TestBackend.idleUntil(() -> rows(favourites, R.id.enshrine_list).getCount() == 3);
        assertEquals("我的收藏", text(favourites, R.id.include_title_tv));
        // "加载更多" finds no second page; a cancel then reloads from the first
        favourites.onMore();
        settle();
        // row() builds a fresh view for position 0. Its cancel button sends the request, and the
        // list reloads to two rows.
        row(favourites, R.id.enshrine_list, 0).findViewById(R.id.item_enshrine_cancel).performClick();
        TestBackend.idleUntil(() -> rows(favourites, R.id.enshrine_list).getCount() == 2);
        assertEquals("取消收藏成功！", ShadowToast.getTextOfLatestToast());
        // "加载更多" finds no second page; the filter then starts again from the first
        favourites.onMore();
        // idle() rather than settle() is used here: the empty more reply only needs to be
        // processed before the filter is opened.
        TestBackend.idle();

        click(favourites, R.id.include_title_ib_right);
        // opening the filter reloads the list under the loading dialog; a kind is picked once that reply is in
        TestBackend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        RadioGroup types = (RadioGroup) favourites.findViewById(R.id.rg_enshrine_type);
        assertEquals(View.VISIBLE, types.getVisibility());
        // Child 0 is the "全部" (all) option, so the kinds start at child 1.
        assertEquals("全部", ((RadioButton) types.getChildAt(0)).getText().toString());
        // the seed member's first kind (the newest favourite, cancelled above, was of the last kind)
        types.getChildAt(1).performClick();
        TestBackend.idleUntil(() -> rows(favourites, R.id.enshrine_list).getCount() == 1);
        // Picking a kind also hides the group, as well as reloading the list to one row.
        assertEquals(View.GONE, types.getVisibility());

        EnshrineActivity likes = startWithType(EnshrineActivity.class, 1);
        TestBackend.idleUntil(() -> rows(likes, R.id.enshrine_list).getCount() == 2);
        assertEquals("点赞管理", text(likes, R.id.include_title_tv));
        row(likes, R.id.enshrine_list, 0).findViewById(R.id.item_thumb_cancel).performClick();
        TestBackend.idleUntil(() -> rows(likes, R.id.enshrine_list).getCount() == 1);
        assertEquals("取消点赞成功！", ShadowToast.getTextOfLatestToast());

        EnshrineActivity comments = startWithType(EnshrineActivity.class, 2);
        TestBackend.idleUntil(() -> rows(comments, R.id.enshrine_list).getCount() == 2);
        assertEquals("点评管理", text(comments, R.id.include_title_tv));
        assertTrue(rowText(comments, R.id.enshrine_list, 0, R.id.item_recommend_title).startsWith("《"));
    }

    @Test
    public void sharesListTheMembersShares() {
        ShareActivity shares = Robolectric.setupActivity(ShareActivity.class);
        TestBackend.idleUntil(() -> rows(shares, R.id.mine_share_list).getCount() == 2);
        assertTrue(column(shares, R.id.mine_share_list, R.id.item_share_content).contains("《云雾山景区》"));
        assertTrue(rowText(shares, R.id.mine_share_list, 0, R.id.item_share_type).startsWith("分享了"));
    }

    @Test
    public void interactionsShowTheFourCountsAndOpenTheirLists() {
        InteractActivity interact = Robolectric.setupActivity(InteractActivity.class);
        // Only the share count is awaited; the other three counts are read straight after it.
        TestBackend.idleUntil(() -> !"(0)".equals(text(interact, R.id.interact_share)));
        assertEquals("(2)", text(interact, R.id.interact_thumb));
        assertEquals("(2)", text(interact, R.id.interact_recommend));
        assertEquals("(3)", text(interact, R.id.interact_enshrine));
        assertEquals("(2)", text(interact, R.id.interact_share));
        // Each pair holds a row's view id and the type extra it must send, in the same 0/1/2
        // scheme that startWithType uses for EnshrineActivity.
        int[][] rowsAndTypes = {{R.id.interact_thumb_ll, 1}, {R.id.interact_recommend_ll, 2}, {R.id.interact_enshrine_ll, 0}};
        for (int[] rowAndType : rowsAndTypes) {
            // The loop checks only the class and the type extra of the started intent; no list
            // screen is built.
            Intent opened = clickOpens(interact, rowAndType[0]);
            assertEquals(EnshrineActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(rowAndType[1], opened.getIntExtra("type", -1));
        }
        assertEquals(ShareActivity.class.getName(), clickOpens(interact, R.id.interact_share_ll).getComponent().getClassName());
    }

    @Test
    public void ordersLoadByTabWithTheButtonsOfTheirStatus() {
        OrderActivity orders = startWithType(OrderActivity.class, 0);
        // page() returns null until the pager has created the fragment for tab 0, which then loads
        // seven seeded orders.
        TestBackend.idleUntil(() -> page(orders, 0) != null && rows(page(orders, 0), R.id.enshrine_list).getCount() == 7);
        // The map links a status text to the visible buttons in shownButtons' fixed order.
        // Statuses missing from the map, such as 待评价, are skipped by the loop.
        Map<String, String> buttons = new HashMap<>();
        buttons.put("待付款", "view buy cancel");
        buttons.put("待使用", "view back");
        buttons.put("已退款", "view rebuy");
        buttons.put("退款审核中", "view");
        buttons.put("部分退款", "view back");
        ListAdapter all = rows(page(orders, 0), R.id.enshrine_list);
        for (int i = 0; i < all.getCount(); i++) {
            View row = all.getView(i, null, null);
            String status = ((TextView) row.findViewById(R.id.item_route_order_state)).getText().toString();
            if (buttons.containsKey(status)) {
                // The status is the assertion message, so a failure names the row's status.
                assertEquals(status, buttons.get(status), shownButtons(row));
            }
        }
        // a row of another status (待评价) recycled from an unpaid one shows only "view"
        List<String> states = new ArrayList<>();
        for (int i = 0; i < all.getCount(); i++) {
            states.add(((OrderEntity) all.getItem(i)).getOrderStatus());
        }
        // 待评价's position is bound into a view first built for 待付款, to check that buttons shown for
        // unpaid orders are hidden again.
        View recycled = all.getView(states.indexOf("待评价"), all.getView(states.indexOf("待付款"), null, null), null);
        assertEquals("view", shownButtons(recycled));
        View first = all.getView(0, null, null);
        first.findViewById(R.id.item_route_order_view).performClick();
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("订单编号：SN202406070007", ((TextView) first.findViewById(R.id.item_route_order_code)).getText().toString());
        // The detail URL carries id=7, the same order whose code ends in 0007.
        assertTrue(detail.getStringExtra("htmlUrl").endsWith("/h5/order-detail.html?id=7"));

        ((RadioButton) orders.findViewById(R.id.rbtn_order_no_pay)).setChecked(true);
        // Checking the unpaid radio button moves the pager to page 1, and that page's fragment
        // loads two rows.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewpager_order)).getCurrentItem());
        TestBackend.idleUntil(() -> page(orders, 1) != null && rows(page(orders, 1), R.id.enshrine_list).getCount() == 2);

        click(orders, R.id.title_order);
        RadioGroup categories = (RadioGroup) orders.findViewById(R.id.rg_order_type);
        assertEquals(View.VISIBLE, categories.getVisibility());
        ((RadioButton) categories.getChildAt(2)).performClick();
        assertEquals(View.GONE, categories.getVisibility());
        assertEquals("门票订单", text(orders, R.id.title_order));
        // another category reloads the current list: no unpaid hotel orders
        click(orders, R.id.title_order);
        ((RadioButton) categories.getChildAt(3)).performClick();
        // The category change reloads the current page 1, which now has no rows.
        TestBackend.idleUntil(() -> rows(page(orders, 1), R.id.enshrine_list).getCount() == 0);
    }

    @Test
    public void cancellingAnUnpaidOrderAsksThenReloads() {
        OrderActivity orders = startWithType(OrderActivity.class, 1);
        TestBackend.idleUntil(() -> page(orders, 1) != null && rows(page(orders, 1), R.id.enshrine_list).getCount() == 2);
        // Clicking cancel only shows the confirm dialog; nothing is sent until the positive button
        // is clicked.
        rows(page(orders, 1), R.id.enshrine_list).getView(0, null, null).findViewById(R.id.item_route_order_cancel).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定取消订单?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestBackend.idleUntil(() -> rows(page(orders, 1), R.id.enshrine_list).getCount() == 1);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSecondPageLoadsAfterAFailureAndACancelThereReloadsFromTheFirst() throws Exception {
        // four more tickets booked on the stand-in's booking page make eleven orders, two pages
        OkHttpClient client = new OkHttpClient();
        // Each POST sends the stored token to the booking path under the htmlurl property.
        // execute() is synchronous, and close() releases the response.
        for (int i = 0; i < 4; i++) {
            client.newCall(new Request.Builder().url(IApplication.getPropertiesValue("htmlurl") + "book")
                    .post(new FormBody.Builder().add("token", SpFile.getString("token")).add("category", "ticket")
                            .add("id", "1").build()).build()).execute().close();
        }
        OrderActivity orders = startWithType(OrderActivity.class, 0);
        // Ten rows on the first page of eleven orders show that one page holds ten orders.
        TestBackend.idleUntil(() -> page(orders, 0) != null && rows(page(orders, 0), R.id.enshrine_list).getCount() == 10);
        // The fragment is kept so that onMore can be called on it directly, with no scrolling.
        OrderFragment all = fragment(orders, 0);
        String path = Constant.ORDER_LIST;
        Constant.ORDER_LIST = "/api/userInfo/unreachable";
        // This load fails on the unreachable path. The next onMore must still fetch the second
        // page, bringing the count to eleven.
        all.onMore();
        settle();
        Constant.ORDER_LIST = path;
        all.onMore();
        TestBackend.idleUntil(() -> rows(page(orders, 0), R.id.enshrine_list).getCount() == 11);

        rows(page(orders, 0), R.id.enshrine_list).getView(0, null, null).findViewById(R.id.item_route_order_cancel).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The toast and the count are awaited together, because the list already held at least ten
        // rows before the cancel; ten means it reloaded from the first page.
        TestBackend.idleUntil(() -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast())
                && rows(page(orders, 0), R.id.enshrine_list).getCount() == 10);
        // from the second page, another category starts again from the first: seven ticket orders
        all.onMore();
        // Loading the second page again brings back eleven rows, so the category change below
        // starts from page two.
        TestBackend.idleUntil(() -> rows(page(orders, 0), R.id.enshrine_list).getCount() == 11);
        click(orders, R.id.title_order);
        ((RadioButton) ((RadioGroup) orders.findViewById(R.id.rg_order_type)).getChildAt(2)).performClick();
        // The ticket category reloads from the first page with seven orders, not appended to the
        // eleven already shown.
        TestBackend.idleUntil(() -> rows(page(orders, 0), R.id.enshrine_list).getCount() == 7);

        // leaving while the list reloads: the reply comes after the views are gone
        ActivityController<OrderActivity> leaving = Robolectric.buildActivity(OrderActivity.class).setup();
        // A refresh is started, and the activity is destroyed before its reply arrives.
        fragment(leaving.get(), 0).onRefresh();
        leaving.pause().stop().destroy();
        // settle delivers the reply to a fragment whose views are gone; the test passes if nothing
        // throws.
        settle();
    }

    /**
     * setup() runs the activity to resumed, so the screen's first load has already been requested
     * when this returns.
     */
    private static <T extends Activity> T startWithType(Class<T> screen, int type) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("type", type)).setup().get();
    }

    /** Waits until no request is on its way, then lets the replies arrive. */
    private static void settle() {
        // Only calls on the OkHttpUtils client are counted. idle() then runs the main-thread
        // callbacks that handle the replies.
        TestBackend.idleUntil(() -> OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        TestBackend.idle();
    }

    /** The view of the order fragment on this pager page, once it has one. */
    private static View page(OrderActivity orders, int position) {
        OrderFragment fragment = fragment(orders, position);
        return fragment == null ? null : fragment.getView();
    }

    private static OrderFragment fragment(OrderActivity orders, int position) {
        // The null check covers a fragment manager that returns null when it holds no fragments.
        List<Fragment> fragments = orders.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments == null ? new ArrayList<Fragment>() : fragments) {
            // Pages are matched by their "page" argument rather than list order. A page the pager
            // has not created yet yields null.
            if (fragment instanceof OrderFragment && fragment.getArguments().getInt("page") == position) {
                return (OrderFragment) fragment;
            }
        }
        return null;
    }

    private static ListAdapter rows(Activity activity, int pullId) {
        // The decor view is searched so that the activity and the fragment views can share one
        // lookup.
        return rows(activity.getWindow().getDecorView(), pullId);
    }

    /** The screen's own rows, without the pull header. */
    private static ListAdapter rows(View root, int pullId) {
        ListAdapter adapter = ((PullDownView) root.findViewById(pullId)).getListView().getAdapter();
        // Unwrapping removes the pull header, so getCount and getView positions refer to data rows
        // only.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    private static View row(Activity activity, int pullId, int position) {
        // convertView is null, so each call inflates and binds a new view for that position,
        // separate from the one on screen.
        return rows(activity, pullId).getView(position, null, null);
    }

    private static String rowText(Activity activity, int pullId, int position, int id) {
        return ((TextView) row(activity, pullId, position).findViewById(id)).getText().toString();
    }

    private static List<String> column(Activity activity, int pullId, int id) {
        List<String> texts = new ArrayList<>();
        // The adapter is fetched again on each pass, so the loop follows its current count.
        for (int i = 0; i < rows(activity, pullId).getCount(); i++) {
            texts.add(rowText(activity, pullId, i, id));
        }
        return texts;
    }

    private static String shownButtons(View row) {
        StringBuilder shown = new StringBuilder();
        // The names line up with the ids by index. For example, an unpaid row with view, buy and
        // cancel visible yields "view buy cancel", the value the orders test expects for 待付款.
        String[] names = {"view", "rebuy", "buy", "cancel", "back", "comment"};
        int[] ids = {R.id.item_route_order_view, R.id.item_route_order_rebuy, R.id.item_route_order_buy,
                R.id.item_route_order_cancel, R.id.item_route_order_back, R.id.item_route_order_comment};
        for (int i = 0; i < ids.length; i++) {
            if (row.findViewById(ids[i]).getVisibility() == View.VISIBLE) {
                shown.append(shown.length() > 0 ? " " : "").append(names[i]);
            }
        }
        return shown.toString();
    }

    private static RoboCursor cursor(String... columnsThenValues) {
        // The first half of the arguments are column names and the second half one row's values.
        // For example, (DISPLAY_NAME, _ID, "赵六", "7") gives two columns and the single row ["赵六",
        // "7"].
        int half = columnsThenValues.length / 2;
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(Arrays.copyOfRange(columnsThenValues, 0, half)));
        cursor.setResults(new Object[][]{Arrays.copyOfRange(columnsThenValues, half, columnsThenValues.length)});
        return cursor;
    }
}
