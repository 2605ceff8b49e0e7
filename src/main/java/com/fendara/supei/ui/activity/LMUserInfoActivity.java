/*
 * Profile screen for one user, loaded by id from the server and filled in once the response
 * arrives. onCreate reads the id and lock flag from the intent, sets the banner's image loader and
 * starts the request. onNext stores the returned user view model and calls updateView, which
 * writes every widget from it. The lock flag changes only the button label and what the button
 * does: unlocked closes the screen, locked opens the product list. The map, position and distance
 * widgets depend on LMApplication.isLocation() as well as on the model's own fields.
 */
package com.fendara.supei.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.model.LMImageModel;
import com.fendara.supei.model.LMUserInfoModel;
import com.fendara.supei.model.LMUserViewModel;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.utils.LMGlideImageLoader;
import com.fendara.supei.utils.StringUtils;
import com.fendara.supei.utils.UserUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LMUserInfoActivity extends LMCallActivity {

    @BindView(R.id.user_banner)
    Banner mBanner;
    @BindView(R.id.map)
    ImageView mMapView;
    @BindView(R.id.userLabel)
    LabelsView mUserLabel;
    @BindView(R.id.hobbiesLabel)
    LabelsView mHobbiesLabel;
    @BindView(R.id.tvNickName)
    TextView mNickName;
    @BindView(R.id.tvHomeAge)
    TextView mAge;
    @BindView(R.id.tvHomePosition)
    TextView mPosition;
    @BindView(R.id.tvHomeIntroHeightDetail)
    TextView mHeightDetail;
    @BindView(R.id.tvHomeIntroCareerDetail)
    TextView mCareerDetail;
    @BindView(R.id.tvHomeIntro)
    TextView mIntro;
    @BindView(R.id.tvHomeIntroFindDetail)
    TextView mIntroFindDetail;
    @BindView(R.id.tvDistance)
    TextView mDistance;
    @BindView(R.id.user_vipBtn) Button mVipBtn;

    private String mUserId;
    /**
     * Set in onCreate with false as the default, so a missing extra means unlocked.
     */
    private Boolean isLock;
    private LMUserViewModel mUserModel;

    @Override
    protected int getResourceId() {
        return R.layout.activity_userinfo;
    }

    @OnClick(R.id.user_vipLayout)
    protected void vipBtnOnclick() {
        btnOnClick();
    }

    @OnClick(R.id.user_vipBtn)
    protected void vipBtnOnClick() {
        btnOnClick();
    }

    private void btnOnClick() {
        if (!isLock) {
            finish();
        } else {
            LMProductListActivity.startActivity(mContext);
        }
    }

    @OnClick(R.id.space_back_btn)
    protected void backOnClick() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBanner.setImageLoader(new LMGlideImageLoader());
        final Intent intent = getIntent();
        mUserId = intent.getStringExtra("id");
        isLock = intent.getBooleanExtra("isLock", false);
        fetchForUserInfo(mUserId);
    }

    /**
     * 获取用户资料
     */
    private void fetchForUserInfo(String id) {
        Map<String, Object> params = new HashMap<>(0);
        params.put("id", id);
        LMNetworkHelper.get(
                this,
                LMNetworkConstants.API_FIND_USER_INFO,
                params,
                new LMRxCallback<LMUserInfoModel>() {
                    @Override
                    public void onStart(Object tag) {
                        showProgressHud();
                    }

                    @Override
                    public void onCompleted(Object tag) {
                        dismissProgressHud();
                    }

                    @Override
                    public void onNext(Object tag, int code, String message, LMUserInfoModel data) {
                        // Each response replaces mUserModel, and updateView reads only this field,
                        // so the assignment must come first.
                        mUserModel = data.userView;
                        updateView();
                    }
                }
        );
    }

    /**
     * Expects mUserModel and its images list to be present and userId to be numeric when the
     * distance fallback runs. Otherwise the loop or Long.parseLong throws.
     */
    private void updateView() {
        final LMUserViewModel userModel = mUserModel;
        if (!isLock) {
            mVipBtn.setText("赶快和她聊天吧");
        } else {
            mVipBtn.setText("立即和她无限畅聊");
        }

        // The map image shows only when the model has a location URL and location is enabled
        // app-wide. thumbnail(0.2f) first shows a version at 20% size while the full image loads.
        if(!TextUtils.isEmpty(userModel.location) && LMApplication.isLocation()){
            mMapView.setVisibility(View.VISIBLE);
            Glide.with(this).load(userModel.location).thumbnail(0.2f).into(mMapView);
        }else {
            mMapView.setVisibility(View.GONE);
        }

        List<String> urls = new ArrayList<>();
        for (LMImageModel imageModel : userModel.images) {
            urls.add(imageModel.url);
        }
        mBanner.setImages(urls);
        mBanner.isAutoPlay(false);
        mBanner.start();
        mIntro.setText(userModel.sign);
        mNickName.setText(userModel.nickname);
        mAge.setText(userModel.age);
        mIntroFindDetail.setText(userModel.purpose);
        // A city of "0" or empty shows the province alone. Otherwise the two are joined by "一",
        // e.g. province "P" and city "C" give "P一C".
        if("0".equals(userModel.city) || StringUtils.isEmpty(userModel.city)){
            mPosition.setText(userModel.province);
        } else{
            mPosition.setText(userModel.province+"一"+userModel.city);
        }
        // Hiding comes after the text is set, so a "保密" or empty province, or disabled location,
        // hides the row even when a city was present.
        if("保密".equals(userModel.province) || StringUtils.isEmpty(userModel.province)){
            mPosition.setVisibility(View.GONE);
        }
        if(!LMApplication.isLocation()){
            mPosition.setVisibility(View.GONE);
        }
        // Height gets a "cm" suffix, e.g. 170 becomes "170cm".
        mHeightDetail.setText(userModel.heigh + "cm");
        mCareerDetail.setText(userModel.job);
        mDistance.setText(userModel.distance);
        //设置距离
        if (TextUtils.isEmpty(mDistance.getText()) || "保密".contentEquals(mDistance.getText()) || !LMApplication.isLocation()) {
            mDistance.setText(UserUtil.uDistance(Long.parseLong(userModel.userId)));
        }
        if(!TextUtils.isEmpty(userModel.tags)){
            // Tags are comma separated, e.g. "a,b" gives the labels "a" and "b". A null or empty
            // tag string clears the labels instead.
            List<String> userTag = Arrays.asList(userModel.tags.split(","));
            if(userTag != null && userTag.size() > 0){
                mUserLabel.setLabels(userTag);
            }
        }else{
            mUserLabel.setLabels(null);
        }
        // Hobbies follow the same comma split and clearing rule as the tags above.
        if(!TextUtils.isEmpty(userModel.hobbies)){
            List<String> userHobbies = Arrays.asList(userModel.hobbies.split(","));
            if(userHobbies != null && userHobbies.size() > 0){
                mHobbiesLabel.setLabels(userHobbies);
            }
        }else{
            mHobbiesLabel.setLabels(null);
        }
    }
}
