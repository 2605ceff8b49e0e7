/*
 * Turns a user id into a fixed placeholder distance from 0.1 to 5.0 km; for example, 123 % 50 is
 * 23, plus 1 is 24, which prints as "2.4km".
 */
package com.fendara.supei.utils;

import java.util.Locale;

public class UserUtil {

    /**
     * 距离未知或保密时，按用户 id 给出一个固定的距离
     */
    public static String uDistance(long userId) {
        return String.format(Locale.US, "%.1fkm", (Math.abs(userId % 50) + 1) / 10.0);
    }
}
