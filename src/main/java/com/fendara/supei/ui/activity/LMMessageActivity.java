/*
 * Shows a one-to-one conversation with a single peer: it reads this conversation's stored messages
 * from the local database, rebuilds the chat list, and asks the server for VIP status to pick
 * which bottom panel to show from the type of the newest message. Replies, QA answers and plain
 * sends go out as network posts. After a reply or QA answer succeeds, the returned ids are written
 * to the local message table and the inbox row, and the list and panels are rebuilt. The inbox row
 * mMsgModel comes from the launching intent and must exist before anything else runs, and lastMsg
 * and lastMsgId are set by initChatListData and read by the panel choice and the click handlers. A
 * Timer with a main-thread handler animates the title for a few ticks, then appends or converts
 * the newest entry, and EventBus events received while started trigger a reload.
 */
package com.fendara.supei.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.adapter.ChatMsgEntity;
import com.fendara.supei.adapter.ChatMsgViewAdapter;
import com.fendara.supei.adapter.LMInterfaceChat;
import com.fendara.supei.adapter.LMMessageChatAdapter;
import com.fendara.supei.adapter.LMOnItemClickListener;
import com.fendara.supei.adapter.SoundMeter;
import com.fendara.supei.base.LMBaseActivity;
import com.fendara.supei.base.LMCallActivity;
import com.fendara.supei.bean.AboutBean;
import com.fendara.supei.bean.MsgType;
import com.fendara.supei.bean.QABean;
import com.fendara.supei.bean.ShowQABean;
import com.fendara.supei.bean.VipBean;
import com.fendara.supei.bean.vo.SayHiVo;
import com.fendara.supei.eventbus.LMCallOverEvent;
import com.fendara.supei.eventbus.LMMessageEvent;
import com.fendara.supei.model.LMMessageModel;
import com.fendara.supei.model.LMMessageModel_Table;
import com.fendara.supei.model.LMMsgInboxModel;
import com.fendara.supei.model.LMUserInfoModel;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.ui.LMBaseListView;
import com.fendara.supei.utils.ActionsUtils;
import com.fendara.supei.utils.JsonHelper;
import com.fendara.supei.utils.LMChatMsgDateUtils;
import com.fendara.supei.utils.LogUtils;
import com.fendara.supei.utils.MsgUtils;
import com.fendara.supei.utils.StringUtils;
import com.fendara.supei.utils.UserUtil;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own send-button listener, item-click listener for both list views (told
 * apart by the parent argument), and the chat adapter's callback target for image, item and recall
 * clicks.
 */
public class LMMessageActivity extends LMCallActivity implements View.OnClickListener, AdapterView.OnItemClickListener, LMInterfaceChat, LMOnItemClickListener {

    private static final String TAG = LMMessageActivity.class.getSimpleName();

    @Override
    protected int getResourceId() {
        return R.layout.activity_message;
    }

    @BindView(R.id.txt_main_title)
    protected TextView mTitleView;

    @BindView(R.id.ivAvatar)
    protected CircleImageView mAvatar;

    @BindView(R.id.tvMessageNickName)
    protected TextView mTVNickName;

    @BindView(R.id.tvDistance)
    protected TextView mTVDistance;

    @BindView(R.id.btnMessageQA1)
    protected Button mBtnMessageQA1;

    @BindView(R.id.btnMessageQA2)
    protected Button mBtnMessageQA2;

    @BindView(R.id.btnMessageQA3)
    protected Button mBtnMessageQA3;

    @BindView(R.id.msgchatlayout)
    protected ConstraintLayout mChatLayout;

    @BindView(R.id.msglovelayout)
    protected ConstraintLayout mLoveLayout;

    @BindView(R.id.vipBtn)
    protected LinearLayout mVipButton;

    @BindView(R.id.replayview)
    protected LinearLayout mReplayview;

    @BindView(R.id.xinlistview)
    protected LMBaseListView mXinListView;

    @BindView(R.id.xinLinearLayout)
    protected LinearLayout mXinLinearLayout;

    @BindView(R.id.xinTitle)
    protected TextView mXinTitle;
    @BindView(R.id.photoView)
    ImageView mPhotoView;
    /**
     * Kept across reloads; initChatListData hands it each freshly built list through updateData
     * instead of creating a new adapter.
     */
    private ChatMsgViewAdapter mAdapter;

    /**
     * After initChatListData this is ordered oldest first, so the newest message is the last
     * element; the timer callback and send() both append to its end.
     */
    private List<ChatMsgEntity> mDataArrays = new ArrayList<>();
    private ListView mListView;
    private Button mBtnSend;// 发送btn
    private TextView mBtnRcd;
    private RelativeLayout mBottom;

    private View rcChat_popup;
    private boolean isShort = false;
    private boolean btn_voice = false;
    /**
     * Voice-recording gate: onTouchEvent starts a recording only while this is 1 and then sets it
     * to 2 so a second press does not start another; initChatListData declares a local of the same
     * name that shadows it.
     */
    private int flag = 1;
    private long startVoiceT;
    private long endVoiceT;
    private String voiceName;
    private SoundMeter mSensor;
    private EditText mEditTextContent;

    /**
     * Milliseconds between amplitude polls in mPollTask.
     */
    private static final int POLL_INTERVAL = 300;
    private Handler mHandler = new Handler();


    private boolean isVip = false;
    private Gson gson = new Gson();

    private LMMessageChatAdapter mXinChatAdapter;
    /**
     * Snapshot of lastMsgId taken when the title animation starts; played() marks that message
     * only if it is still the newest when the animation ends.
     */
    private String playMsgId = "";
    /**
     * Independent copy of the newest entry made by a Gson round trip, appended to the list when
     * the typing animation finishes.
     */
    private ChatMsgEntity lastEntity = null;
    /**
     * Tick counter written on the timer thread and read by mInputHandler to pick the frame and
     * decide when to stop.
     */
    private int indexText = 0;
    /**
     * Title frames cycled by indexText modulo the array length, e.g. tick 5 shows frame 5 % 4 = 1.
     */
    private String[] inputStr = new String[]{"正在输入", "正在输入.", "正在输入..", "正在输入..."};
    private String[] recallStr = new String[]{"正在撤回", "正在撤回.", "正在撤回..", "正在撤回..."};
    private int mInputType = 0;  // 0,正在输入, 1,正在撤回

    @OnClick(R.id.photoView)
    protected void onClick() {
        mPhotoView.setVisibility(View.GONE);
    }

    /**
     * Created while the activity is constructed, so its messages are handled on the main looper
     * and may touch views directly.
     */
    private Handler mInputHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The stop threshold is replaced in both branches: typing mode stops at tick 8,
                // recall mode at tick 4. With the first tick at 0 ms and one every 500 ms, that is
                // 3.5 s and 1.5 s after the start.
                int num = 4;
                if (mInputType == 0) {
                    mTitleView.setText(inputStr[indexText % inputStr.length]);
                    num = 8;
                } else {
                    mTitleView.setText(recallStr[indexText % recallStr.length]);
                    num = 4;
                }
                if (num <= indexText) {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    // Cleared so that startMsgStatus and onDestroy see no live timer once the
                    // animation is over.
                    mTimer = null;
                    // The final step restores the normal title, marks the animated message played,
                    // and then either shows the held-back entry (mode 0) or turns the already
                    // shown newest entry into a qaType 4 text entry (mode 1).
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mTitleView.setText(mMsgModel.receiveNickname + "的私密消息");
                            played(playMsgId);
                            if (mInputType == 0) {
                                mDataArrays.add(lastEntity);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Relies on at least one entry being in the list; in recall mode
                                // initChatListData has already added the newest message, so the
                                // last element is that message.
                                mDataArrays.get(mDataArrays.size() - 1).qaType = 4;
                                mDataArrays.get(mDataArrays.size() - 1).setContentType(MsgType.TXT);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * At most one live timer; startMsgStatus cancels and replaces it on each start.
     */
    Timer mTimer = null;

    /**
     * The work of one tick. Here it is only run from inside fresh wrapper tasks, because a
     * java.util.TimerTask can be scheduled only once and each animation needs a new task.
     */
    public TimerTask timerInput = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 0;
            // The counter is advanced before the message is sent, so the first message the handler
            // sees carries tick 1.
            indexText++;
            mInputHandler.sendMessage(message);
        }
    };

    /**
     * Both entry points run the same animation; which labels and which end action apply is fixed
     * by mInputType, set beforehand in initChatListData.
     */
    private void beingInput() {
        startMsgStatus();
    }

    private void recallInput() {
        startMsgStatus();
    }

    /**
     * Restarts the animation from tick 0 against the current newest message, with one tick every
     * 500 ms and the first tick at once.
     */
    private void startMsgStatus() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        playMsgId = lastMsgId;
        indexText = 0;
        mTimer.schedule(new TimerTask() { @Override public void run() { timerInput.run(); } }, 0, 500);
    }

    @BindView(R.id.input_bottom)
    protected RelativeLayout mInputBottomLayout;

    @BindView(R.id.rl_bottom)
    protected RelativeLayout mBottomLayout;

    @BindView(R.id.service_btn)
    protected ImageButton serviceBtn;

    /**
     * The conversation's inbox row from the intent extra "KEY_MSG_DATA"; nearly every method
     * dereferences it, and saveMsgInbox and onMessageEvent change it in place.
     */
    private LMMsgInboxModel mMsgModel;

    /**
     * Question and answers parsed from the newest QA message; xinItemClick indexes its answer list
     * by the clicked position.
     */
    private QABean mQAModel;

    /**
     * Distance string from the intent, possibly null; showLikeBothView falls back to a computed
     * value when it is empty.
     */
    private String mUserDistance;


    @OnClick(R.id.ivAvatar)
    protected void avatarOnClick() {
        jump2SpaceActivity();
    }


    /**
     * Each preset answer button sends its own label text through clickFunc.
     */
    @OnClick(R.id.btnMessageQA1)
    protected void QA1MsgOnClick() {
        clickFunc(mBtnMessageQA1.getText().toString());
    }

    @OnClick(R.id.btnMessageQA2)
    protected void QA2MsgOnClick() {
        clickFunc(mBtnMessageQA2.getText().toString());
    }

    @OnClick(R.id.btnMessageQA3)
    protected void QA3MsgOnClick() {
        clickFunc(mBtnMessageQA3.getText().toString());
    }


    @OnClick(R.id.rl_bottom)
    protected void BuyVipLayoutOnClick() {
        LMProductListActivity.startActivity(mContext);
    }


    @OnClick(R.id.vipBtn)
    protected void BuyVipOnClick() {
        LMProductListActivity.startActivity(mContext);
    }

    /**
     * Newest stored message of this conversation, or the reply just sent. Several methods
     * dereference it without a null check, so they assume at least one stored message.
     */
    private LMMessageModel lastMsg = null;

    @OnClick(R.id.service_btn)
    protected void serviceOnClick() {

        showServiceDialog();
    }


    private long currentTimestamp() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Formatted chat time; send() compares these strings for equality to decide whether a new time
     * header is needed.
     */
    private String currentTimeDesp() {
        return LMChatMsgDateUtils.getNewChatTime(currentTimestamp());
    }

    /**
     * Opens the peer's profile; isLock is true unless a VIP check has set isVip, and nothing here
     * sets it back to false.
     */
    private void jump2SpaceActivity() {
        Intent intent = new Intent(this, LMUserInfoActivity.class);
        intent.putExtra("id", mMsgModel.userId);
        intent.putExtra("isLock", !isVip);
        startActivity(intent);
    }

    /**
     * Routes on the newest message's type; both branches post the same say-hi reply request with
     * the button text.
     */
    private void clickFunc(String text) {
        if (MsgUtils.isLikeBoth(lastMsg.msgType)) {
            loveEachOther(text);
        } else {
            answerQa(text);
        }
    }

    /**
     * With empty text only the layouts are switched. The list is refreshed from the database once
     * sendReplySayHi succeeds, not from the entity built here.
     */
    private void answerQa(String text) {
        mLoveLayout.setVisibility(View.INVISIBLE);
        mChatLayout.setVisibility(View.VISIBLE);
        if (text.length() > 0) {
            ChatMsgEntity entity = new ChatMsgEntity();
            entity.setDate(currentTimeDesp());
            entity.setName(mMsgModel.receiveNickname);
            entity.setMsgType(false);
            entity.setText(text);
            entity.qaType = 0;
            replySayHi(mMsgModel.fromUserId, text);
            mEditTextContent.setText("");
        }
    }

    private void loveEachOther(String text) {
        mLoveLayout.setVisibility(View.INVISIBLE);
        mChatLayout.setVisibility(View.VISIBLE);
        if (text.length() > 0) {
            ChatMsgEntity entity = new ChatMsgEntity();
            entity.setDate(currentTimeDesp());
            entity.setName(mMsgModel.receiveNickname);
            entity.setMsgType(false);
            entity.setText(text);
            entity.qaType = 0;
            replySayHi(mMsgModel.fromUserId, text);
            mEditTextContent.setText("");
        }
    }

    /**
     * The subscription is active only between onStart and onStop, so messages that arrive while
     * the activity is stopped are not delivered to these handlers.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the title, which the typing or recall animation may have left changed.
        mTitleView.setText(mMsgModel.receiveNickname + "的私密消息");
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Cancels the timer and drops any pending handler work, so no tick or poll callback touches
     * views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
        mInputHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mAdapter.stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LMMessageEvent event) {
        // Reacts only to messages from this conversation's peer. It reloads the inbox row from the
        // database, zeroes its unread count, rebuilds the list and reruns the VIP check.
        if (event.lmChatModel.getFrom().equals(mMsgModel.fromUserId)) {
            msgInboxAdapter.load(mMsgModel);
            mMsgModel.unreadCount = "0";
            FlowManager.getModelAdapter(LMMsgInboxModel.class).update(mMsgModel);
            initChatListData();
            initChatUI(null);
        }
    }

    /**
     * A finished call rebuilds the list and panels whoever sent it, since call entries are drawn
     * from the stored messages.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageCallEvent(LMCallOverEvent event) {
        initChatListData();
        initChatUI(null);
    }

    /**
     * Writes played = "1" only when the id still matches the newest message and it is still "0".
     * For example, if a new message arrived during the animation, lastMsg has changed and nothing
     * is written.
     */
    private void played(String msgContentId) {
        if (lastMsg == null || StringUtils.isEmpty(msgContentId) || !msgContentId.equals(lastMsg.msgContentId)) return;
        if ("0".equals(lastMsg.played)) {
            lastMsg.played = "1";
            msgAdapter.update(lastMsg);
        }
    }

    /**
     * Static DBFlow adapters obtained when the class is initialised, so FlowManager must already
     * be set up before this activity class loads.
     */
    private static final ModelAdapter<LMMessageModel> msgAdapter = FlowManager.getModelAdapter(LMMessageModel.class);
    private static final ModelAdapter<LMMsgInboxModel> msgInboxAdapter = FlowManager.getModelAdapter(LMMsgInboxModel.class);

    /**
     * Builds the outgoing row with empty text fields and content type "1"; on success the server
     * response replaces contentType, msgType, msgContentId and sendId.
     */
    private void replyQa(String toUserId, String message) {
        try {
            LMMessageModel msg = new LMMessageModel();
            msg.sendId = mMsgModel.userId;
            msg.receiveId = toUserId;
            msg.nickName = "";
            msg.avatar = "";
            msg.content = message;
            msg.sendTime = System.currentTimeMillis();
            msg.msgType = "";
            msg.contentType = "1";
            msg.isCreateByMyself = false;
            msg.notesId = "";
            msg.ext = "";
            msg.pic = "";
            sendReplySayHi(msg, toUserId, message);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    private void replySayHi(String toUserId, String message) {
        try {
            LMMessageModel msg = new LMMessageModel();
            msg.sendId = mMsgModel.userId;
            msg.receiveId = toUserId;
            msg.nickName = "";
            msg.avatar = "";
            msg.content = message;
            msg.sendTime = System.currentTimeMillis();
            msg.msgType = "";
            msg.contentType = "1";
            msg.isCreateByMyself = false;
            msg.notesId = "";
            msg.ext = "";
            msg.pic = "";
            sendReplySayHi(msg, toUserId, message);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Posts toUserId and msgContent, showing the progress HUD while the request runs. On success
     * it copies the server ids into the model, inserts it and makes it lastMsg before rebuilding.
     */
    private void sendReplySayHi(final LMMessageModel msgModel, String toUserId, final String msg) {
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", toUserId);
        params.put("msgContent", msg);
        LMNetworkHelper.post(this, LMNetworkConstants.API_MSG_REPLY_SAYHI, params, new LMRxCallback<SayHiVo>() {
            @Override
            public void onStart(Object tag) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object tag) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object tag, int code, String message, SayHiVo sayHiVo) {
                try {
                    msgModel.contentType = sayHiVo.contentType;
                    msgModel.msgType = sayHiVo.msgType;
                    msgModel.msgContentId = sayHiVo.msgId;
                    msgModel.sendId = sayHiVo.sendId;
                    msgAdapter.insert(msgModel);
                    lastMsg = msgModel;
                    lastMsgId = msgModel.msgContentId;
                } catch (Exception e) {
                    LogUtils.i(e.getMessage());
                }
                // Runs even if the block above failed, so the inbox summary still gets the new
                // content; save writes the row again as insert-or-update.
                saveMsg(msgModel);
                // Rebuilds from the database and reruns the VIP check, so the panel now reflects
                // the reply as the newest message.
                initChatListData();
                initChatUI(null);
            }
        });
    }

    /**
     * Stores the message and then copies its summary into the conversation's inbox row.
     */
    private void saveMsg(LMMessageModel msgModel) {
        msgAdapter.save(msgModel);
        saveMsgInbox(msgModel);
    }

    private void saveMsgInbox(LMMessageModel msgModel) {
        mMsgModel.content = msgModel.content;
        // Send time is stored on the inbox row as the decimal string of the epoch milliseconds.
        mMsgModel.sendTime = String.valueOf(msgModel.sendTime);
        mMsgModel.typeId = msgModel.msgType;
        msgInboxAdapter.save(mMsgModel);
    }

    /**
     * Same row as the two-argument replyQa, plus the question and answer ids that sendReplyQa
     * posts.
     */
    private void replyQa(String toUserId, String message, final String questionId, final String answerQaId) {
        try {
            LMMessageModel msg = new LMMessageModel();
            msg.sendId = mMsgModel.userId;
            msg.receiveId = toUserId;
            msg.nickName = "";
            msg.avatar = "";
            msg.content = message;
            msg.sendTime = System.currentTimeMillis();
            msg.msgType = "";
            msg.contentType = "1";
            msg.isCreateByMyself = false;
            msg.notesId = "";
            msg.ext = "";
            msg.pic = "";
            sendReplyQa(msg, toUserId, questionId, answerQaId);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Posts toUserId, qaId and answerId. The success path matches sendReplySayHi: copy the server
     * ids, insert, make it the newest message, save the inbox summary, rebuild.
     */
    private void sendReplyQa(final LMMessageModel msgModel, String toUId, final String questionId, final String answerQaId) {
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", toUId);
        params.put("qaId", questionId);
        params.put("answerId", answerQaId);
        LMNetworkHelper.post(this, LMNetworkConstants.API_MSG_ANSWER_QA, params, new LMRxCallback<SayHiVo>() {
            @Override
            public void onStart(Object tag) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object tag) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object tag, int code, String message, SayHiVo sayHiVo) {
                try {
                    msgModel.contentType = sayHiVo.contentType;
                    msgModel.msgType = sayHiVo.msgType;
                    msgModel.msgContentId = sayHiVo.msgId;
                    msgModel.sendId = sayHiVo.sendId;
                    msgAdapter.insert(msgModel);
                    lastMsg = msgModel;
                    lastMsgId = msgModel.msgContentId;
                } catch (Exception e) {
                    LogUtils.i(e.getMessage());
                }
                saveMsg(msgModel);
                initChatListData();
                initChatUI(null);
            }
        });
    }

    /**
     * Order matters here. mMsgModel must be read before the title is set and before initUI hands
     * it to the adapter, and initUI and initXinUI must come before initChatListData, which uses
     * both adapters. initChatListData in turn sets lastMsg, which the VIP-check callback in
     * initChatUI reads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log2Server();
        mMsgModel = (LMMsgInboxModel) getIntent().getSerializableExtra("KEY_MSG_DATA");
        mUserDistance = getIntent().getStringExtra("distance");
        mTitleView.setText(mMsgModel.receiveNickname + "的私密消息");
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        updateUnread();
        initUI();
        initXinUI();
        initChatListData();
        initChatUI(null);
        msgLog();
    }

    private void msgLog() {
    }

    /**
     * Opening the conversation counts as reading it, so the stored unread count becomes "0".
     */
    private void updateUnread() {
        mMsgModel.unreadCount = "0";
        msgInboxAdapter.save(mMsgModel);
    }

    /**
     * The answer list starts with no data; showQAView and initChatListData fill it through
     * setData.
     */
    private void initXinUI() {
        mXinChatAdapter = new LMMessageChatAdapter(this, null);
        mXinListView.setAdapter(mXinChatAdapter);
        mXinListView.setOnItemClickListener(this);
    }

    public void initUI() {
        mListView = findViewById(R.id.listview);
        mBtnSend = findViewById(R.id.btn_send);
        mBtnRcd = findViewById(R.id.btn_rcd);
        mBtnSend.setOnClickListener(this);
        mBottom = findViewById(R.id.btn_bottom);
        rcChat_popup = findViewById(R.id.rcChat_popup);
        mSensor = new SoundMeter();
        mEditTextContent = findViewById(R.id.et_sendmessage);
        // Returning false lets every touch on this view pass on to its normal handling.
        mBtnRcd.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        // The activity implements both callback interfaces the adapter is given, so image taps
        // reach itemClick and item and recall taps reach the overloads below.
        mAdapter = new ChatMsgViewAdapter(this, mDataArrays, mMsgModel, this);
        mAdapter.lmInterfaceChat = this;
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
    }


    /**
     * When vip is true it shows mBottom and returns Normal at once. Otherwise the newest type is
     * tested in a fixed order: like-both, admin, say-hi or reply-QA, QA. A type matching none of
     * these gives Vip, because vip is false past the first check. For example, a type that matches
     * both the admin and QA tests yields Admin.
     */
    private LMMessageShowType currentMessageShowType(boolean vip) {
        if (vip) {
            mBottom.setVisibility(View.VISIBLE);
            return LMMessageShowType.MessageShowNormal;
        }

        if (MsgUtils.isLikeBoth(lastMsg.msgType)) {
            return LMMessageShowType.MessageShowLikeBoth;
        }

        if (MsgUtils.isAdminMsg(lastMsg.msgType)) {
            return LMMessageShowType.MessageShowAdmin;
        }

        if (MsgUtils.isSendSayHi(lastMsg.msgType) || MsgUtils.isReplyQa(lastMsg.msgType)) {
            if (!vip) {
                return LMMessageShowType.MessageShowWaitingReply;
            }
        }

        if (MsgUtils.isQAMsg(lastMsg.msgType) && !vip) {
            return LMMessageShowType.MessageShowQA;
        }

        if (!vip) {
            return LMMessageShowType.MessageShowVip;
        }

        return LMMessageShowType.MessageShowNormal;
    }

    /**
     * True when the given id is the logged-in user's id.
     */
    private static boolean meLast(String lastMsgUserId) {
        return LMApplication.userId().equals(lastMsgUserId);
    }

    private static boolean waitReply(String lastMsgUserId, String selfUserId) {
        return false;
    }


    /**
     * initChatUI switches on the constant itself; each constant also carries the int code shown.
     */
    public enum LMMessageShowType {

        MessageShowNormal(0),
        MessageShowLikeBoth(1),
        MessageShowVip(2),
        MessageShowWaitingReply(3),
        MessageShowQA(4),
        MessageShowAdmin(5);

        LMMessageShowType(int type) {
            mMsgShowType = type;
        }

        private final int mMsgShowType;
    }

    private void showVipButton() {
        mVipButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the like-both card: avatar, nickname, then the nickname with age once the async
     * profile request answers. The distance comes from the intent unless it is empty, equals the
     * literal shown, or location is off; then it is computed from toUserId, which Long.parseLong
     * requires to be numeric.
     */
    private void showLikeBothView() {
        mChatLayout.setVisibility(View.INVISIBLE);
        mLoveLayout.setVisibility(View.VISIBLE);

        Glide.with(this).load(mMsgModel.receiveIcon).thumbnail(0.2f).into(mAvatar);
        mTVNickName.setText(mMsgModel.receiveNickname);
        Map<String, Object> params = new HashMap<>(1);
        params.put("id", mMsgModel.userId);
        LMNetworkHelper.get(this, LMNetworkConstants.API_FIND_USER_INFO, params, new LMRxCallback<LMUserInfoModel>() {
            @Override
            public void onNext(Object tag, int code, String message, LMUserInfoModel data) {
                // For example, a nickname with age 25 formats as the nickname, a space, then 25
                // and the suffix.
                mTVNickName.setText(String.format("%s %s岁", mMsgModel.receiveNickname, data.userView.age));
            }
        });
        mTVDistance.setText(TextUtils.isEmpty(mUserDistance) ? "" : mUserDistance);

        if (TextUtils.isEmpty(mUserDistance) || "保密".equals(mUserDistance) || !LMApplication.isLocation()) {
            mTVDistance.setText(UserUtil.uDistance(Long.parseLong(mMsgModel.toUserId)));
        }
    }

    private void showNormalView() {
        mInputBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the answer list for the current question and resizes the list to the total height of
     * its rows.
     */
    private void showQAView() {
        mXinLinearLayout.setVisibility(View.VISIBLE);
        mXinChatAdapter.setData(mQAModel);
        mXinListView.setListViewHeightBasedOnChildren(mXinListView);
    }

    private void showWaitingReplyView() {
        mReplayview.setVisibility(View.VISIBLE);
    }

    /**
     * resetView and resetBottomView run before every panel decision, so only the panel chosen
     * afterwards stays visible.
     */
    private void resetView() {
        mChatLayout.setVisibility(View.VISIBLE);
        mLoveLayout.setVisibility(View.INVISIBLE);
        mBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The service button is shown only after a VIP check returns "1".
     */
    private void resetDialogView() {
        serviceBtn.setVisibility(View.VISIBLE);
    }

    private void resetBottomView() {
        mVipButton.setVisibility(View.GONE);
        mInputBottomLayout.setVisibility(View.GONE);
        mReplayview.setVisibility(View.GONE);
        mXinLinearLayout.setVisibility(View.GONE);
    }

    private void showAdminView() {
        mBottomLayout.setVisibility(View.GONE);
    }

    /**
     * A null type asks the server for VIP status and then decides the panels; MessageShowLikeBoth
     * shows the like-both card directly, with no request. Any other non-null type does nothing.
     */
    private void initChatUI(final LMMessageShowType showType) {
        if (showType == null) {
            Map<String, Object> params = new HashMap<>();
            LMNetworkHelper.post(LMBaseActivity.getInstance().mContext, LMNetworkConstants.API_VIP_STATUS, params, new LMRxCallback<VipBean>() {

                @Override
                public void onStart(Object tag) {

                }

                @Override
                public void onCompleted(Object tag) {

                }

                @Override
                public void onNext(Object tag, int code, String message, VipBean vipBean) {
                    resetView();
                    resetBottomView();
                    if ("1".equals(vipBean.vip)) {
                        isVip = true;
                        resetDialogView();
                        mEditTextContent.setVisibility(View.VISIBLE);
                    }
                    // For example, vip "1" gives Normal and the input bar. vip "0" with a newest
                    // say-hi message gives WaitingReply and the reply view.
                    LMMessageShowType messageShowType = currentMessageShowType(("1".equals(vipBean.vip)) ? true : false);
                    switch (messageShowType) {
                        case MessageShowNormal:
                            ActionsUtils.ordinaryMsg();
                            showNormalView();
                            break;
                        case MessageShowVip:
                            showVipButton();
                            break;
                        case MessageShowWaitingReply:
                            showWaitingReplyView();
                            break;
                        case MessageShowQA:
                            ActionsUtils.qaMsg();
                            showQAView();
                            break;
                        case MessageShowAdmin:
                            ActionsUtils.adminMsg();
                            showAdminView();
                            break;
                        case MessageShowLikeBoth:
                        default:
                            break;
                    }
                    // Like-both is handled after the switch, which has no work for it.
                    if (LMMessageShowType.MessageShowLikeBoth == messageShowType) {
                        showLikeBothView();
                        initLikeBothData();
                    }
                }
            });
        } else if (LMMessageShowType.MessageShowLikeBoth == showType) {
            showLikeBothView();
            initLikeBothData();
        }
    }

    /**
     * Repeats the layout switch made by showLikeBothView; initData uses it alone, without the card
     * contents.
     */
    private void initLikeBothData() {
        mChatLayout.setVisibility(View.INVISIBLE);
        mLoveLayout.setVisibility(View.VISIBLE);
    }

    private void initChatListData() {
        // A new list is handed to the adapter before it is filled, so the adapter and the timer
        // callback both work on the list built here.
        mDataArrays = new ArrayList<>();
        mAdapter.updateData(mDataArrays);
        String lastDate = "";
        List<LMMessageModel> msgList = readMsgListFromDB(mMsgModel.fromUserId);

        // Set to 1 only when the newest message is unplayed with ext "3" or "4"; it then starts
        // the title animation after the list is shown.
        int flag = 0;
        int j = 0;
        // messages arrive newest first; the first one is the latest message
        for (LMMessageModel msg : msgList) {
            // Null rows are skipped before j counts them, so the first non-null row becomes
            // lastMsg. With no rows, lastMsg and lastMsgId keep their earlier values.
            if (msg == null) continue;
            if (j == 0) {
                lastMsgId = msg.msgContentId;
                lastMsg = msg;
            }
            ChatMsgEntity entity = new ChatMsgEntity();
            entity.setDate(LMChatMsgDateUtils.getNewChatTime(msg.sendTime));
            entity.setName(msg.nickName);
            entity.setMsgType(true);
            entity.setText(msg.content);
            // Replaces the value set two lines up: true when someone other than the logged-in user
            // sent it.
            entity.setMsgType(!LMApplication.userId().equals(msg.sendId));
            entity.qaType = 0;
            // For a QA message with JSON in ext, the question text replaces the content. The
            // newest QA message also becomes mQAModel and feeds the answer list. If parsing yields
            // null, the stored content is kept.
            if (MsgUtils.isQAMsg(msg.msgType) && !StringUtils.isEmpty(msg.ext)) {
                QABean qabean = ext2QaBean(msg.ext);

                if (qabean != null) {
                    if (isLastMsg(msg.msgContentId)) {
                        mQAModel = qabean;
                        entity.setText(qabean.question.context);
                        mXinChatAdapter.setData(qabean);
                    } else {
                        entity.setText(qabean.question.context);
                    }
                }
                entity.setContentType(MsgUtils.msgType(entity.getText()));
            } else if (MsgUtils.isPZhui(msg.msgType)) {
                if (isLastMsg(msg.msgContentId)) {
                    entity.setText(msg.content);
                    entity.setContentType(MsgUtils.msgType(entity.getText()));
                    if ("0".equals(msg.played)) {
                        if ("3".equals(msg.ext)) {
                            entity.qaType = 3;
                            entity.setContentType(MsgUtils.msgType(entity.getText()));
                            mInputType = 0;
                            flag = 1;
                            // continue skips the j++ at the bottom of the loop, so the count is
                            // kept here.
                            j++;
                            // The Gson round trip makes a copy that later changes to this entity
                            // cannot reach.
                            lastEntity = gson.fromJson(gson.toJson(entity), ChatMsgEntity.class);
                            continue;
                        } else if ("4".equals(msg.ext)) {
                            lastEntity = gson.fromJson(gson.toJson(entity), ChatMsgEntity.class);
                            mInputType = 1;
                            flag = 1;
                        }
                    } else {
                        if ("3".equals(msg.ext)) {
                            entity.qaType = 3;
                            entity.setContentType(MsgUtils.msgType(entity.getText()));
                        } else if ("4".equals(msg.ext)) {
                            entity.qaType = 4;
                            entity.setContentType(MsgType.TXT);
                        }
                    }
                } else {
                    if ("4".equals(msg.ext)) {
                        entity.setContentType(MsgType.TXT);
                        entity.qaType = 4;
                    } else if ("3".equals(msg.ext)) {
                        entity.qaType = 3;
                        entity.setContentType(MsgUtils.msgType(entity.getText()));
                    }
                }
            } else {
                entity.setContentType(MsgUtils.msgType(entity.getText()));
            }
            // Applied after the type branches so that it overrides them. A call the user sent
            // shows the fixed text on the sender side (msgType false), while one from the peer
            // shows the fixed incoming text.
            if (MsgUtils.isReplyCall(msg.msgType) || "5".equals(msg.ext)) {
                entity.setContentType(MsgType.CALL);
                entity.qaType = 5;
                if (LMApplication.userId().equals(msg.sendId)) {
                    entity.setText("已取消");
                    entity.setMsgType(false);
                } else {
                    entity.setText("对方请求和你语音通话");
                }
            }
            // A like-both message appears in the list only when it is the newest one.
            if (!MsgUtils.isLikeBoth(msg.msgType) || isLastMsg(msg.msgContentId)) {
                mDataArrays.add(entity);
            }
            j++;
        }
        // Rows come newest first, so reversing puts the oldest at the top and the newest at the
        // end.
        Collections.reverse(mDataArrays);
        // the time header goes on the first (oldest) message shown of each time
        for (ChatMsgEntity shown : mDataArrays) {
            // For example, dates A, A, B give headers true, false, true.
            shown.setShowTime(!lastDate.equals(shown.getDate()));
            lastDate = shown.getDate();
        }
        mAdapter.notifyDataSetChanged();
        if (flag == 1) {
            if (mInputType == 0) beingInput();
            if (mInputType == 1) recallInput();
        }
        // Scrolls to the newest entry; with an empty list this passes -1.
        mListView.setSelection(mDataArrays.size() - 1);
    }

    private boolean isLastMsg(String msgContentId) {
        // lastMsgId starts as "", so before any load this matches only a message whose id is "".
        return lastMsgId.equals(msgContentId);
    }

    private boolean isWaitReply(LMMessageModel msg) {
        // True for the newest message when the user created it locally, as sendMsg marks its rows.
        return lastMsgId.equals(msg.msgContentId) && msg.isCreateByMyself;
    }


    /**
     * Starts as "" so that isLastMsg and isWaitReply can call equals before any load.
     */
    private String lastMsgId = "";

    /**
     * Builds a new adapter over the current list and reloads; initChatListData then swaps in its
     * new list through updateData.
     */
    @Override
    public void initData() {
        mAdapter = new ChatMsgViewAdapter(this, mDataArrays, mMsgModel, this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        initChatListData();
        if (MsgUtils.isLikeBoth(lastMsg.msgType)) {
            initLikeBothData();
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                send();
                break;
            default:
                break;
        }
    }

    private void send() {
        String contString = mEditTextContent.getText().toString();
        // Empty input does nothing. Otherwise the entry is added to the list before the request,
        // and the list is not rebuilt when the request finishes.
        if (contString.length() > 0) {
            ChatMsgEntity entity = new ChatMsgEntity();
            String date = currentTimeDesp();
            if (mDataArrays.size() > 0) {
                // The previous entry is found through the list view's row count, and a header is
                // shown only when its date string differs from now, e.g. the same minute gives no
                // header.
                int d = mListView.getCount();
                if (mDataArrays.get(d - 1).getDate().equals(date)) {
                    entity.setShowTime(false);
                } else {
                    entity.setShowTime(true);
                }
            } else {
                entity.setShowTime(true);
            }
            entity.setDate(date);
            entity.setName(mMsgModel.receiveNickname);
            entity.setMsgType(false);
            entity.setText(contString);
            mDataArrays.add(entity);
            mEditTextContent.setText("");
            mListView.setSelection(mListView.getCount() - 1);
            mAdapter.updateData(mDataArrays);
            sendMsg(mMsgModel.fromUserId, contString);
        }
    }

    /**
     * Posts toUserId and content. On success the row is stored with the server id and msgType, the
     * current user as sender, and isCreateByMyself true; the inbox row is left unchanged.
     */
    private void sendMsg(String toUserId, final String msg) {
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", toUserId);
        params.put("content", msg);
        LMNetworkHelper.post(this, LMNetworkConstants.API_MSG_SEND_U, params, new LMRxCallback<SayHiVo>() {
            @Override
            public void onStart(Object tag) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object tag) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object tag, int code, String message, SayHiVo sayHiVo) {
                LMMessageModel msgModel = new LMMessageModel();
                msgModel.msgContentId = sayHiVo.msgId;
                msgModel.sendId = LMApplication.userId();
                msgModel.receiveId = toUserId;
                msgModel.nickName = "";
                msgModel.avatar = "";
                msgModel.content = msg;
                msgModel.sendTime = System.currentTimeMillis();
                msgModel.msgType = sayHiVo.msgType;
                msgModel.contentType = "1";
                msgModel.isCreateByMyself = true;
                msgModel.notesId = "";
                msgModel.ext = "";
                msgModel.pic = "";
                msgAdapter.insert(msgModel);
            }
        });
    }

    /**
     * Receives the answer id before the question id and passes them to replyQa in the opposite
     * order, which maps qaId to questionId and answerId to answerQaId. initChatUI runs here at
     * once and again when the reply succeeds.
     */
    private void replyQAMessage(String message, final String answerId, final String qaId) {
        mLoveLayout.setVisibility(View.INVISIBLE);
        mChatLayout.setVisibility(View.VISIBLE);
        if (message.length() > 0) {
            ChatMsgEntity entity = new ChatMsgEntity();
            entity.setDate(currentTimeDesp());
            entity.setName(mMsgModel.receiveNickname);
            entity.setMsgType(false);
            entity.setText(message);
            mEditTextContent.setText("");
            replyQa(mMsgModel.fromUserId, message, qaId, answerId);
            initChatUI(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without external storage, no touch is handled and a toast is shown.
        if (!Environment.getExternalStorageDirectory().exists()) {
            Toast.makeText(this, "No SDCard", Toast.LENGTH_LONG).show();
            return false;
        }
        if (btn_voice) {
            System.out.println("1");
            int[] location = new int[2];
            mBtnRcd.getLocationInWindow(location);
            int btn_rc_Y = location[1];
            int btn_rc_X = location[0];
            // A recording starts only on a press while the gate is 1 that lands below and right of
            // the record button's window position. The file name is the thread time in
            // milliseconds plus ".amr", e.g. "5230.amr".
            if (event.getAction() == MotionEvent.ACTION_DOWN && flag == 1) {
                if (!Environment.getExternalStorageDirectory().exists()) {
                    Toast.makeText(this, "No SDCard", Toast.LENGTH_LONG).show();
                    return false;
                }
                if (event.getY() > btn_rc_Y && event.getX() > btn_rc_X) {// 判断手势按下的位置是否是语音录制按钮的范围内
                    System.out.println("3");
                    rcChat_popup.setVisibility(View.VISIBLE);
                    startVoiceT = SystemClock.currentThreadTimeMillis();
                    voiceName = startVoiceT + ".amr";

                    start(voiceName);
                    flag = 2;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Starts the meter recording and schedules the first amplitude poll POLL_INTERVAL ms later.
     */
    private void start(String name) {
        mSensor.start(name);
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }

    /**
     * Removes both scheduled callbacks before stopping the meter, so no poll runs against a
     * stopped meter.
     */
    private void stop() {
        mHandler.removeCallbacks(mSleepTask);
        mHandler.removeCallbacks(mPollTask);
        mSensor.stop();
    }

    private Runnable mSleepTask = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    /**
     * Reads the amplitude and reschedules itself every 300 ms until stop() or onDestroy clears the
     * handler.
     */
    private Runnable mPollTask = new Runnable() {
        @Override
        public void run() {
            mSensor.getAmplitude();
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // One listener serves both list views; the parent decides which handler runs.
        if (parent == mListView) {
            chatItemClick(parent, view, position, id);
        } else if (parent == mXinListView) {
            xinItemClick(parent, view, position, id);
        }
    }

    private void xinItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes mQAModel.answer, so the answer list must show those answers
        // in the same order.
        ShowQABean qaBean = mQAModel.answer.get(position);
        replyQAMessage(qaBean.context, String.valueOf(qaBean.qaId), String.valueOf(mQAModel.question.qaId));
    }

    private void chatItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    private QABean ext2QaBean(String ext) {
        return JsonHelper.parserJson2Object(ext, QABean.class);
    }

    /**
     * Rows where the peer is either sender or receiver, newest first by msgContentId.
     */
    private List<LMMessageModel> readMsgListFromDB(String userId) {
        return SQLite.select().from(LMMessageModel.class)
                .where(LMMessageModel_Table.sendId.eq(userId))
                .or(LMMessageModel_Table.receiveId.eq(userId))
                .orderBy(OrderBy.fromString("msgContentId desc"))
                .queryList();
    }

    /**
     * Loads the tapped image into the full-screen overlay, which a tap on the overlay hides again.
     */
    @Override
    public void itemClick(String url) {
        Glide.with(this).load(url).thumbnail(0.2f).into(mPhotoView);
        mPhotoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the peer's profile unless the newest message is an admin message.
        if (!MsgUtils.isAdminMsg(lastMsg.msgType)){
            jump2SpaceActivity();
        }
    }

    @Override
    public void onItemRecallClick(View view, int position) {
        // A recall tap checks VIP status: both panel groups are reset, and a non-VIP ("0") is sent
        // to the product list.
        LMNetworkHelper.post(LMBaseActivity.getInstance().mContext, LMNetworkConstants.API_VIP_STATUS, new HashMap<String, Object>(), new LMRxCallback<VipBean>() {

            @Override
            public void onStart(Object tag) {

            }

            @Override
            public void onCompleted(Object tag) {

            }

            @Override
            public void onNext(Object tag, int code, String message, VipBean vipBean) {
                resetView();
                resetBottomView();
                if ("0".equals(vipBean.vip)) {
                    LMProductListActivity.startActivity(mContext);
                }
            }
        });
    }

    private void log2Server() {
        ActionsUtils.one2one();
    }

    private boolean isShowPay() {

        return false;

    }

    /**
     * The dialog opens at once, full screen. The contact text is filled in when the about request
     * answers, with the phone, the second contact field and the fixed service hours.
     */
    private void showServiceDialog() {
        View v = View.inflate(this, R.layout.dialog_service, null);
        Button btn = v.findViewById(R.id.dlg_service_btn);
        TextView kefu = v.findViewById(R.id.service_contact);

        Map<String, Object> params = new HashMap<>(0);
        LMNetworkHelper.get(this, LMNetworkConstants.API_ABOUT, params, new LMRxCallback<AboutBean>() {
            @Override
            public void onStart(Object tag) {
                showProgressHud();
            }

            @Override
            public void onCompleted(Object tag) {
                dismissProgressHud();
            }

            @Override
            public void onNext(Object tag, int code, String message, AboutBean bean) {
                kefu.setText("客服电话：" + bean.mobile
                        + "\n客服QQ  ：" + bean.qq
                        + "\n客服时间：工作日（周一到周五)\n        10：00-22：00"
                );
            }
        });

        final Dialog dialog = new Dialog(this, R.style.LMDialog);
        dialog.setContentView(v);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wpm = window.getAttributes();
        wpm.width = WindowManager.LayoutParams.MATCH_PARENT;
        wpm.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wpm);
        dialog.show();

        // Tapping the dialog's button closes the dialog.
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


}
