package com.torbevik.www.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类. Server times are Unix seconds; values that are already milliseconds are accepted too.
 */
public class DateUtils {

    private static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    private static long toMillis(long time) {
        return time < 100000000000L ? time * 1000 : time;
    }

    /**
     * @param ms milliseconds
     * @return "yyyy-MM-dd HH:mm:ss"
     */
    public static String formatTime(long ms) {
        return format("yyyy-MM-dd HH:mm:ss", ms);
    }

    /**
     * @param time seconds
     * @return "yyyy-MM-dd HH:mm"
     */
    public static String formatTimeStamp(long time) {
        return format("yyyy-MM-dd HH:mm", toMillis(time));
    }

    /**
     * @param time seconds
     * @return "yyyy-MM-dd"
     */
    public static String formatTimeStamp3(long time) {
        return format("yyyy-MM-dd", toMillis(time));
    }

    /**
     * Chat style: "HH:mm" today, "昨天 HH:mm", "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm".
     *
     * @param time seconds
     */
    public static String getChatTime(long time) {
        long ms = toMillis(time);
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(ms);
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            return format("yyyy-MM-dd HH:mm", ms);
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return format("HH:mm", ms);
        } else if (days == 1) {
            return "昨天 " + format("HH:mm", ms);
        }
        return format("MM-dd HH:mm", ms);
    }

    /**
     * Relative time: "刚刚", "N分钟前", "N小时前", "N天前" (under a week), else "yyyy-MM-dd".
     *
     * @param time seconds, as text
     */
    public static String getChatTime2(String time) {
        long ms;
        try {
            ms = toMillis(Long.parseLong(time.trim()));
        } catch (Exception e) {
            return "";
        }
        long diff = (System.currentTimeMillis() - ms) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 86400) {
            return diff / 3600 + "小时前";
        } else if (diff < 86400 * 7) {
            return diff / 86400 + "天前";
        }
        return format("yyyy-MM-dd", ms);
    }

    /**
     * @return the current year, e.g. "2024"
     */
    public static String getYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }
}
