/*
 * Small date helpers that use the Chinese locale: formatting with a pattern, the Chinese weekday
 * name of a date, and a day-or-night test based on the device's local hour.
 */
package com.dravevel.android.common;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtil {

    /**
     * 月日，用于显示
     */
    public static final String MD = "MM月dd日";
    /**
     * 年月日，用于请求参数
     */
    public static final String dateYMD = "yyyy-MM-dd";

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    public static String getDateTime(String pattern, Date date) {
        // A new SimpleDateFormat is built on each call, so concurrent callers never share one
        // formatter.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 日期是星期几
     */
    public static String getDayOfWeekByDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
        // WEEK_DAYS. Wednesday is 4, which gives index 3, "周三".
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 是否白天（6点到18点）
     */
    public static boolean isDay() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 6 through 17 count as day. 18:00 and later count as night.
        return hour >= 6 && hour < 18;
    }
}
