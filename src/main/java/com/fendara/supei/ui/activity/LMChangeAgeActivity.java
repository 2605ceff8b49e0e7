/*
 * Lets the user pick an age between 18 and 60 on a wheel and save it. onCreate fills the wheel
 * with one label per age and preselects the age stored in the application's user model. The save
 * button posts the chosen age. Once the response arrives, the age goes back to the caller as the
 * "age" extra with result code 1, and the screen finishes.
 */
package com.fendara.supei.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantouzi.wheelview.WheelView;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 调整年龄界面
 */
public class LMChangeAgeActivity extends LMCallActivity {
    private final static int MIN_AGE = 18; // 最小年龄
    private final static int MAX_AGE = 60; // 最大年龄
    private final static int AGE_NOT_SELECTED_FEMALE_POS = 2; // 年龄默认选项
    private final static int AGE_NOT_SELECTED_MALE_POS = 6; // 年龄默认选项

    @BindView(R.id.age_wheelview)
    WheelView mWheelView;

    @Override
    protected int getResourceId() {
        return R.layout.activity_changeage;
    }

    @OnClick(R.id.btnSave)
    protected void submitQuestion() {
        save();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> items = new ArrayList<>();
        // The stored age must be a numeric string. The wheel index is the age minus MIN_AGE, e.g.
        // age 25 selects index 7.
        int userCurrentAge = Integer.parseInt(LMApplication.getInstance().mUserModel.age);
        // Builds MAX_AGE - MIN_AGE + 1 = 43 labels, from "18岁" to "60岁", in ascending order so
        // that index and age stay aligned.
        for (int i = MIN_AGE; i <= MAX_AGE; i++) {
            items.add(String.valueOf(i) + "岁");
        }
        mWheelView.setItems(items);
        mWheelView.selectIndex(userCurrentAge-MIN_AGE);
    }

    private void save() {
        Map<String, Object> params = new HashMap<>(1);
        // Inverts the index mapping used in onCreate: position 7 gives 7 + 18 = 25.
        int age = mWheelView.getSelectedPosition() + MIN_AGE;
        params.put("age", age);
        LMNetworkHelper.post(this, LMNetworkConstants.API_CHANGE_AGE, params, new LMRxCallback<Object>() {
            @Override
            public void onStart(Object o) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object o) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object page, int code, String msg, Object data) {
                Intent intent = new Intent();
                intent.putExtra("age", age);
                // The caller reads the new age from the "age" extra; result code 1 is what this
                // screen reports after saving.
                setResult(1, intent);
                finish();
            }
        });
    }

}
