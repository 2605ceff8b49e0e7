/*
 * Settings page with two switches for message alerts: sound and vibration. Each switch starts from
 * the value stored in LMSettingsUtil and writes the new value back as soon as it is toggled. No
 * save step is needed.
 */
package com.fendara.supei.ui.activity;

import android.widget.CompoundButton;
import android.widget.Switch;

import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.utils.LMSettingsUtil;

/**
 * 消息通知设置：声音、振动
 */
public class LMNotifacationSettingsActivity extends LMCallActivity {

    @Override
    protected int getResourceId() {
        return R.layout.activity_notifacation_settings;
    }

    @Override
    public void initView() {
        Switch audio = findViewById(R.id.switch_audio);
        // The stored state is applied before the listener is attached, so this initial setChecked
        // does not write a value back.
        audio.setChecked(LMSettingsUtil.isOpenPlayAudio());
        audio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved on each toggle, so other code reading LMSettingsUtil sees the change right
                // away.
                LMSettingsUtil.setOpenPlayAudio(isChecked);
            }
        });
        Switch vibrate = findViewById(R.id.switch_vibrate);
        vibrate.setChecked(LMSettingsUtil.isOpenVibrate());
        vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LMSettingsUtil.setOpenVibrate(isChecked);
            }
        });
    }
}
