package com.dravevel.android.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dravevel.android.adapter.CommonAdapter.CommonAdapter;
import com.dravevel.android.adapter.CommonAdapter.ViewHolder;
import com.dravevel.android.base.IApplication;
import com.dravevel.android.entity.RegionEntity;
import com.dravevel.android.view.MyRadioGroup;
import com.dravevel.android.view.PullToRefresh.PullDownView;
import com.dravevel.android.view.date.CalendarPickerView;
import com.dravevel.android.view.rangbar.RangeSeekBar;
import com.dravevel.common.qdl.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The shared list widgets, the filter rows and the two choosers of the hotel screens, as the
 * screens use them.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedWidgetsTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.setupActivity(Activity.class);
        IApplication.mActivity = activity;
        // The choosers keep one dialog in a static field for the whole run; start each test
        // with a new one, as the first screen that opens them does.
        resetStatic(ShowDateDialog.class, "dialog");
        resetStatic(ShowHotelDialog.class, "dialog");
    }

    /**
     * Rows start at list position 1 (position 0 is the pull header); pulling down refreshes,
     * the footer loads more only while shown and not already loading, and the adapter shows the
     * caller's own list after it is cleared and refilled.
     */
    @Test
    public void pullDownRefreshesAndPagesTheCallersList() {
        final PullDownView pull = new PullDownView(activity);
        activity.setContentView(pull);
        final List<String> names = new ArrayList<>(Arrays.asList("西湖", "灵隐寺"));
        final CommonAdapter<String> adapter = new CommonAdapter<String>(activity, names, R.layout.item_list_scenic) {
            @Override
            public void convert(ViewHolder holder, String name) {
                holder.setText(R.id.item_scenic_name, name);
            }
        };
        final int[] calls = {0, 0};
        pull.setOnPullDownListener(new PullDownView.OnPullDownListener() {
            @Override
            public void onRefresh() {
                calls[0]++;
                names.clear();
                names.add("千岛湖");
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onMore() {
                calls[1]++;
                names.add("宋城");
                adapter.notifyDataSetChanged();
            }
        });
        ListView listView = pull.getListView();
        listView.setAdapter(adapter);
        pull.setHideFooter();
        ShadowLooper.idleMainLooper();

        assertEquals("西湖", listView.getItemAtPosition(1));
        assertEquals("西湖", rowName(listView, 1));
        // the pull header takes no space at rest
        assertEquals(0, listView.getChildAt(0).getHeight());

        // A short pull springs back; a long one refreshes until RefreshComplete().
        drag(pull, 10, 30);
        assertEquals(0, calls[0]);
        drag(pull, 10, 400);
        assertEquals(1, calls[0]);
        drag(pull, 10, 400);
        assertEquals(1, calls[0]);
        pull.RefreshComplete();
        ShadowLooper.idleMainLooper();
        assertEquals(0, listView.getChildAt(0).getHeight());
        assertEquals(1, adapter.getCount());
        assertEquals("千岛湖", rowName(listView, 1));

        assertNull(findText(listView, "加载更多"));
        pull.setShowFooter();
        ShadowLooper.idleMainLooper();
        findText(listView, "加载更多").performClick();
        findText(listView, "加载中...").performClick();
        assertEquals(1, calls[1]);
        pull.notifyDidMore();
        ShadowLooper.idleMainLooper();
        assertEquals("宋城", listView.getItemAtPosition(2));
        assertEquals("宋城", rowName(listView, 2));
        findText(listView, "加载更多").performClick();
        assertEquals(2, calls[1]);
    }

    /**
     * Each "label,tag" entry becomes a button showing the label and carrying the tag; the one
     * whose tag is the current choice is checked, and a tap checks only the tapped one.
     */
    @Test
    public void filterRowsCarryLabelTagAndCheckedOption() {
        RadioGroup group = new MyRadioGroup(activity);
        final List<Object> chosen = new ArrayList<>();
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // As in the screens: while a checked button is being added it isn't found yet.
                View rb = radioGroup.findViewById(checkedId);
                if (rb != null) {
                    chosen.add(rb.getTag());
                }
            }
        });
        UIUtils.addFilters(activity, group, new String[]{"全部", "5A景区,AAAAA", "4A景区,AAAA"}, "AAAA", 1);
        assertEquals(3, group.getChildCount());
        RadioButton first = (RadioButton) group.getChildAt(0);
        RadioButton third = (RadioButton) group.getChildAt(2);
        assertEquals("全部", first.getText().toString());
        assertEquals("", first.getTag());
        assertEquals("4A景区", third.getText().toString());
        assertEquals("AAAA", third.getTag());
        assertEquals(Constant.ID + 2, group.getCheckedRadioButtonId());
        group.getChildAt(1).performClick();
        assertFalse(third.isChecked());
        assertEquals(Constant.ID + 1, group.getCheckedRadioButtonId());
        assertEquals("AAAAA", chosen.get(chosen.size() - 1));

        // Chips from the site's regions replace the rows.
        RegionEntity region = new RegionEntity();
        region.setNameRegion("西湖区,330106");
        UIUtils.addFiltersHorizontal(activity, group, Arrays.asList(region), "330106", 2);
        assertEquals(1, group.getChildCount());
        assertEquals("西湖区", ((RadioButton) group.getChildAt(0)).getText().toString());
        assertEquals(Constant.ID, group.getCheckedRadioButtonId());
    }

    /** Confirm needs a first and a last day and then hands back every day between them. */
    @Test
    public void dateDialogHandsBackTheWholeStay() {
        final List<List<Date>> picked = new ArrayList<>();
        ShowDateDialog.showDateDialog(activity, new ShowDateDialog.dateCallBack() {
            @Override
            public void dateBack(List<Date> list) {
                picked.add(list);
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CalendarPickerView calendar = (CalendarPickerView) dialog.findViewById(R.id.calendar_view);

        calendar.findViewWithTag(day(1)).performClick();
        dialog.findViewById(R.id.choose_date_sure).performClick();
        assertTrue(picked.isEmpty());
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        calendar.findViewWithTag(day(3)).performClick();
        dialog.findViewById(R.id.choose_date_sure).performClick();

        assertEquals(Arrays.asList(day(1), day(2), day(3)), picked.get(0));
        assertFalse(dialog.isShowing());

        // the next hotel screen, after this one closed, shows it on its own window
        activity.finish();
        Activity next = Robolectric.setupActivity(Activity.class);
        ShowDateDialog.showDateDialog(next, null);
        assertSame(next, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
    }

    /** Level and preset price, then the range bar's two thumbs, reach the caller on confirm. */
    @Test
    public void hotelDialogReportsLevelAndPriceRange() {
        final List<String> results = new ArrayList<>();
        ShowHotelDialog.showHotelDialog(activity, new ShowHotelDialog.HotelCallBack() {
            @Override
            public void dataBack(String level, String levelContent, String minCost, String maxCost, String price) {
                results.add(level + "|" + levelContent + "|" + minCost + "|" + maxCost + "|" + price);
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowLooper.idleMainLooper();
        View three = dialog.findViewById(R.id.choose_hotel_level_three);
        three.performClick();
        assertTrue(three.isSelected());
        assertFalse(dialog.findViewById(R.id.choose_hotel_level).isSelected());
        RadioButton all = (RadioButton) dialog.findViewById(R.id.choose_price_all);
        RadioButton upTo300 = (RadioButton) dialog.findViewById(R.id.choose_price_2);
        upTo300.performClick();
        assertTrue(upTo300.isChecked());
        assertFalse(all.isChecked());
        dialog.findViewById(R.id.choose_hotel_sure).performClick();

        ShowHotelDialog.showHotelDialog(activity, null);
        RangeSeekBar bar = (RangeSeekBar) dialog.findViewById(R.id.choose_ranger);
        int width = bar.getWidth();
        assertTrue(width > 0);
        // The left thumb to the middle, the right thumb taken at the right end and let go there.
        drag(bar, 0, bar.getHeight() / 2, width / 2, bar.getHeight() / 2);
        drag(bar, width - 1, bar.getHeight() / 2, width - 1, bar.getHeight() / 2);
        dialog.findViewById(R.id.choose_hotel_sure).performClick();

        assertEquals(Arrays.asList("hotelStarLevel_3|三星（舒适）|0|300|￥300以下",
                "hotelStarLevel_3|三星（舒适）|500|1000|￥300以下"), results);

        // the next hotel screen, after this one closed, gets the choice in its own callback
        activity.finish();
        final List<String> next = new ArrayList<>();
        ShowHotelDialog.showHotelDialog(Robolectric.setupActivity(Activity.class),
                (level, levelContent, minCost, maxCost, price) -> next.add(level));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.choose_hotel_sure).performClick();
        assertEquals(2, results.size());
        assertEquals(Arrays.asList("hotelStarLevel_3"), next);
    }

    private static void resetStatic(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    private static Date day(int fromToday) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_MONTH, fromToday);
        return cal.getTime();
    }

    private static String rowName(ListView listView, int position) {
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        return ((TextView) row.findViewById(R.id.item_scenic_name)).getText().toString();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void drag(View view, float fromY, float toY) {
        drag(view, 50, fromY, 50, toY);
    }

    /** Down, two moves and up, as a finger drags from one point to another. */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        float[][] points = {{fromX, fromY}, {(fromX + toX) / 2, (fromY + toY) / 2}, {toX, toY}, {toX, toY}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, actions[i], points[i][0], points[i][1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }
}
