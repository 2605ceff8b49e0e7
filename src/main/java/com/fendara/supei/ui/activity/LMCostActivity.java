/*
 * A web page screen whose address comes from the launching intent's "url" extra, set before
 * super.onCreate runs.
 */
package com.fendara.supei.ui.activity;

import android.os.Bundle;

import com.fendara.supei.base.LMBaseAndroidClassicWebActivity;

public class LMCostActivity extends LMBaseAndroidClassicWebActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mUrl = getIntent().getStringExtra("url");
        super.setUrl(mUrl);

        super.onCreate(savedInstanceState);
    }
}
