/*
 * Formats a message timestamp relative to the device's current local time and time zone. Today's
 * midnight is the reference for three windows: today, yesterday and the six days before today.
 * Older times show month and day within the current calendar year, and the full date otherwise.
 */
package com.fendara.supei.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LMChatMsgDateUtils {

    /**
     * Indexed by DAY_OF_WEEK - 1, since Calendar numbers Sunday as 1, so Sunday maps to 周日.
     */
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 聊天时间：今天 HH:mm，昨天 HH:mm，本周 周X HH:mm，今年 M月d日 HH:mm，更早 yyyy年M月d日 HH:mm
     */
    public static String getNewChatTime(long timestamp) {
        Calendar now = Calendar.getInstance();
        Calendar msg = Calendar.getInstance();
        msg.setTimeInMillis(timestamp);
        Date date = msg.getTime();
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);

        Calendar today = (Calendar) now.clone();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();

        // Any time after midnight matches here, including timestamps later than now.
        if (timestamp >= dayStart) {
            return hm;
        }
        if (timestamp >= dayStart - 24L * 3600 * 1000) {
            return "昨天 " + hm;
        }
        // This window covers two to six days back. For example, with today Wednesday, a Saturday
        // 10:00 message is under six days before midnight and prints "周六 10:00".
        if (timestamp >= dayStart - 6L * 24 * 3600 * 1000) {
            return WEEK[msg.get(Calendar.DAY_OF_WEEK) - 1] + " " + hm;
        }
        // Compares calendar years, so 31 Dec last year at 23:00 shows the year, unless it fell in
        // the windows above.
        if (msg.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.CHINA).format(date);
    }
}
