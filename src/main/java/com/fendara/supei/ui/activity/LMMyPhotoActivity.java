/*
 * Page showing the user's photos in a three-column grid, with an add cell after the last photo.
 * The adapter is given the user model's images list itself. When the upload flow, shared with
 * LMMineActivity, adds a photo to that list, a refresh is enough to show it. Picking and the
 * activity result are both handled by LMMineActivity's static helpers.
 */
package com.fendara.supei.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.adapter.LMMyPhotoAdapter;
import com.fendara.supei.adapter.LMOnItemClickListener;
import com.fendara.supei.base.LMCallActivity;

/**
 * 我的相片：最多9张，不足9张时末尾为添加格，上传流程同会员页头像
 */
public class LMMyPhotoActivity extends LMCallActivity implements LMOnItemClickListener {

    private RecyclerView mRecyclerView;

    @Override
    protected int getResourceId() {
        return R.layout.activity_myphoto;
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.rv_photos);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter holds the same list the upload adds to, so no new adapter is needed after an
        // upload.
        LMMyPhotoAdapter adapter = new LMMyPhotoAdapter(LMApplication.getInstance().mUserModel.images, this);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The add cell sits right after the last photo; with 4 photos, positions 0–3 are photos
        // and position 4 opens the picker.
        if (position == LMApplication.getInstance().mUserModel.images.size()) {
            LMMineActivity.pickPhoto(this);
        }
    }

    @Override
    public void onItemRecallClick(View view, int position) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Called for every result; the shared helper decides by requestCode whether the result is
        // a photo pick.
        LMMineActivity.onPhotoResult(this, requestCode, resultCode, intent);
    }

    @Override
    public void dismissProgressHud() {
        super.dismissProgressHud();
        // 上传成功后照片在关闭HUD之后才加入列表
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
    }
}
