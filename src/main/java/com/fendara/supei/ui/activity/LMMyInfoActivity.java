/*
 * Shows the signed-in user's profile fields on one screen and lets the user edit them. On
 * creation, and again whenever a child editing screen returns, initUserData fetches the profile
 * from the server, stores it in the application-wide user model and fills the text views.
 * Nickname, sign, height, label and hobby open separate activities for a result. Age, job and
 * purpose are chosen in place from an OptionPicker wheel and posted straight to the server. After
 * a successful post, the callback updates the shown text and patches the matching field of the
 * shared LMApplication user model, so the next picker opens on the new value.
 */
package com.fendara.supei.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.model.LMUserModel;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LMMyInfoActivity extends LMCallActivity {

    /**
     * Every child screen is started with this one request code; onActivityResult checks neither it
     * nor the result code and always reloads the profile.
     */
    private static final int REQUESTCODE = 1;

    /**
     * The eight TextViews are filled by the binding class and cleared to null by its unbind.
     */
    @BindView(R.id.tvInfo_nickname)
    TextView mNickName;
    @BindView(R.id.tvInfo_age)
    TextView mAge;
    @BindView(R.id.tvInfo_height)
    TextView mHeight;
    @BindView(R.id.tvInfo_hobby)
    TextView mHobby;
    @BindView(R.id.tvInfo_industry)
    TextView mIndustry;
    @BindView(R.id.tvInfo_sign)
    TextView mSign;
    @BindView(R.id.tvInfo_label)
    TextView mLabel;
    @BindView(R.id.tvInfo_status)
    TextView mStatus;

    @Override
    protected int getResourceId() {
        return R.layout.activity_myinfo;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the profile on every creation; the views are only filled later, in the network
        // callback.
        initUserData();
    }

    /**
     * 修改昵称
     */
    @OnClick(R.id.info_nickname)
    protected void onClickForChangeNickName() {
        Intent intent = new Intent(LMMyInfoActivity.this, LMChangeNickNameActivity.class);
        // Data the child screen returns is not read here; onActivityResult refetches the whole
        // profile instead.
        startActivityForResult(intent, REQUESTCODE);
    }

    /**
     * 修改年龄
     */
    @OnClick(R.id.info_age)
    protected void onClickForChangeAge() {
        // list holds the wheel labels, and intMap maps each wheel position to the integer age sent
        // to the server.
        final List<String> list = new ArrayList<String>();
        final Map<Integer, Integer> intMap = new HashMap<Integer, Integer>();

        // 取User中的年龄作为默认值
        String myAge = LMApplication.getInstance().mUserModel.age;

        // Builds the ages 16 through 60 inclusive, 45 options, with index = value - 16. If the
        // stored age is "30", it matches at index 14, so the wheel opens on 30. An empty or
        // out-of-range age leaves index 0, which is 16.
        int value = 16;
        int index = 0;
        Integer mySelectedIndex = 0;
        while (value < 61) {
            list.add(String.valueOf(value));

            intMap.put(index, value);

            // 针对我的年龄
            if (!StringUtils.isEmpty(myAge) && myAge.equals(String.valueOf(value))) {
                mySelectedIndex = index;
            }

            index += 1;
            value += 1;
        }

        String[] data = list.toArray(new String[list.size()]);
        OptionPicker picker = new OptionPicker(this, data);
        // The wheel stops at its ends rather than wrapping from 60 back to 16.
        picker.setCycleDisable(true);
        picker.setTopBackgroundColor(0xFFF6F6F6);
        picker.setTopHeight(52);
        picker.setTopLineColor(0xFFEE0000);
        picker.setTopLineHeight(0);
        picker.setTitleText("年龄");
        picker.setTitleTextColor(getResources().getColor(R.color.theme_color_primary));
        picker.setTitleTextSize(15);
        picker.setCancelTextColor(getResources().getColor(R.color.theme_color_primary));
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(getResources().getColor(R.color.theme_color_primary));
        picker.setSubmitTextSize(13);
        picker.setTextColor(getResources().getColor(R.color.theme_color_primary), 0xFF999999);


        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(getResources().getColor(R.color.theme_color_primary));//线颜色
        config.setAlpha(140);//线透明度
        config.setRatio((float) (1.0 / 8.0));//线比率
        picker.setDividerConfig(config);

        picker.setBackgroundColor(0xFFE1E1E1);

        // Preselects the user's current age found by the loop above.
        picker.setSelectedIndex(mySelectedIndex);

        picker.setCanceledOnTouchOutside(true);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(final int position, String option) {
                HashMap<String, Object> params = new HashMap<>(1);
                // position is the wheel index; the server receives the integer from intMap, not
                // the option string.
                params.put("age", intMap.get(position));

                // The progress HUD is shown when the request starts and dismissed on completion;
                // only onNext dismisses the picker and applies the change.
                LMNetworkHelper.post(getInstance().mContext, LMNetworkConstants.API_CHANGE_AGE, params, new LMRxCallback<LMUserModel>() {
                    @Override
                    public void onStart(Object tag) {
                        showProgressHud();
                    }

                    @Override
                    public void onCompleted(Object tag) {
                        dismissProgressHud();
                    }

                    @Override
                    public void onNext(Object tag, int code, String message, LMUserModel data) {
                        // 关闭当前
                        picker.dismiss();

                        // 刷新当前
                        changeView(mAge, String.valueOf(intMap.get(position)));
                        // Stored as a string such as "30" so the equality test in the next
                        // onClickForChangeAge call finds it and preselects it.
                        LMApplication.getInstance().mUserModel.age = String.valueOf(intMap.get(position));
                    }
                });


            }
        });
        picker.show();
    }

    /**
     * 修改签名
     */
    @OnClick(R.id.info_sign)
    protected void onClickForChangeSign() {
        Intent intent = new Intent(LMMyInfoActivity.this, LMChangeSignActivity.class);
        startActivityForResult(intent, REQUESTCODE);
    }

    /**
     * 修改职业
     */
    @OnClick(R.id.info_industry)
    protected void onClickForChangeIndustry() {
        // Job options are the labels of the configured job map; valueList turns a wheel position
        // back into its label after a pick.
        Collection<String> purposeValues = LMApplication.getInstance().getConfig().job.values();
        int size = purposeValues.size();
        final List<String> valueList = new ArrayList<>(purposeValues);
        final String[] jobs = new String[size];
        // jobs and valueList line up position for position because both read values() of the same
        // map in its iteration order.
        LMApplication.getInstance().getConfig().job.values().toArray(jobs);

        // 取User中的职业作为默认值
        String myJob = LMApplication.getInstance().mUserModel.job;

        // intMap maps wheel position to the job key. This relies on keySet() and values() of the
        // same map visiting entries in the same order. For example, if the keys iterate as 3 then
        // 7 with labels A then B, picking position 1 sends job 7 and shows B.
        Integer index = 0;
        final Map<Integer, Integer> intMap = new HashMap<Integer, Integer>();

        Integer mySelectedIndex = 0;
        for (Integer num : LMApplication.getInstance().getConfig().job.keySet()) {
            // 针对我的职业
            if (!StringUtils.isEmpty(myJob) && myJob.equals(LMApplication.getInstance().getConfig().job.get(num))) {
                // The user model holds the job label, not its key, so the match compares labels.
                mySelectedIndex = index;
            }

            intMap.put(index, num);
            index += 1;
        }

        OptionPicker picker = new OptionPicker(this, jobs);
        picker.setCycleDisable(true);
        picker.setTopBackgroundColor(0xFFF6F6F6);
        picker.setTopHeight(52);
        picker.setTopLineColor(0xFFEE0000);
        picker.setTopLineHeight(0);
        picker.setTitleText("选择职业");
        picker.setTitleTextColor(getResources().getColor(R.color.theme_color_primary));
        picker.setTitleTextSize(15);
        picker.setCancelTextColor(getResources().getColor(R.color.theme_color_primary));
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(getResources().getColor(R.color.theme_color_primary));
        picker.setSubmitTextSize(13);
        picker.setTextColor(getResources().getColor(R.color.theme_color_primary), 0xFF999999);

        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(getResources().getColor(R.color.theme_color_primary));//线颜色
        config.setAlpha(140);//线透明度
        config.setRatio((float) (1.0 / 8.0));//线比率
        picker.setDividerConfig(config);

        picker.setBackgroundColor(0xFFE1E1E1);
        picker.setSelectedIndex(mySelectedIndex);

        picker.setCanceledOnTouchOutside(true);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(final int position, String option) {
                HashMap<String, Object> params = new HashMap<>(1);
                // The server receives the map key for the chosen job, not its label.
                params.put("job", intMap.get(position));

                LMNetworkHelper.post(getInstance().mContext, LMNetworkConstants.API_CHANGE_JOB, params, new LMRxCallback<LMUserModel>() {
                    @Override
                    public void onStart(Object tag) {
                        showProgressHud();
                    }

                    @Override
                    public void onCompleted(Object tag) {
                        dismissProgressHud();
                    }

                    @Override
                    public void onNext(Object tag, int code, String message, LMUserModel data) {
                        // 关闭当前
                        picker.dismiss();

                        // 刷新当前
                        changeView(mIndustry, valueList.get(position));
                        // The label is stored, not the key, because the preselect in this method
                        // compares labels.
                        LMApplication.getInstance().mUserModel.job = valueList.get(position);
                    }
                });

            }
        });
        picker.show();
    }

    /**
     * 修改身高
     */
    @OnClick(R.id.info_height)
    protected void onClickForChangeHeight() {
        Intent intent = new Intent(LMMyInfoActivity.this, LMChangeHeightActivity.class);
        startActivityForResult(intent, REQUESTCODE);
    }

    /**
     * 修改标签
     */
    @OnClick(R.id.info_label)
    protected void onClickForChangeLabel() {
        Intent intent = new Intent(LMMyInfoActivity.this, LMChangeLabelActivity.class);
        startActivityForResult(intent, REQUESTCODE);
    }

    /**
     * 修改兴趣
     */
    @OnClick(R.id.info_hobby)
    protected void onClickForChangeHobby() {
        Intent intent = new Intent(LMMyInfoActivity.this, LMChangeHobbyActivity.class);
        startActivityForResult(intent, REQUESTCODE);
    }

    /**
     * 修改状态
     */
    @OnClick(R.id.info_status)
    protected void onClickForChangeStatus() {
        // Works like the job picker but uses the purpose map: valueList and purposes give the
        // labels by position, and intMap gives the key sent to the server.
        Collection<String> purposeValues = LMApplication.getInstance().getConfig().purpose.values();
        int size = purposeValues.size();
        final List<String> valueList = new ArrayList<>(purposeValues);
        final String[] purposes = new String[size];
        LMApplication.getInstance().getConfig().purpose.values().toArray(purposes);

        // 取User中的目标作为默认值
        String myPurpose = LMApplication.getInstance().mUserModel.purpose;

        Integer index = 0;
        final Map<Integer, Integer> intMap = new HashMap<Integer, Integer>();

        Integer mySelectedIndex = 0;
        // Depends on keySet() and values() of the purpose map iterating in the same order, so
        // position n's label belongs to intMap.get(n).
        for (Integer num : LMApplication.getInstance().getConfig().purpose.keySet()) {
            // 针对我的目标
            if (!StringUtils.isEmpty(myPurpose) && myPurpose.equals(LMApplication.getInstance().getConfig().purpose.get(num))) {
                mySelectedIndex = index;
            }

            intMap.put(index, num);
            index += 1;
        }


        OptionPicker picker = new OptionPicker(this, purposes);
        picker.setCycleDisable(true);
        picker.setTopBackgroundColor(0xFFF6F6F6);
        picker.setTopHeight(52);
        picker.setTopLineColor(0xFFEE0000);
        picker.setTopLineHeight(0);
        picker.setTitleText("交友目的");
        picker.setTitleTextColor(getResources().getColor(R.color.theme_color_primary));
        picker.setTitleTextSize(15);
        picker.setCancelTextColor(getResources().getColor(R.color.theme_color_primary));
        picker.setCancelTextSize(13);
        picker.setSubmitTextColor(getResources().getColor(R.color.theme_color_primary));
        picker.setSubmitTextSize(13);
        picker.setTextColor(getResources().getColor(R.color.theme_color_primary), 0xFF999999);

        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setColor(getResources().getColor(R.color.theme_color_primary));//线颜色
        config.setAlpha(140);//线透明度
        config.setRatio((float) (1.0 / 8.0));//线比率
        picker.setDividerConfig(config);

        picker.setBackgroundColor(0xFFE1E1E1);
        picker.setSelectedIndex(mySelectedIndex);
        picker.setCanceledOnTouchOutside(true);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(final int position, String option) {
                HashMap<String, Object> params = new HashMap<>(1);
                // Sends the purpose key, while the view and the user model below receive the
                // label.
                params.put("purpose", intMap.get(position));

                LMNetworkHelper.post(getInstance().mContext, LMNetworkConstants.API_CHANGE_PURPOSE, params, new LMRxCallback<LMUserModel>() {
                    @Override
                    public void onStart(Object tag) {
                        showProgressHud();
                    }

                    @Override
                    public void onCompleted(Object tag) {
                        dismissProgressHud();
                    }

                    @Override
                    public void onNext(Object tag, int code, String message, LMUserModel data) {
                        // 关闭当前
                        picker.dismiss();

                        // 刷新当前
                        changeView(mStatus, valueList.get(position));
                        // The label is kept so the next onClickForChangeStatus preselects it by
                        // label comparison.
                        LMApplication.getInstance().mUserModel.purpose = valueList.get(position);
                    }
                });

            }
        });
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any return from a child screen, including a cancel, and refetches the profile
        // rather than reading data.
        initUserData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Issues a GET with no parameters. On success it replaces the application user with setUser,
     * then writes data.userView into the views.
     */
    private void initUserData() {
        HashMap<String, Object> params = new HashMap<>(0);
        LMNetworkHelper.get(this, LMNetworkConstants.API_GET_MINE, params, new LMRxCallback<LMUserModel>() {
            @Override
            public void onStart(Object tag) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object tag) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object tag, int code, String message, LMUserModel data) {
                // userView supplies the display strings, while the whole response goes to setUser.
                LMUserModel.LMUserItem userView = data.userView;

                // 更新User单例
                LMApplication.getInstance().setUser(data);

                // Nickname and age are always overwritten and keep their layout color. The other
                // fields go through changeView only when they hold a value, so empty fields keep
                // their layout text and color.
                mNickName.setText(userView.nickname);
                mAge.setText(userView.age);
                // A height of "0" counts as unset, just like an empty one.
                if (!StringUtils.isEmpty(userView.heigh) && !"0".equals(userView.heigh)) {
                    changeView(mHeight, userView.heigh);
                }
                if (!StringUtils.isEmpty(userView.hobbies)) {
                    changeView(mHobby, userView.hobbies);
                }
                if (!StringUtils.isEmpty(userView.job)) {
                    changeView(mIndustry, userView.job);
                }
                if (!StringUtils.isEmpty(userView.sign)) {
                    changeView(mSign, userView.sign);
                }
                if (!StringUtils.isEmpty(userView.tags)) {
                    changeView(mLabel, userView.tags);
                }
                if (!StringUtils.isEmpty(userView.purpose)) {
                    changeView(mStatus, userView.purpose);
                }
            }
        });
    }

    /**
     * Skips a null view, which is what the fields hold after the binding's unbind. Otherwise it
     * sets the text and switches the view to one fixed color.
     */
    private static void changeView(TextView v, String str) {
        if (v != null) {
            v.setText(str);
            v.setTextColor(Color.parseColor("#2e2e2e"));
        }
    }
}
