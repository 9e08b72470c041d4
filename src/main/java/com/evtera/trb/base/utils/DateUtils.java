package com.evtera.trb.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Server times ("yyyy-MM-dd HH:mm:ss") as list dates: HH:mm today, 昨天 HH:mm, MM-dd HH:mm this
 * year, else yyyy-MM-dd.
 */
public class DateUtils {

    public static String converTime(String time) {
        if (time == null) {
            return "";
        }
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (days == 0) {
            return hm;
        }
        if (days == 1) {
            return "昨天 " + hm;
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /** A server time ("yyyy-MM-dd HH:mm:ss") as a Date, or null when it doesn't parse. */
    static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (Exception e) {
            return null;
        }
    }
}
