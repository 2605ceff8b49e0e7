/*
 * Shows an incoming voice-call overlay over any subclass screen while it is in the foreground. An
 * LMCallEvent received through EventBus inflates the overlay once, fills in the caller's avatar
 * and nickname, plays the default ringtone and schedules an automatic close. Decline, timeout and
 * onDestroy all go through closeCall. closeCall stops the ringing, hides the overlay and posts
 * LMCallOverEvent once per shown call. Answering first asks the server for VIP status: VIP users
 * trigger the answer-call request, while others are sent to the product list.
 */
package com.fendara.supei.base;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fendara.supei.R;
import com.fendara.supei.bean.VipBean;
import com.fendara.supei.eventbus.LMCallEvent;
import com.fendara.supei.eventbus.LMCallOverEvent;
import com.fendara.supei.model.LMMessageModel;
import com.fendara.supei.network.LMLogRxCallback;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.ui.activity.LMProductListActivity;
import com.fendara.supei.utils.ActionsUtils;
import com.fendara.supei.utils.LMConfigHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 来电（语音通话请求）浮层
 */
public abstract class LMCallActivity extends LMBaseActivity {

    private View mCallLayout;
    /**
     * Holds the call currently shown. A newer LMCallEvent replaces it, so answer and close use the
     * latest caller.
     */
    private LMMessageModel mCallModel;
    private Ringtone mRingtone;
    private final CallSubscriber mCallSubscriber = new CallSubscriber();
    /**
     * Posted on mCallLayout as the ring timeout. Running it closes the call exactly like a
     * decline.
     */
    private final Runnable mRingEnd = new Runnable() {
        @Override
        public void run() {
            closeCall();
        }
    };

    // 单独的订阅对象：子类自己 register(this) 时不会重复收到来电
    public class CallSubscriber {
        /**
         * Delivered on the main thread because showCallLayout touches views and starts the
         * ringtone.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCallEvent(LMCallEvent event) {
            showCallLayout(event.lmMessageModel);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration lasts only between onResume and onPause, so only the visible screen shows
        // the overlay.
        EventBus.getDefault().register(mCallSubscriber);
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(mCallSubscriber);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops any ringing and posts LMCallOverEvent if a call is still showing when the screen
        // goes away.
        closeCall();
        super.onDestroy();
    }

    public void showCallLayout(LMMessageModel model) {
        // Inflated and added with addContentView only on the first call. Later calls reuse the
        // same view and listeners.
        if (mCallLayout == null) {
            mCallLayout = getLayoutInflater().inflate(R.layout.layout_call, null);
            addContentView(mCallLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mCallLayout.findViewById(R.id.call_decline).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeCall();
                }
            });
            mCallLayout.findViewById(R.id.call_answer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads mCallModel at click time, then closes immediately. Closing does not
                    // wait for the VIP request.
                    answerCall(mCallModel);
                    closeCall();
                }
            });
        }
        mCallModel = model;
        Glide.with(this).load(model.avatar).into((ImageView) mCallLayout.findViewById(R.id.call_avatar));
        ((TextView) mCallLayout.findViewById(R.id.call_nickname)).setText(model.nickName);
        mCallLayout.setVisibility(View.VISIBLE);

        // The ringtone is looked up once and reused. It may be null if none is available, and then
        // the call shows silently.
        if (mRingtone == null) {
            mRingtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        }
        if (mRingtone != null) {
            // Looping is available only from API 28. Below that the ringtone plays once, while the
            // timeout still closes the overlay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mRingtone.setLooping(true);
            }
            mRingtone.play();
        }
        // Removing first means a second call while ringing restarts the timer instead of adding
        // another. For example, getBellTime() of 30 closes the call 30000 ms after the latest call
        // arrives.
        mCallLayout.removeCallbacks(mRingEnd);
        mCallLayout.postDelayed(mRingEnd, LMConfigHelper.getBellTime() * 1000);
    }

    private void closeCall() {
        // Returns early when nothing is showing, so repeat calls (timeout after decline, then
        // onDestroy) post no duplicate LMCallOverEvent.
        if (mCallLayout == null || mCallLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        mCallLayout.removeCallbacks(mRingEnd);
        if (mRingtone != null) {
            mRingtone.stop();
        }
        mCallLayout.setVisibility(View.GONE);
        EventBus.getDefault().post(new LMCallOverEvent(mCallModel));
    }

    private void answerCall(final LMMessageModel model) {
        LMNetworkHelper.post(mContext, LMNetworkConstants.API_VIP_STATUS, new HashMap<String, Object>(), new LMRxCallback<VipBean>() {

            @Override
            public void onStart(Object tag) {

            }

            @Override
            public void onCompleted(Object tag) {

            }

            @Override
            public void onNext(Object tag, int code, String message, VipBean vipBean) {
                // Only a vip value of exactly "1" counts as VIP. Any other value, including null,
                // takes the intercept path.
                if ("1".equals(vipBean.vip)) {
                    Map<String, Object> params = new HashMap<>();
                    // The answer goes to the caller's sendId. The response is only passed to
                    // LMLogRxCallback.
                    params.put("toUserId", model.sendId);
                    LMNetworkHelper.post(mContext, LMNetworkConstants.API_MSG_ANSWER_CALL, params, new LMLogRxCallback<String>() {
                    });
                } else {
                    ActionsUtils.interceptCall();
                    LMProductListActivity.startActivity(mContext);
                }
            }
        });
    }
}
