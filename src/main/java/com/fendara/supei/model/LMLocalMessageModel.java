/*
 * Holds one process-wide set of title, message, icon and action strings. getInstance lazily
 * creates the single shared object, setData overwrites all four fields together, and the getters
 * return whatever was last set, null before the first setData.
 */
package com.fendara.supei.model;

public class LMLocalMessageModel {
    private String mTitle;
    private String mMessage;
    private String mIcon;
    private String mAction;
    private int mMsgId = 0;

    private volatile static LMLocalMessageModel instance;

    private LMLocalMessageModel() {
    }


    public static LMLocalMessageModel getInstance() {
        // The volatile field plus the second null check inside the lock keep two threads from each
        // creating an instance.
        if (instance == null) {
            synchronized (LMLocalMessageModel.class) {
                if (instance == null) {
                    instance = new LMLocalMessageModel();
                }
            }
        }
        return instance;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getAction() {
        return mAction;
    }

    public String getIcon() {
        return mIcon;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getMessageId() {
        return mMsgId;
    }


    public void setData(String title, String message, String icon, String action) {
        mTitle = title;
        mMessage = message;
        mIcon = icon;
        mAction = action;
    }

}
