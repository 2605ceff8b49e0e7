/*
 * Web page activity that reads the page address and title from the launching Intent's extras and
 * hands them to the classic web base class.
 */
package com.fendara.supei.base;

import android.content.Intent;
import android.os.Bundle;

/**
 * 网页：标题 "title"，地址 "url"
 */
public class LMWebActivity extends LMBaseAndroidClassicWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Both values are set before super.onCreate so they are in place when the base class's
        // onCreate runs.
        setUrl(intent.getStringExtra("url"));
        setmTitle(intent.getStringExtra("title"));
        super.onCreate(savedInstanceState);
    }
}
