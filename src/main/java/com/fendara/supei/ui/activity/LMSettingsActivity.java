/*
 * Settings menu whose four entries each open a separate screen from a click handler: change
 * password, notification settings, feedback and about. The layout it shows comes from
 * getResourceId.
 */
package com.fendara.supei.ui.activity;

import android.content.Intent;

import butterknife.OnClick;

import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;

public class LMSettingsActivity extends LMCallActivity {
    @OnClick(R.id.tvChangePasswd)
    protected void jump2ChangePasswdPage() {
        startActivity(new Intent(this, LMChanagePasswdActivity.class));
    }

    @OnClick(R.id.tvNotification)
    protected void jump2NotificationPage() {
        startActivity(new Intent(this, LMNotifacationSettingsActivity.class));
    }

    @OnClick(R.id.tvFeedback)
    protected void jump2FeedbackPage() {
        startActivity(new Intent(this, LMFeedbackActivity.class));
    }

    @OnClick(R.id.tvAboutUs)
    protected void jump2AboutUsPage() {
        startActivity(new Intent(this, LMAboutActivity.class));
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_settings;
    }
}
