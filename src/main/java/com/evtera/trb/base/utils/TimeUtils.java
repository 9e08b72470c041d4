/*
 * Turns a parsed server time into a coarse age label by testing the largest unit first and
 * dividing the elapsed milliseconds by it. A null input gives an empty string, and one DateUtils
 * can't parse is returned unchanged.
 */
package com.evtera.trb.base.utils;

import java.util.Date;

/**
 * How long ago a server time ("yyyy-MM-dd HH:mm:ss") was: 刚刚, N分钟前, N小时前, N天前, N个月前, N年前.
 */
public class TimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    /**
     * Months count as 31 days, so a year here is 372 days.
     */
    private static final long MONTH = 31 * DAY;
    private static final long YEAR = 12 * MONTH;

    public static String getTimeFormatText(String time) {
        if (time == null) {
            return "";
        }
        Date date = DateUtils.parse(time);
        if (date == null) {
            return time;
        }
        // A future time gives a negative difference and falls through to 刚刚; 90 minutes ago gives
        // 1小时前, since the division truncates.
        long diff = System.currentTimeMillis() - date.getTime();
        if (diff > YEAR) {
            return (diff / YEAR) + "年前";
        }
        if (diff > MONTH) {
            return (diff / MONTH) + "个月前";
        }
        if (diff > DAY) {
            return (diff / DAY) + "天前";
        }
        if (diff > HOUR) {
            return (diff / HOUR) + "小时前";
        }
        if (diff > MINUTE) {
            return (diff / MINUTE) + "分钟前";
        }
        return "刚刚";
    }
}
