/*
 * Collects a new user's sex and age and submits them as the second registration step. The
 * RadioGroup sets mSelectedSex to 0 or 1 and moves the age wheel to a default index for that sex.
 * The wheel lists ages 18 to 60, and getCurrentAge turns its position back into an age. Tapping OK
 * posts age, sex and a fixed "p" value; on success the token and user info are stored, IM is
 * connected, and the main screen replaces this one. The tip text links its trailing agreement
 * words to a web page.
 */
package com.fendara.supei.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantouzi.wheelview.WheelView;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.base.LMWebActivity;
import com.fendara.supei.model.LMRegisterModel;
import com.fendara.supei.model.LMTokenModel;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMNetworkUtils;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.utils.IMConnect;
import com.fendara.supei.utils.LMAppDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LMRegisterHomeActivity extends LMCallActivity {

    /**
     * Both bounds are inclusive, giving 43 wheel entries, where index 0 is age 18.
     */
    private static final int MIN_AGE = 18;
    private static final int MAX_AGE = 60;

    /**
     * These are the wheel indexes chosen when a sex is picked. With MIN_AGE at 18, index 2 means
     * age 20 and index 6 means age 24.
     */
    private static final int AGE_NOT_SELECTED_FEMALE_POS = 2;
    private static final int AGE_NOT_SELECTED_MALE_POS = 6;

    @BindView(R.id.sex_group)
    RadioGroup mSexRadioGroup;
    @BindView(R.id.okBtn)
    Button mOkBtn;
    @BindView(R.id.register_tip)
    TextView mTipTextView;
    @BindView(R.id.age_wheelview)
    WheelView mWheelView;

    /**
     * 0 means male and 1 means female, as set by the radio listener. It starts at 0 to match the
     * male default index.
     */
    private int mSelectedSex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id, including -1 when the group is cleared, leaves both the
                // sex and the age unchanged.
                switch (i) {
                    case R.id.male:
                        mSelectedSex = 0;
                        // Switching sex resets the wheel, discarding any age the user had already
                        // picked.
                        mWheelView.selectIndex(AGE_NOT_SELECTED_MALE_POS);
                        break;
                    case R.id.female:
                        mSelectedSex = 1;
                        mWheelView.selectIndex(AGE_NOT_SELECTED_FEMALE_POS);
                        break;
                }
            }
        });
        configAgeWheelView();
        configProtocolTip();
        LMAppDataManager.clearData();
    }

    private void configAgeWheelView() {
        final List<String> ageList = new ArrayList<>();
        // Adds each age followed by the 岁 suffix, in ascending order. getCurrentAge depends on
        // that order, because it treats position plus MIN_AGE as the age.
        for (int i = MIN_AGE; i <= MAX_AGE; i++) {
            ageList.add(String.valueOf(i) + "岁");
        }
        mWheelView.setItems(ageList);
        // Starts on the male default because mSelectedSex starts at 0.
        mWheelView.selectIndex(AGE_NOT_SELECTED_MALE_POS);
    }

    private void configProtocolTip() {
        final String tip = "点击确定，即表示接受" + "用户协议";
        // The last four characters are the agreement words. The prefix has ten characters, so the
        // link covers 10 to 14 of a 14-character string.
        final int protocolStart = tip.length() - 4;
        final int protocolEnd = tip.length();
        Spannable string = Spannable.Factory.getInstance().newSpannable(tip);
        ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor("#999999"));
        // Colors only the prefix.
        string.setSpan(color1, 0, protocolStart, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LMRegisterHomeActivity.this, LMWebActivity.class);
                // The page URL is built from LMNetworkUtils.baseUrl(), so it points at the same
                // server the network calls use.
                intent.putExtra("url", LMNetworkUtils.baseUrl() + "/html/regInfo.html");
                intent.putExtra("title", "注册协议");
                startActivity(intent);
            }
        };
        // The clickable range matches the colored range, so the visible link is exactly the
        // tappable text.
        string.setSpan(clickableSpan, protocolStart, protocolEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#755EF8"));
        string.setSpan(color, protocolStart, protocolEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan.
        mTipTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTipTextView.setText(string);
    }

    private int getCurrentAge() {
        // Example: position 6 gives age 24, and the last position, 42, gives age 60.
        return mWheelView.getSelectedPosition() + MIN_AGE;
    }

    @OnClick(R.id.okBtn)
    protected void registerBtnOnClick() {
        fetchRegister();
    }

    private void fetchRegister() {
        // Age is sent as the integer derived from the wheel, and sex as 0 or 1.
        Map<String, Object> params = new HashMap<>();
        params.put("age", getCurrentAge());
        params.put("p", "123456");
        params.put("sex", mSelectedSex);
        LMNetworkHelper.post(this, LMNetworkConstants.API_REGISTER_STEP2, params,
                new LMRxCallback<LMRegisterModel>() {
                    @Override
                    public void onStart(Object tag) {
                        LMRegisterHomeActivity.this.showProgressHud();
                    }
                    @Override
                    public void onCompleted(Object tag) {
                        LMRegisterHomeActivity.this.dismissProgressHud();
                    }
                    @Override
                    public void onNext(Object tag, int state, String result, LMRegisterModel data) {
                        // Assumes the reply carries non-null data and userView; the token is saved
                        // under that user id before the main screen opens.
                        LMTokenModel.saveToken(data.token, data.userView.userId,
                                LMRegisterHomeActivity.this);
                        LMApplication.getInstance().setUserInfo(data.userView);
                        IMConnect.connectIMServer();
                        Intent intent = new Intent(LMRegisterHomeActivity.this, LMMainActivity.class);
                        startActivity(intent);
                        // Finishing keeps Back from returning to the sex and age form.
                        finish();
                    }
                });
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_registerhome;
    }

    @OnClick(R.id.txt_right_title)
    protected void register() {
        Intent intent = new Intent(this, LMRegisterActivity.class);
        startActivity(intent);
    }
}
