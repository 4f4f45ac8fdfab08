package com.dravevel.android.view.date;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravevel.common.qdl.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历选择控件
 * <p>
 * Shows the months from the min date to the max date one under the other. Days from min
 * (inclusive) to max (exclusive) can be tapped. init(...) clears the selection and starts in
 * SINGLE mode; inMode(...) and withSelectedDate(...) then set the mode and a first date.
 * In RANGE mode the first tap picks the start, a later day the end, and any further tap starts
 * again; getSelectedDates() then gives every day from the start to the end, both included.
 * Each day cell carries its date (midnight) as its tag.
 */
public class CalendarPickerView extends ScrollView {

    public enum SelectionMode {
        SINGLE, RANGE
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private LinearLayout monthsLayout;
    private final List<TextView> dayCells = new ArrayList<>();
    private Date minDate;
    private Date maxDate;
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    // 选中的第一天和最后一天
    private Date startDate;
    private Date endDate;

    public CalendarPickerView(Context context) {
        super(context);
        setUp(context);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    private void setUp(Context context) {
        monthsLayout = new LinearLayout(context);
        monthsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(monthsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * 初始化可选的日期范围 [minDate, maxDate)
     */
    public FluentInitializer init(Date minDate, Date maxDate) {
        if (minDate == null || maxDate == null || !minDate.before(maxDate)) {
            throw new IllegalArgumentException("minDate must be before maxDate: " + minDate + " " + maxDate);
        }
        this.minDate = dayOf(minDate);
        this.maxDate = maxDate;
        this.selectionMode = SelectionMode.SINGLE;
        this.startDate = null;
        this.endDate = null;
        buildMonths();
        return new FluentInitializer();
    }

    /**
     * 选中的日期；RANGE模式下为开始到结束的每一天
     */
    public List<Date> getSelectedDates() {
        List<Date> dates = new ArrayList<>();
        if (startDate == null) {
            return dates;
        }
        if (endDate == null) {
            dates.add(startDate);
            return dates;
        }
        Calendar day = Calendar.getInstance();
        day.setTime(startDate);
        while (!day.getTime().after(endDate)) {
            dates.add(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return dates;
    }

    public class FluentInitializer {

        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            refreshCells();
            return this;
        }

        public FluentInitializer withSelectedDate(Date date) {
            if (date != null && isSelectable(dayOf(date))) {
                selectDay(dayOf(date));
            }
            return this;
        }
    }

    private static Date dayOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    private boolean isSelectable(Date day) {
        return !day.before(minDate) && day.before(maxDate);
    }

    private void selectDay(Date day) {
        if (selectionMode == SelectionMode.RANGE && startDate != null && endDate == null
                && day.after(startDate)) {
            endDate = day;
        } else {
            startDate = day;
            endDate = null;
        }
        refreshCells();
    }

    private void buildMonths() {
        Context context = getContext();
        monthsLayout.removeAllViews();
        dayCells.clear();
        int cellHeight = dp(40);

        Calendar month = Calendar.getInstance();
        month.setTime(minDate);
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (month.getTime().before(maxDate)) {
            TextView title = new TextView(context);
            title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(getResources().getColor(R.color.main_black));
            monthsLayout.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cellHeight));

            LinearLayout weekRow = newRow(context);
            for (String week : WEEK) {
                TextView tv = newCell(context);
                tv.setText(week);
                tv.setTextColor(getResources().getColor(R.color.common_gray_text));
                weekRow.addView(tv, new LinearLayout.LayoutParams(0, cellHeight, 1));
            }
            monthsLayout.addView(weekRow);

            Calendar day = (Calendar) month.clone();
            int offset = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
            int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
            LinearLayout row = newRow(context);
            for (int i = 0; i < offset; i++) {
                row.addView(newCell(context), new LinearLayout.LayoutParams(0, cellHeight, 1));
            }
            for (int d = 1; d <= days; d++) {
                day.set(Calendar.DAY_OF_MONTH, d);
                final Date date = day.getTime();
                final TextView cell = newCell(context);
                cell.setText(String.valueOf(d));
                cell.setTag(date);
                if (isSelectable(date)) {
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectDay(date);
                        }
                    });
                } else {
                    cell.setEnabled(false);
                }
                dayCells.add(cell);
                row.addView(cell, new LinearLayout.LayoutParams(0, cellHeight, 1));
                if (row.getChildCount() == 7) {
                    monthsLayout.addView(row);
                    row = newRow(context);
                }
            }
            if (row.getChildCount() > 0) {
                while (row.getChildCount() < 7) {
                    row.addView(newCell(context), new LinearLayout.LayoutParams(0, cellHeight, 1));
                }
                monthsLayout.addView(row);
            }
            month.add(Calendar.MONTH, 1);
        }
        refreshCells();
    }

    /**
     * Start and end days are filled with the main colour, the days between them lightly.
     */
    private void refreshCells() {
        for (TextView cell : dayCells) {
            Date date = (Date) cell.getTag();
            boolean edge = date.equals(startDate) || date.equals(endDate);
            boolean inside = startDate != null && endDate != null && date.after(startDate) && date.before(endDate);
            cell.setSelected(edge || inside);
            if (edge) {
                cell.setBackgroundColor(getResources().getColor(R.color.main));
                cell.setTextColor(Color.WHITE);
            } else if (inside) {
                cell.setBackgroundColor(getResources().getColor(R.color.common_checked_bg));
                cell.setTextColor(getResources().getColor(R.color.main_black));
            } else {
                cell.setBackgroundColor(Color.TRANSPARENT);
                cell.setTextColor(getResources().getColor(cell.isEnabled() ? R.color.main_black : R.color.common_disabled_text));
            }
        }
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private TextView newCell(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return tv;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
