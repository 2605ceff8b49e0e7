/*
 * Web screen that reads a URL, title and referrer from the launching intent and hands them to the
 * base web activity.
 */
package com.fendara.supei.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fendara.supei.base.LMBaseAndroidClassicWebActivity;

public class LMWxPayActivity extends LMBaseAndroidClassicWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mUrl = intent.getStringExtra("url");
        mTitle = intent.getStringExtra("mTitle");
        mRefer = intent.getStringExtra("mRefer");

        // The values are set before super.onCreate so the base class already has them during its
        // own onCreate.
        super.setUrl(mUrl);
        super.setmTitle(mTitle);
        super.setmRefer(mRefer);
        super.onCreate(savedInstanceState);

    }

}
