/*
 * Shows a calendar range picker in an AlertDialog, spanning from now to one year ahead, and hands
 * the picked dates to a callback once the confirm button is pressed with at least two dates
 * selected. Every call reloads the layout, re-inits the calendar and rebinds both buttons, so the
 * most recent callBack replaces any earlier one. Cancel and a successful confirm both hide rather
 * than dismiss the dialog.
 */
package com.dravevel.android.common;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dravevel.android.view.date.CalendarPickerView;
import com.dravevel.common.qdl.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One dialog is kept in a static field and built with the Context of the call. Later calls with
 * the same Context reuse it; another Context gets a new one.
 */
public class ShowDateDialog {

    private static TextView dateCancel;
    private static TextView dateSure;
    private static AlertDialog dialog;
    private static Window window;
    private static CalendarPickerView calendar;

    public static void showDateDialog(Context context, final dateCallBack callBack) {
        if (!ShowDialog.isBuiltOn(dialog, context)) {
            dialog = new AlertDialog.Builder(context).create();
        }
        // The dialog is shown before its window content is set, on every call, so the custom
        // layout replaces the AlertDialog's own content.
        dialog.show();
        window = dialog.getWindow();
        window.setContentView(R.layout.activity_choose_date);
        // 截止日期
        final Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        calendar = (CalendarPickerView) window.findViewById(R.id.calendar_view);
        final Date today = new Date();
        calendar.init(today, nextYear.getTime()).withSelectedDate(today);
        calendar.init(today, nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);//范围选择

        dateCancel = (TextView) window.findViewById(R.id.choose_date_cancel);
        dateSure = (TextView) window.findViewById(R.id.choose_date_sure);

        dateCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.hide();
            }
        });
        dateSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null callBack the confirm button does nothing, not even closing the
                // dialog.
                if (null!=callBack){
                    List<Date> list = calendar.getSelectedDates();
                    Log.e("选择日期dialog---" + list.size());
                    // A range needs both ends, so fewer than two selected dates shows a toast and
                    // keeps the dialog open.
                    if (list.size() >= 2) {
                        callBack.dateBack(list);
                        dialog.hide();
                    } else {
                        ShowToast.showText("请选择日期");
                    }
                }
            }
        });
    }

    /**
     * Called only with a list of two or more dates.
     */
    public interface dateCallBack {
        public void dateBack(List<Date> list);
    }
}
