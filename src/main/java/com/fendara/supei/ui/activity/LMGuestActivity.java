/*
 * Lists visitors in a two-column grid, fetching them as soon as the view is set up. Tapping a card
 * always opens LMSpaceActivity with that user's details. Locked users are reported as an
 * interception first. fetchList and reportIntercept are protected hooks, so a subclass can load a
 * different list and report its own interception while keeping the grid and the tap handling.
 */
package com.fendara.supei.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendara.supei.R;
import com.fendara.supei.adapter.LMGuestsAdapter;
import com.fendara.supei.adapter.LMOnItemClickListener;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.model.LMGuestModel;
import com.fendara.supei.model.LMUserModel;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.utils.ActionsUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 访客列表；LMFunsActivity（喜欢我）沿用其网格与点击
 */
public class LMGuestActivity extends LMCallActivity implements LMOnItemClickListener {

    protected RecyclerView mRecyclerView;
    /**
     * Filled only when the list answer arrives. onItemClick indexes it by adapter position, so it
     * must match the list the adapter shows.
     */
    protected List<LMUserModel.LMUserItem> mUsers;

    @Override
    protected int getResourceId() {
        return R.layout.activity_guest;
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.rv_users);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Called on every initView, so each setup of the screen issues a new request.
        fetchList();
    }

    protected void fetchList() {
        ActionsUtils.tabVisitor();
        LMNetworkHelper.get(this, LMNetworkConstants.API_REC_V_M_LIST, new HashMap<String, Object>(), new LMRxCallback<LMGuestModel>() {
            @Override
            public void onStart(Object tag) {
                // The progress indicator is shown in onStart and dismissed in onCompleted.
                showProgressHud();
            }

            @Override
            public void onCompleted(Object tag) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object tag, int code, String msg, LMGuestModel model) {
                mUsers = model.visitors;
                // A fresh adapter is built per answer, carrying the server's lock flag, so a
                // refetch replaces the whole grid.
                LMGuestsAdapter adapter = new LMGuestsAdapter(mUsers, model.lock, LMGuestActivity.this);
                adapter.setOnItemClickListener(LMGuestActivity.this);
                mRecyclerView.setAdapter(adapter);
            }
        });
    }

    protected void reportIntercept() {
        ActionsUtils.interceptVisitor();
    }

    @Override
    public void onItemClick(View view, int position) {
        LMUserModel.LMUserItem item = mUsers.get(position);
        // Reporting does not block navigation. Locked users still open, with isLock passed on for
        // the next screen to handle.
        if (item.isLock) {
            reportIntercept();
        }
        Intent intent = new Intent(this, LMSpaceActivity.class);
        intent.putExtra("nickname", item.nickname);
        // The first image becomes the background, or null when the list is null or empty.
        intent.putExtra("bgurl", item.images == null || item.images.isEmpty() ? null : item.images.get(0).url);
        intent.putExtra("isLock", item.isLock);
        intent.putExtra("spaceUserId", item.userId);
        intent.putExtra("distance", item.distance);
        startActivity(intent);
    }

    @Override
    public void onItemRecallClick(View view, int position) {
    }
}
