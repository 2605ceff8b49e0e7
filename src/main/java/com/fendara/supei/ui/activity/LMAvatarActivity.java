package com.fendara.supei.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.widget.LMRoundCornerButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LMAvatarActivity extends LMCallActivity {

    @BindView(R.id.ivAvatar) CircleImageView mAvatarView;
    @BindView(R.id.id_avatar_button) LMRoundCornerButton mBtn;

    private static final int CUSTOM_REQUEST_CODE = 532;

    private int MAX_ATTACHMENT_COUNT = 10;

    private boolean mHasSelectedPhoto;

    private ArrayList<String> photoPaths = new ArrayList<>();

    @OnClick(R.id.id_avatar_button)
    protected void saveBtnOnClick() {
    }

    @OnClick(R.id.id_btnStrip)
    protected void stripBtnOnClick() {
        startActivity(new Intent(this, LMMainActivity.class));
        finish();
    }

    @SuppressLint("SetTextI18n") @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHasSelectedPhoto = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_avatarselection;
    }

    public static final int RC_PHOTO_PICKER_PERM = 123;
    public static final int RC_FILE_PICKER_PERM = 321;

    public void onPickPhoto() {
    }
}
