/*
 * Application subclass that sets up process-wide state and keeps the signed-in user and the server
 * config for the rest of the app. onCreate stores static handles to itself and its context,
 * initialises DBFlow and restores the cached user through LMSaveHelper. It also counts started
 * activities to track whether the app is in the foreground. User changes go to memory and to
 * preferences together. Config is loaded lazily from preferences the first time getConfig finds no
 * value in memory.
 */
package com.fendara.supei;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.fendara.supei.model.LMConfigsModel;
import com.fendara.supei.model.LMTokenModel;
import com.fendara.supei.model.LMUserModel;
import com.fendara.supei.model.LMUserViewModel;
import com.fendara.supei.utils.LMSaveHelper;
import com.fendara.supei.utils.PlatformInfo;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;

public class LMApplication extends Application {

    /**
     * Set in onCreate, so the static getters return null only if called before the Application is
     * created.
     */
    private static LMApplication instance;
    private static Context context;

    /**
     * Width in pixels, read once in onCreate and not refreshed afterwards.
     */
    public static int SCREEN_WIDTH;

    public PlatformInfo platformInfo;
    public boolean foreground;
    public LMUserModel.LMUserItem mUserModel;
    private LMConfigsModel mConfig;
    /**
     * Number of activities that are started and not yet stopped; it drives the foreground flag.
     */
    private int mStartedCount;

    public static LMApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        // The static handles are stored before anything else so code run during startup can
        // already reach them.
        instance = this;
        context = getApplicationContext();
        super.onCreate();
        // DBFlow must be initialised before any database access elsewhere in the app.
        FlowManager.init(this);
        SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        platformInfo = new PlatformInfo();
        // 进程重启后从缓存恢复当前用户
        mUserModel = LMSaveHelper.getSavedUser();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Moving from one activity to another starts the new one before stopping the old,
                // so the count goes 1→2→1 and the flag stays true; it turns false only when the
                // count reaches 0.
                foreground = ++mStartedCount > 0;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                foreground = --mStartedCount > 0;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    // 进程重启后从缓存恢复配置
    public LMConfigsModel getConfig() {
        if (mConfig == null) {
            // Stays null if nothing was ever saved or the saved JSON fails to parse.
            mConfig = LMSaveHelper.getSavedConfig();
        }
        return mConfig;
    }

    /**
     * Changes only the in-memory copy; LMSaveHelper.saveConfig is what persists it.
     */
    public void setConfig(LMConfigsModel config) {
        mConfig = config;
    }

    public void setUserInfo(LMUserViewModel userInfo) {
        Gson gson = new Gson();
        // Gson round trip that copies each field of the view model into an LMUserItem field with
        // the same JSON name; fields without a match keep their defaults.
        mUserModel = gson.fromJson(gson.toJson(userInfo), LMUserModel.LMUserItem.class);
        LMSaveHelper.saveUser(mUserModel);
    }

    public void setUser(LMUserModel user) {
        // Only the nested userView is kept and persisted.
        mUserModel = user.userView;
        LMSaveHelper.saveUser(mUserModel);
    }

    public static LMUserModel.LMUserItem userInfo() {
        return instance.mUserModel;
    }

    public static String userId() {
        return LMTokenModel.userId(context);
    }

    public static boolean isLocation() {
        // True only when the "location" switch equals Integer 1; a missing key gives null and
        // therefore false.
        return Integer.valueOf(1).equals(instance.getConfig().switchs.get("location"));
    }
}
