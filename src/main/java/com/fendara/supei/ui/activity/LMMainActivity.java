/*
 * Shows recommended profiles one at a time and lets the user like or dislike each, moving through
 * a fetched list. fetchForList loads the list into mRecListModel, and mIndex points at the shown
 * entry. fetchForRecLike posts the vote for the entry at mIndex; two seconds after the server
 * answers, processDisLikeOrLike either moves to the next entry or, after the last one, switches to
 * a countdown screen. The countdown state is persisted, so a relaunch shows the countdown again,
 * and when it ends the list is fetched afresh. Tab badges for visitors, likers and unread messages
 * are refreshed on create, on resume and on each LMMessageEvent received while the activity is
 * started.
 */
package com.fendara.supei.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.bean.ReddotBean;
import com.fendara.supei.eventbus.LMMessageEvent;
import com.fendara.supei.model.LMLocalMessageModel;
import com.fendara.supei.model.LMMessageModel;
import com.fendara.supei.model.LMMsgInboxModel;
import com.fendara.supei.model.LMMsgInboxModel_Table;
import com.fendara.supei.model.LMRecListModel;
import com.fendara.supei.model.LikeLimitModel;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.services.BackGroundService;
import com.fendara.supei.utils.ActionsUtils;
import com.fendara.supei.utils.JsonHelper;
import com.fendara.supei.utils.LMConfigHelper;
import com.fendara.supei.utils.LMGlideImageLoader;
import com.fendara.supei.utils.LogUtils;
import com.fendara.supei.utils.PreferenceUtil;
import com.fendara.supei.utils.StringUtils;
import com.fendara.supei.utils.UserUtil;
import com.mbh.timelyview.TimelyShortTimeView;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.youth.banner.Banner;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class LMMainActivity extends LMCallActivity {


    @BindView(R.id.mainView)
    ScrollView mMainView;
    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.tvHomeIntro)
    TextView mIntro;

    @BindView(R.id.tvNickName)
    TextView mNickName;

    @BindView(R.id.tvHomeAge)
    TextView mAge;

    @BindView(R.id.tvHomeIntroFindDetail)
    TextView mIntroFindDetail;

    @BindView(R.id.tvDistance)
    TextView mDistance;


    @BindView(R.id.tvHomeIntroHeightDetail)
    TextView mHeightDetail;

    @BindView(R.id.tvHomeIntroCareerDetail)
    TextView mCareerDetail;


    @BindView(R.id.hobbiesLabel)
    LabelsView mHobbiesLabel;

    @BindView(R.id.userLabel)
    LabelsView mUserLabel;

    @BindView(R.id.btn_dislike)
    protected ImageButton mDisLikeBtn;


    @BindView(R.id.btn_like)
    protected ImageButton mLikeBtn;

    @BindView(R.id.tab_item1)
    protected Button mTabBtn1;


    @BindView(R.id.tab_item2)
    protected Button mTabBtn2;


    @BindView(R.id.tab_item3)
    protected Button mTabBtn3;


    @BindView(R.id.tab_item4)
    protected Button mTabBtn4;


    @BindView(R.id.tvHomePosition)
    TextView mPosition;


    @BindView(R.id.id_time_content)
    TimelyShortTimeView mTimeView;

    @BindView(R.id.countDownView)
    ConstraintLayout mCountDownView;

    /**
     * Position of the profile currently on screen within mRecListModel's data; fetchForList resets
     * it to 0 and processDisLikeOrLike increments it.
     */
    private int mIndex;

    @BindView(R.id.map)
    ImageView mMapView;

    /**
     * Window in milliseconds used by fetchForRecLike: a tap within 3000 ms of the previous tap
     * cannot clear a stuck in-flight flag.
     */
    private final static int MIN_CLICK_DELAY_TIME = 3000;
    private long lastClickTime;
    /**
     * 0 means no vote is in progress and 1 means one is; it is set by fetchForRecLike and cleared
     * by processDisLikeOrLike or the pay dialog.
     */
    private AtomicInteger isClick = new AtomicInteger();

    CountDownTimer mDownTimer;

    private Camera camera;
    private SurfaceView surfaceView;

    public KProgressHUD payProgressHUD;

    private LMRecListModel mRecListModel;

    /**
     * Preference key whose stored boolean records that the countdown screen is active, so it
     * survives the activity being recreated.
     */
    private static String countdownKey = "countdownKey";

    @OnClick(R.id.btn_member_now)
    protected void vipOnClick() {

        LMProductListActivity.startActivity(mContext);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // An optional JSON message passed by the launcher opens the call layout straight away;
            // parse errors are only logged, so a bad extra never blocks startup.
            String msgDataStr = getIntent().getStringExtra("msgModel");
            if (!StringUtils.isEmpty(msgDataStr)) {
                LMMessageModel model = JsonHelper.parserJson2Object(msgDataStr, LMMessageModel.class);
                showCallLayout(model);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }

        startPolling();

        // Badges must exist before reddot runs, because its response writes into mBadges by index.
        initBadge();

        reddot();


        findViewById(R.id.btn_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchForRecLike(true);

            }
        });

        // If the countdown was still active when the app last ran, show it instead of loading
        // profiles; its onFinish fetches the list later.
        if (needToShowCountDownView()) {
            showCountdownView();

        } else {
            fetchForList();

        }

        ActionsUtils.tabRecommend();

    }

    List<Badge> mBadges;

    /**
     * List order defines the badge index used by setBadge: 0 to 3 map to tabs 1 to 4.
     */
    private void initBadge() {
        mBadges = new ArrayList<>();
        mBadges.add(new QBadgeView(this).bindTarget(mTabBtn1).setGravityOffset(25, 0, true));
        mBadges.add(new QBadgeView(this).bindTarget(mTabBtn2).setGravityOffset(25, 0, true));
        mBadges.add(new QBadgeView(this).bindTarget(mTabBtn3).setGravityOffset(25, 0, true));
        mBadges.add(new QBadgeView(this).bindTarget(mTabBtn4).setGravityOffset(25, 0, true));
    }


    /**
     * The index must be 0 to 3 and initBadge must already have run; a count of 0 hides the badge.
     */
    private void setBadge(int index, int num) {
        mBadges.get(index).setBadgeNumber(num);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so badge refreshes from events only
        // happen while the activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        reddot();

       LMLocalMessageModel.getInstance();

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown; otherwise its onFinish could later touch views
        // and start a fetch for a destroyed activity.
        stopTimer();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LMMessageEvent event) {
        reddot();
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_main;
    }

    private void startPolling() {
        Intent m_service = new Intent(this, BackGroundService.class);
        startService(m_service);
    }

    @Override
    public void initView() {
        mBanner.setImageLoader(new LMGlideImageLoader());
    }

    @OnClick(R.id.tab_item1)
    protected void onClickTab1() {
        startActivity(new Intent(this, LMGuestActivity.class));
    }

    @OnClick(R.id.tab_item2)
    protected void onClickTab2() {
        startActivity(new Intent(this, LMFunsActivity.class));
    }

    @OnClick(R.id.tab_item3)
    protected void onClickTab3() {
        startActivity(new Intent(this, LMMessageListActivity.class));
    }

    @OnClick(R.id.tab_item4)
    protected void onClickTab4() {
        startActivity(new Intent(this, LMMineActivity.class));
    }


    @Override
    public void finish() {
        // Closing is replaced by a non-cancelable confirmation: confirming kills the whole process
        // with System.exit(0), and cancelling only shows a toast and keeps the activity open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("温馨提示");
        builder.setMessage("是否退出本程序？");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(LMMainActivity.this, "谢谢支持", Toast.LENGTH_LONG).show();
            }
        });
        builder.show();
    }

    /**
     * Debounce: if more than 3000 ms have passed since the last tap, any stale flag is cleared.
     * Every tap then updates lastClickTime, and only the tap that flips isClick from 0 to 1
     * proceeds. Example: a first tap at t=0 passes (lastClickTime starts at 0). A tap at t=1000
     * finds isClick still 1 and returns, moving lastClickTime to 1000.
     */
    private synchronized void fetchForRecLike(final Boolean finalALike) {
        if (System.currentTimeMillis() - lastClickTime > MIN_CLICK_DELAY_TIME) {
            isClick.set(0);
        }
        lastClickTime = System.currentTimeMillis();
        if (isClick.compareAndSet(0, 1)) {
        } else {
            return;
        }

            lastClickTime = System.currentTimeMillis();

            isClick.compareAndSet(0, 1);

            // Scroll back to the top so the next profile is shown from its beginning.
            mMainView.scrollTo(0, 0);


            // Without a loaded list or a valid current user id there is nothing to vote on; the
            // flag stays 1 until a later tap more than 3 s after the previous one clears it.
            if (mRecListModel == null || mRecListModel.getData() == null) {
                return;
            }
            String uId = getCurrentUserID();
            if (uId.length() == 0) {
                return;
            }
            // A dislike and a like use different endpoints and response types; only the like
            // response carries quota information.
            String api = LMNetworkConstants.API_REC_DISLIKE;
            if (finalALike) {
                api = LMNetworkConstants.API_REC_LIKEV2;
            }
            Map<String, Object> params = new HashMap<>(0);
            params.put("uId", getCurrentUserID());
            if (!finalALike) {
                // Dislike path: the HUD is shown as the request starts, and any successful
                // response advances to the next profile.
                LMNetworkHelper.post(this, api, params, new LMRxCallback<Object>() {
                    @Override
                    public void onStart(Object data) {
                        if (finalALike) {
                            showLikeHud();

                        } else {
                            showProgressHud();
                        }
                    }


                    @Override
                    public void onCompleted(Object data) {

                    }

                    @Override
                    public void onNext(Object data, int code, String message, Object ealLikeModelData) {
                        processDisLikeOrLike();
                    }
                });
            } else {

                // Like path: the reply decides between showing the remaining quota, showing the
                // plain like animation, or offering payment when no likes are left.
                LMNetworkHelper.post(this, api, params, new LMRxCallback<LikeLimitModel>() {
                    @Override
                    public void onStart(Object data) {


                    }

                    @Override
                    public void onCompleted(Object data) {

                    }

                    @Override
                    public void onNext(Object data, int code, String message, LikeLimitModel ealLikeModelData) {

                        if (finalALike) {
                            // isLimit == 1 means likes are rationed. With limitNum above 0 the
                            // count is shown and the profile advances; with 0 or less the pay
                            // dialog opens and the same profile stays on screen.
                            if (ealLikeModelData.isLimit == 1) {
                                if (ealLikeModelData.limitNum > 0) {
                                    showLikeV2HudNum(ealLikeModelData.limitNum);
                                    processDisLikeOrLike();
                                } else {
                                    showLikeV2HudPay();
                                }
                            } else {
                                showLikeHud();
                                processDisLikeOrLike();
                            }
                        } else {
                            showProgressHud();
                            processDisLikeOrLike();
                        }

                    }
                });
            }

    }

    /**
     * The 2000 ms delay leaves the like or dislike HUD visible before the next profile replaces
     * it. The Handler posts to the looper of the thread that created it, and runOnUiThread makes
     * sure the view work runs on the main thread.
     */
    private void processDisLikeOrLike() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (mRecListModel != null && mRecListModel.getData() != null) {
                            // Advance only while a next entry exists. For example, with 5 entries
                            // and mIndex 4, the check 4 < 4 fails, so the countdown screen is
                            // shown instead.
                            if (mIndex < mRecListModel.getData().size() - 1) {
                                mIndex++;
                                updateListData();
                            } else {
                                showCountdownView();
                            }
                        }

                        // Clearing the flag here lets the next tap go through without waiting out
                        // the 3 s window.
                        isClick.set(0);
                        dismissProgressHud();

                    }
                });

            }
        }, 2000);
    }

    private boolean need2Next() {
          return false;
    }

    /**
     * The flag is saved first, so that if the app closes during the countdown, onCreate shows this
     * screen again, starting from the full configured duration.
     */
    private void showCountdownView() {
        setCountDownViewStatus(true);
        mMainView.setVisibility(View.GONE);
        mCountDownView.setVisibility(View.VISIBLE);
        mLikeBtn.setVisibility(View.GONE);
        mDisLikeBtn.setVisibility(View.GONE);
        mTimeView.setTextColor(Color.BLACK);
        mTimeView.setTimeFormat(TimelyShortTimeView.FORMAT_MIN_SEC);
        mTimeView.setStrokeWidth(10);
        mTimeView.setSeperatorsTextSize(15);
        // Shows the full duration right away, before the timer's first tick updates it.
        mTimeView.setTime(LMConfigHelper.getCountDownTimeStamp());
        startTimer();
    }

    /**
     * Always starts again from the first entry at the top of the scroll view; each successful
     * response replaces the whole list.
     */
    private void fetchForList() {
        mMainView.scrollTo(0, 0);
        mIndex = 0;
        Map<String, Object> params = new HashMap<>(0);
        params.put("sex", 0);
        LMNetworkHelper.get(this, LMNetworkConstants.API_REC_INDEX_LIST, params, new LMRxCallback<LMRecListModel>() {

            @Override
            public void onStart(Object data) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object data) {
                dismissProgressHud();

            }

            @Override
            public void onNext(Object data, int code, String message, LMRecListModel recListModel) {
                mRecListModel = recListModel;
                updateListData();
            }

        });
    }

    private void updateListData() {
        if (mRecListModel == null || mRecListModel.getData() == null) {
            return;
        }
        updatePerson(mIndex);
    }

    /**
     * Returns an empty string when there is no list, when mIndex is out of range or when the entry
     * is null; fetchForRecLike treats empty as "nothing to vote on".
     */
    private String getCurrentUserID() {
        if (mRecListModel == null) {
            return "";
        }

        List<LMRecListModel.LMRecListItem> list = mRecListModel.getData();
        if (list == null || mIndex < 0 || mIndex >= list.size()) {
            return "";
        }

        LMRecListModel.LMRecListItem model = list.get(mIndex);
        if (model == null) {
            return "";
        }
        return model.getUserId();
    }

    /**
     * Callers must make sure mRecListModel and its data are non-null and i is a valid index;
     * updateListData and processDisLikeOrLike check this.
     */
    private void updatePerson(int i) {
        LMRecListModel.LMRecListItem item = mRecListModel.getData().get(i);
        // The map thumbnail needs both a location URL and location being enabled app-wide;
        // otherwise it is hidden so a previous profile's map does not linger.
        if (!TextUtils.isEmpty(item.getLocation()) && LMApplication.isLocation()) {
            mMapView.setVisibility(View.VISIBLE);
            Glide.with(this).load(item.getLocation()).thumbnail(0.2f).into(mMapView);
        } else {
            mMapView.setVisibility(View.GONE);
        }

        List<String> imageUrlList = new ArrayList<>();
        for (LMRecListModel.LMRecListItem.ImagesBean imagesBean : item.getImages()) {
            imageUrlList.add(imagesBean.getUrl());
        }
        mBanner.setImages(imageUrlList);
        mBanner.isAutoPlay(false);
        mBanner.start();
        mIntro.setText(item.getSign());
        mNickName.setText(item.getNickname());
        mAge.setText(item.getAge());
        mIntroFindDetail.setText(item.getPurpose());
        // The province line is hidden when the province is empty or the literal 保密 (secret), and
        // again whenever location is disabled. Its text is the province, or the province and city
        // joined by 一.
        if ("保密".equals(item.getProvince()) || StringUtils.isEmpty(item.getProvince())) {
            mPosition.setVisibility(View.GONE);
        } else {
            mPosition.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(item.getCity())) {
            mPosition.setText(item.getProvince());
        } else {
            mPosition.setText(item.getProvince()+"一"+item.getCity());
        }
        if(!LMApplication.isLocation()) {
            mPosition.setVisibility(View.GONE);
        }
        mHeightDetail.setText(item.getHeigh()+ "cm");
        mCareerDetail.setText(item.getJob());
        mDistance.setText(item.getDistance());

        // When location is off, or the server sent no usable distance, the text is replaced with a
        // value UserUtil derives from the numeric user id; a non-numeric id would make
        // Long.parseLong throw.
        if (!LMApplication.isLocation() || TextUtils.isEmpty(mDistance.getText())
                || "保密".contentEquals(mDistance.getText())) {
            mDistance.setText(UserUtil.uDistance(Long.parseLong(item.getUserId())));
        }

        // Tags and hobbies arrive as comma-separated strings, and an empty string clears the
        // labels left from the previous profile.
        if (!TextUtils.isEmpty(item.getTags())) {
            List<String> userLabels = Arrays.asList(item.getTags().split(","));
            if (userLabels != null && userLabels.size() > 0) {
                mUserLabel.setLabels(userLabels);
            }

        } else {
            mUserLabel.setLabels(null);
        }

        if (!TextUtils.isEmpty(item.getHobbies())) {
            List<String> hobbiesLabels = Arrays.asList(item.getHobbies().split(","));
            if (hobbiesLabels != null && hobbiesLabels.size() > 0) {
                mHobbiesLabel.setLabels(hobbiesLabels);
            }

        } else {
            mHobbiesLabel.setLabels(null);
        }
        // The stored flag is false until setState writes true, so the guide dialog appears on the
        // first profile shown and never again.
        if (!shouldShowGuideDialog()) {
            showGuideLikeDialog();
            setState();
       }

    }

    private void showGuideLikeDialog() {


        View view = View.inflate(this, R.layout.dialog_main_guide_like, null);

        final View likeView = view.findViewById(R.id.likeView);
        final View dislikeView = view.findViewById(R.id.dislikeView);

        Button likeButton = view.findViewById(R.id.d_btn_like);
        Button dislikeButton = view.findViewById(R.id.d_btn_dislike);

        // The dialog fills the whole window so the guide covers the screen.
        final Dialog dialog = new Dialog(this, R.style.LMDialog);

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        dialogWindow.setAttributes(lp);

        dialog.show();

        // Slides a view down from one view-height above into its place over 500 ms; mHiddenAction
        // below does the reverse and slides it out upward.
        final TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, -0.0f);
        mShowAction.setRepeatMode(Animation.REVERSE);
        mShowAction.setDuration(500);


        final TranslateAnimation  mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);

        mHiddenAction.setDuration(500);
        // The first step swaps the like hint for the dislike hint; the second step's button closes
        // the guide.
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeView.setVisibility( View.GONE );
                likeView.startAnimation(mHiddenAction);

                dislikeView.setVisibility( View.VISIBLE );
                dislikeView.startAnimation(mShowAction);
            }
        });

        dislikeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dislikeView.startAnimation(mShowAction);
                dialog.dismiss();
            }
        });
        likeView.startAnimation(mShowAction);
    }

    public void setState() {
        // Persists the flag checked by shouldShowGuideDialog in the private save.supei
        // preferences; commit writes synchronously.
        SharedPreferences settings = this.getSharedPreferences("save.supei", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("isShow", true);
        editor.commit();
    }

    public boolean shouldShowGuideDialog() {
        SharedPreferences settings = this.getSharedPreferences("save.supei", MODE_PRIVATE);
        return settings.getBoolean("isShow", false);
    }

    @OnClick(R.id.btn_dislike)
    protected void onClickBtnDislike() {
        fetchForRecLike(false);
    }


    private void startTimer() {
        // Counts down the configured duration in 1000 ms ticks, updating the display each tick. On
        // finish it restores the profile views, clears the persisted flag and loads a fresh list.
        mDownTimer = new CountDownTimer(LMConfigHelper.getCountDownTimeStamp(), 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeView.setTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mCountDownView.setVisibility(View.GONE);
                mMainView.setVisibility(View.VISIBLE);
                mLikeBtn.setVisibility(View.VISIBLE);
                mDisLikeBtn.setVisibility(View.VISIBLE);
                setCountDownViewStatus(false);
                fetchForList();
            }
        };
        mDownTimer.start();
    }

    private void stopTimer() {
        if (mDownTimer != null) {
            mDownTimer.cancel();
            mDownTimer = null;
        }
    }

    private boolean needToShowCountDownView() {
        return PreferenceUtil.getBoolean(countdownKey);
    }

    private void setCountDownViewStatus(boolean enable) {
        PreferenceUtil.saveBoolean(countdownKey, enable);
    }


    private Disposable disposable;

    /**
     * Fetches visitor and liker counts from the server. The unread message count is the SQL SUM of
     * unreadCount over the local inbox table, which is 0 when the query yields nothing. Badges are
     * then set as: tab 1 visitors, tab 2 likers, tab 3 unread messages, and tab 4 always cleared.
     */
    private void reddot(){
        final HashMap<String, Object> params = new HashMap<>(0);
        LMNetworkHelper.get(this, LMNetworkConstants.API_REDDOT_NUMS, params, new LMRxCallback<ReddotBean>() {
            @Override
            public void onStart(Object data) {
            }

            @Override
            public void onCompleted(Object data) {

            }

            @Override
            public void onNext(Object data, int code, String message, ReddotBean m) {
                    ReddotBean reddotBean = new ReddotBean();
                    reddotBean.newLikersNum = m.newLikersNum;
                    reddotBean.newVisitorNum = m.newVisitorNum;
                    LMMsgInboxModel temp = SQLite.select(Method.sum(LMMsgInboxModel_Table.unreadCount).as("unreadCount")).from(LMMsgInboxModel.class).querySingle();
                    // SUM comes back through the model's string unreadCount field, so it is parsed
                    // to long; a null row or null sum counts as 0.
                    reddotBean.newMsgNum = (temp != null && temp.unreadCount != null )? Long.parseLong(temp.unreadCount) : 0 ;
                    setBadge(0, reddotBean.newVisitorNum.intValue());
                    setBadge(1, reddotBean.newLikersNum.intValue());
                    setBadge(2, reddotBean.newMsgNum.intValue());
                    setBadge(3, 0);

            }

        });
    }

    private void showLikeHud() {

        final ImageView imageView = new ImageView(this);

        imageView.setBackgroundResource(R.drawable.like_animation);
        // The background is a frame animation drawable and must be started explicitly to play
        // inside the HUD.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
         progressHUD = KProgressHUD.create(this)
                 .setCustomView(imageView)
                 .setLabel("你的喜欢已发送给对方\n请耐心等待对方的回应")
                 .show();
    }

    private void showLikeV2HudNum(int limitNum) {
        final ImageView imageView = new ImageView(this);
        imageView.setBackgroundResource(R.drawable.like_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
        progressHUD = KProgressHUD.create(this)
                .setCustomView(imageView)
                .setLabel("你的喜欢已发送给对方\n请耐心等待对方的回应\n"+"今天还有 "+limitNum+" 次发送喜欢的机会")
                .show();
    }

    /**
     * Shown when the like quota is used up: pay opens the product list, and close only dismisses.
     * The flag is reset at the end because no profile advance will follow, so the user can tap
     * again immediately.
     */
    private void showLikeV2HudPay() {
        View view = View.inflate(this, R.layout.dialog_likeend, null);
        Button dlg_pay = view.findViewById(R.id.dlg_pay);
        Button dlg_close = view.findViewById(R.id.dlg_close);
        payProgressHUD = KProgressHUD.create(this)
                .setCustomView(view)
                .show();

        dlg_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClick.set(0);
                payProgressHUD.dismiss();
                LMProductListActivity.startActivity(mContext);
            }
        });

        dlg_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payProgressHUD.dismiss();
            }
        });

        isClick.set(0);
    }




    /**
     * Releases the camera at most once, by nulling the field after release.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.release(); // 释放照相机
            camera = null;
        }
    }

}
