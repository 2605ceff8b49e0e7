/*
 * Shows another user's space screen with their nickname and a background photo, plus one action
 * that either opens the product list or opens chat. The launching intent supplies the nickname,
 * photo URL, lock flag, user id and distance, which onCreate reads once into fields. The lock flag
 * picks the button label and whether the plain or blurred photo URL is loaded. It also decides
 * what a click on the button or its surrounding layout does. Chat opens only when a cached inbox
 * row for this user exists in the local database.
 */
package com.fendara.supei.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.model.LMMsgInboxModel;
import com.fendara.supei.model.LMMsgInboxModel_Table;
import com.fendara.supei.utils.ActionsUtils;
import com.fendara.supei.utils.LMImageUrlBlurUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class LMSpaceActivity extends LMCallActivity {

    protected @BindView(R.id.tvNickName)
    TextView mTVNickName;
    protected @BindView(R.id.tvTip)
    TextView mTVTip;
    @BindView(R.id.photo_mask)
    ImageView mMaskImageView;
    @BindView(R.id.photo)
    ImageView mImageView;

    private String mBGImageViewUrl;
    private String mNickName;
    /**
     * Boxed, but onCreate always sets it from getBooleanExtra before any click can arrive, so it
     * is non-null in btnOnClick; a missing extra counts as locked.
     */
    private Boolean mIsLock;
    private String mDistance;
    private String spaceUserId;

    @BindView(R.id.vipBtn) Button mVipBtn;
    @BindView(R.id.vipLayout) LinearLayout mVipLayout;

    @Override
    protected int getResourceId() {
        return R.layout.activity_space;
    }

    @OnClick(R.id.vipLayout)
    protected void vipBtnOnclick() {
        btnOnClick();
    }

    @OnClick(R.id.vipBtn)
    protected void vipBtnOnClick() {
        btnOnClick();
    }

    /**
     * Both click handlers end here. When locked it goes to the product list. When unlocked it
     * looks up the cached conversation, and if no row exists the click does nothing.
     */
    private void btnOnClick() {
        if (mIsLock) {
            LMProductListActivity.startActivity(mContext);
        } else {
            LMMsgInboxModel inboxModel = readMsgInFromDB();
            if (inboxModel != null) {
                Intent chatIntent = new Intent(this, LMMessageActivity.class);
                chatIntent.putExtra("KEY_MSG_DATA", inboxModel);
                chatIntent.putExtra("distance", mDistance);
                startActivity(chatIntent);
            }
        }
    }
    /**
     * 读取数据库缓存数据
     */
    private LMMsgInboxModel readMsgInFromDB() {
        // Matches rows whose fromUserId equals spaceUserId; querySingle returns the first match,
        // or null when there is none.
        return SQLite.select()
                .from(LMMsgInboxModel.class)
                .where(LMMsgInboxModel_Table.fromUserId.is(spaceUserId))
                .querySingle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        final Intent intent = getIntent();
        mNickName = intent.getStringExtra("nickname");
        mBGImageViewUrl = intent.getStringExtra("bgurl");
        mIsLock = intent.getBooleanExtra("isLock", true);
        spaceUserId = intent.getStringExtra("spaceUserId");
        mDistance = intent.getStringExtra("distance");

        mTVNickName.setText(mNickName);

        final RequestOptions options = new RequestOptions().centerCrop();

        // Both branches request a 480x800 image and hide the mask view. They differ only in the
        // label and in whether the blurred URL variant is loaded.
        if (!mIsLock) {
            mVipBtn.setText("赶快和她聊天吧");
            final String url = LMImageUrlBlurUtils.fullUrl(mBGImageViewUrl,480, 800);
            Glide.with(LMSpaceActivity.this)
                    .load(url)
                    .apply(options)
                    .into(mImageView);
            mMaskImageView.setVisibility(View.GONE);
        } else {
            mVipBtn.setText("立即和她无限畅聊");
            final String url2 = LMImageUrlBlurUtils.fullBlurUrl(mBGImageViewUrl,480, 800);
            Glide.with(LMSpaceActivity.this).load(url2).apply(options).into(mImageView);
            mMaskImageView.setVisibility(View.GONE);
        }

        ActionsUtils.interceptSpace();

    }

}
