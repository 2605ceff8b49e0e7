/*
 * Shows the app's version name, prefixed with "v ", in a text view of the about-us layout returned
 * by getResourceId.
 */
package com.fendara.supei.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.fendara.supei.R;
import com.fendara.supei.base.LMBaseActivity;
import com.fendara.supei.utils.PlatformInfo;

public class LMMessageQAActivity extends LMBaseActivity {
    @BindView(R.id.tvVersion)
    TextView mTVVersion;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mTVVersion must be bound during super.onCreate, or this line fails.
        mTVVersion.setText("v " + PlatformInfo.getVersionName());
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_aboutus;
    }

}
