/*
 * Page listing users who liked the current user. It reuses LMGuestActivity's grid, item clicks and
 * intercept flow, replacing only how the list is loaded and which action is reported. Each fetch
 * issues a GET with no parameters and shows the HUD until the request completes. It then rebuilds
 * the adapter from the likers in the response.
 */
package com.fendara.supei.ui.activity;

import com.fendara.supei.adapter.LMFunsAdapter;
import com.fendara.supei.model.LMFunsModel;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.utils.ActionsUtils;

import java.util.HashMap;

/**
 * 喜欢我的列表（网格与点击同访客页）
 */
public class LMFunsActivity extends LMGuestActivity {

    @Override
    protected void fetchList() {
        // Reported on every fetch, before the request is sent.
        ActionsUtils.tabLike();
        LMNetworkHelper.get(this, LMNetworkConstants.API_REC_L_M_LIST, new HashMap<String, Object>(), new LMRxCallback<LMFunsModel>() {
            @Override
            public void onStart(Object tag) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object tag) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object tag, int code, String msg, LMFunsModel model) {
                // The inherited list is replaced, so click handling in the base class uses the new
                // data.
                mUsers = model.likers;
                // A new adapter is built on each fetch, and the lock flag from the response is
                // handed to it.
                LMFunsAdapter adapter = new LMFunsAdapter(mUsers, model.lock, LMFunsActivity.this);
                adapter.setOnItemClickListener(LMFunsActivity.this);
                mRecyclerView.setAdapter(adapter);
            }
        });
    }

    @Override
    protected void reportIntercept() {
        ActionsUtils.interceptLike();
    }
}
