/*
 * Returns device-clock milliseconds since the epoch as the current time, with no server offset
 * applied.
 */
package com.fendara.supei.utils;

public class TimeSyncUtil {

    /**
     * 当前时间；应用没有与服务端对时，直接用本机时间
     */
    public static long currentServerTime() {
        return System.currentTimeMillis();
    }
}
