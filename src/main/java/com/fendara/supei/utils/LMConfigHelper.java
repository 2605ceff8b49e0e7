/*
 * Reads named durations from the "times" map of the application's loaded config. Only the
 * countdown getter has a fallback: any exception, such as a missing config, key or value, returns
 * 720000. The other getters let such exceptions reach the caller.
 */
package com.fendara.supei.utils;

import com.fendara.supei.LMApplication;

public class LMConfigHelper {
    public static long getCountDownTimeStamp() {
        try {
            return LMApplication.getInstance().getConfig().times.get("countdown").longValue();
        }catch (Exception e){
            return 720000L;
        }
    }

    public static long getFemaleTime() {
        return LMApplication.getInstance().getConfig().times.get("female").longValue();
    }

    public static long getMaleTime() {
        return LMApplication.getInstance().getConfig().times.get("male").longValue();
    }

    public static long getBellTime() {
        return LMApplication.getInstance().getConfig().times.get("bell").longValue();
    }
}
