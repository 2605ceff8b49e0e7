/*
 * Keeps a socket.io connection to the chat server open for the logged-in user and turns pushed or
 * polled chat payloads into local state. Socket "message" events, onMessageReceive and the HTTP
 * offline-message poll all end in putMsgIntoDb. That method drops MESSAGE_TAG_MSG, announces
 * pairing and notification types over EventBus with optional sound and vibration, and stores the
 * remaining types through DBFlow. A stored message also updates the partner's inbox row, posts an
 * event, may start the call screen, and raises a system notification while the app is in the
 * background. The socket, the Gson instance, the counter and the adapters are static and shared,
 * and putMsgIntoDb is synchronized on the class so concurrent deliveries are handled one at a
 * time.
 */
package com.fendara.supei.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.gson.Gson;
import com.fendara.supei.LMApplication;
import com.fendara.supei.R;
import com.fendara.supei.eventbus.LMCallEvent;
import com.fendara.supei.eventbus.LMMessageEvent;
import com.fendara.supei.model.LMChatModel;
import com.fendara.supei.model.LMLikeModel;
import com.fendara.supei.model.LMMessageModel;
import com.fendara.supei.model.LMMsgInboxModel;
import com.fendara.supei.model.LMMsgInboxModel_Table;
import com.fendara.supei.model.LMOffMsgModel;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.network.LMNetworkHelper;
import com.fendara.supei.network.LMRxCallback;
import com.fendara.supei.network.MessageConstants;
import com.fendara.supei.ui.activity.LMMainActivity;
import com.fendara.supei.utils.polling.PollingReceiver;
import com.fendara.supei.utils.polling.PollingUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.EngineIOException;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static, so the class is used without creating an instance.
 */
public class IMConnect {
    /**
     * Null until the first connect; each connectSocketServer call replaces it with a new socket.
     */
    public static Socket socket;
    /**
     * Created lazily by the first incoming "message" event and then reused.
     */
    public static Gson gson;
    private static NotificationHelper mNotificationHelper;

    /**
     * Counts messages accepted by onMessageReceive; it is only read by that method's log line.
     */
    private static int count = 0;
    /**
     * Copied into notifyTypeList by the static block; a type found there takes the notification
     * path in putMsgIntoDb instead of being stored.
     */
    private static String[] notifyType = new String[]{"-101","-102","-103","-104","-201","-203","-301","-311","-212"};
    public static ArrayList<String> notifyTypeList = new ArrayList<>();

    /**
     * The adapters are looked up once when the class loads, so DBFlow must already be initialised
     * by then.
     */
    private static final ModelAdapter<LMMessageModel> msgAdapter =
            FlowManager.getModelAdapter(LMMessageModel.class);

    private static final ModelAdapter<LMLikeModel> likeAdapter =
            FlowManager.getModelAdapter(LMLikeModel.class);

    private static final ModelAdapter<LMMsgInboxModel> msgInboxAdapter =
            FlowManager.getModelAdapter(LMMsgInboxModel.class);

    private static final String TAG = IMConnect.class.getSimpleName();

    static {
        Collections.addAll(notifyTypeList, notifyType);
        // The helper is built from the application context at class load, before any message
        // arrives.
        mNotificationHelper = new NotificationHelper(UIUtils.getContext());
    }

    /**
     * 建立连接
     */
    public static void connectIMServer() {
        // Connect comes before polling starts. Any exception is printed and swallowed, so a
        // URISyntaxException from connect means the polling service is not started.
        try {
            connectSocketServer();
            startRepeatService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * build connection
     *
     * @throws URISyntaxException
     */
    public static void connectSocketServer() throws URISyntaxException {
        // Tears down the previous socket first. off() removes its listeners, so the old connection
        // can no longer feed putMsgIntoDb.
        if(socket != null){
            socket.off();
            socket.close();

            while (socket.connected()){
                LogUtils.i(TAG,"wait for socket close !!");
            }

            LogUtils.i(TAG,"the socket was closed !");

            socket = null;
        }

        IO.Options options = new IO.Options();
        options.forceNew = false;
        // Library reconnection is off, so after a drop the socket stays disconnected until this
        // method runs again.
        options.reconnection = false;
        // WebSocket only, with no long-polling fallback.
        options.transports = new String[]{"websocket"};

        // The token is read at every connect and sent as a query parameter, so a changed token
        // takes effect on the next reconnection.
        socket = IO.socket(LMNetworkConstants.URL_IM_HOST + "?token=" + PreferenceUtil.getInstance().getUserToken(), options);

        // Listeners are attached before connect() so that early connect or error events are not
        // missed.
        setSocketListener();

        socket.connect();
    }

    /**
     * Lifecycle events only go to printIOException; "message" is the only event whose payload is
     * processed.
     */
    private static void setSocketListener() {
        socket.on("connect_error", new Emitter.Listener() {
            @Override
            public void call(Object... arg0) {
                printIOException("connect_error", arg0);
            }
        });
        socket.on("error", new Emitter.Listener() {
            @Override
            public void call(Object... arg0) {
                printIOException("error", arg0);
            }
        });

        socket.on("connect_timeout", new Emitter.Listener() {
            @Override
            public void call(Object... arg0) {
                printIOException("connect_timeout", arg0);
            }
        });

        socket.on("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... arg0) {
                printIOException("disconnect", arg0);
            }
        });

        socket.on("reconnect_error", new Emitter.Listener() {
            @Override
            public void call(Object... arg0) {
                printIOException("reconnect_attempt", arg0);
            }
        });

        socket.on("reconnect_failed", new Emitter.Listener() {
            @Override
            public void call(Object... arg0) {
                printIOException("reconnect_failed", arg0);
            }
        });

        socket.on("connect", new Emitter.Listener() {
            @Override
            public void call(Object... arg0) {
                printIOException("connect", arg0);
            }
        });
        socket.on("message", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.i(TAG, "arg0>>>" + args[0].toString());

                if (gson == null) {
                    gson = new Gson();
                }

                // args[0] holds the JSON text. A null parse result ends handling without
                // acknowledging the message.
                LMChatModel chat = gson.fromJson(args[0].toString(), LMChatModel.class);

                if (chat == null) {
                    return;
                }

                // The server's ack callback arrives as the last argument. The message is
                // acknowledged before it is stored, so a failure in putMsgIntoDb happens after the
                // server has been told it arrived.
                Ack ack = (Ack) args[args.length - 1];
                ack.call();

                LogUtils.i(TAG, "from = " + chat.getFrom() + " ; to = " + chat.getToUser()
                        + "; type = " + chat.getType()
                        + "; msg = " + chat.getMsg()
                        + "; sex =" + chat.getSex()
                        + "; targetId = " + chat.getTargetId()
                        + "; msgId = " + chat.getMsgId()
                        + "; sendTime = " + chat.getCtime()
                        + "; pic = " + chat.getPic()
                        + "; ext = " + chat.getExt()
                        + "; icon = " + chat.getIcon()
                        + "; nickName = " + chat.getNickname());

                // Goes straight to putMsgIntoDb, bypassing onMessageReceive, so the msgId check
                // and the counter do not apply here.
                putMsgIntoDb(chat);
            }
        });
    }

    /**
     * 当收到消息时调用
     *
     * @param msg
     * @param ack
     */
    public synchronized static void onMessageReceive(final LMChatModel msg, final Ack ack) {
        try {
            // Messages with no msgId are rejected before they are counted or stored.
            if(msg == null || StringUtils.isEmpty(msg.getMsgId())){
                LogUtils.e(TAG,"onMessageReceive chat or msgid NULL");
                return;
            }
            count++;
            LogUtils.d(MSG_TAG,String.format("信已收到!收信时间:|%s|%s|%s|%d",System.currentTimeMillis()+"",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
                    .format(new Date(System.currentTimeMillis())),msg.getMsgId(),count));

            LogUtils.d(MSG_TAG_AFTER,String.format("方法调用后:|%s|%s|%s",System.currentTimeMillis()+"",new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS")
                    .format(new Date(System.currentTimeMillis())),msg.getMsgId()));

            // Exceptions from storing are printed and not passed to the caller.
            putMsgIntoDb(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String MSG_TAG = "IMConnect_Msg";
    public static final String MSG_TAG_AFTER = "IMConnect_after";

    /**
     * socket io exception
     *
     * @param tag
     * @param obj
     */
    private static void printIOException(String tag, Object... obj) {
        // Only logs when the first argument is an EngineIOException. Events with no arguments,
        // such as a normal connect, log nothing, and only the token's presence is logged, never
        // its value.
        if (obj.length > 0 && obj[0] instanceof EngineIOException) {
            LogUtils.e(TAG, tag + "::" + obj[0].toString());
            LogUtils.e(TAG,"socket io token present == " + !StringUtils.isEmpty(PreferenceUtil.getInstance().getUserToken()));
        }
    }

    public static void pollingMsg() {
        // Fetches messages missed while offline over HTTP rather than through the socket.
        addOfflineMsg();
    }

    /**
     * add offline msg
     */
    private static void addOfflineMsg() {
        HashMap<String, Object> params = new HashMap<>(0);

        LMNetworkHelper.post(UIUtils.getContext(), LMNetworkConstants.API_MSG_ROLLING, params,
                new LMRxCallback<LMOffMsgModel>() {
                    @Override
                    public void onNext(Object tag, int id, String msg, LMOffMsgModel result) {
                        // Null, missing or empty lists are ignored; otherwise each message goes
                        // through putMsgIntoDb in list order. onError is empty, so a failed poll
                        // leaves no trace.
                        if (result != null && result.messages != null && result.messages.size() > 0) {
                            for (LMChatModel model : result.messages) {
                                putMsgIntoDb(model);
                            }
                        }
                    }

                    @Override
                    public void onError(Object tag, com.tamic.novate.Throwable e) {

                    }

                    @Override
                    public void onCompleted(Object tag) {

                    }

                    @Override
                    public void onStart(Object tag) {

                    }
                });
    }

    /**
     * save model into dbflow
     *
     * @param chatObj
     */
    public synchronized static void putMsgIntoDb(final LMChatModel chatObj) {
        if (chatObj != null){
            // Routing by type: MESSAGE_TAG_MSG is dropped, pairing and notifyTypeList types are
            // announced but never written to the database, and every other type goes to saveMsg.
            if (chatObj.getType().equals(MessageConstants.MESSAGE_TAG_MSG)) {
                // type 13 is ignored
            } else if (chatObj.getType().equals(MessageConstants.MESSAGE_TAG_PAIR) || notifyTypeList.contains(chatObj.getType())) {
                // A failure here is caught so that the event, sound and vibration still happen.
                try{
                    setNotiCount(1, 1);
                }catch (Exception e){
                    LogUtils.i(TAG,e.getMessage());
                }

                EventBus.getDefault().post(new LMMessageEvent(chatObj));

                // Sound and vibration follow the user's settings, which are checked again for each
                // message.
                if (LMSettingsUtil.isOpenPlayAudio()) {
                    LMAudioPlayerHelper.playMessageAudio();
                }

                if (LMSettingsUtil.isOpenVibrate()) {
                    // Vibrates for 1000 ms.
                    LMVibratorHelper.vibrate(1000L);
                }
            }else {
                //save msg into db
                saveMsg(chatObj);
            }
        }else {
            LogUtils.e(TAG,"the push chat object is null !!");
        }
    }

    /**
     * save like msg
     *
     * @param chatObj
     */
    private static void saveLikeMsg(final LMChatModel chatObj) {
        new AsyncTask<Void, Void, Long>() {

            @Override
            protected Long doInBackground(Void... params) {
                LMLikeModel model = new LMLikeModel();
                model.userId = chatObj.getFrom();
                model.myUserId = chatObj.getToUser();
                model.collectTime = chatObj.getCtime();

                return likeAdapter.insert(model);
            }

            @Override
            protected void onPostExecute(Long aLong) {
                LogUtils.i(TAG, "the like msg insert uri is :: " + aLong);
            }
        }.execute();
    }

    private static void saveMsg(LMChatModel chatObj) {
        try {
            // Maps the wire model onto a database row; isCreateByMyself is false because these
            // messages come from someone else.
            LMMessageModel model = new LMMessageModel();
            model.msgContentId = chatObj.getMsgId();
            model.sendId = chatObj.getFrom();
            model.receiveId = chatObj.getToUser();
            model.nickName = chatObj.getNickname();
            model.avatar = chatObj.getIcon();
            model.content = chatObj.getMsg();
            model.sendTime = chatObj.getCtime();
            model.msgType = chatObj.getType();
            model.contentType = chatObj.getContentType();
            model.isCreateByMyself = false;

            // When the target id is null, notesId keeps the model's default.
            if(chatObj.getTargetId() != null){
                model.notesId = chatObj.getTargetId();
            }

            model.ext = chatObj.getExt();
            model.pic = chatObj.getPic();

            // For types accepted by isPZhui, ext "3" or "4" sets played to "0", and ext "5" sets
            // played to "1" and replaces the content with a fixed call-request text. Any other ext
            // leaves played unset.
            if(MsgUtils.isPZhui(model.msgType)){
                if("3".equals(model.ext) || "4".equals(model.ext)){
                    model.played = "0";
                }else if("5".equals(model.ext)){
                    model.played = "1";
                    model.content = "对方请求和你语音通话";
                }
            }

            // insert returns the new row id. Only a positive id continues to the inbox, call,
            // event and notification steps; otherwise the method ends silently.
            long rsCount = msgAdapter.insert(model);

            if (rsCount > 0) {
                saveMsgInbox(model);

                if(MsgUtils.isPZhui(model.msgType)){
                    if("5".equals(model.ext)){
                        // An ext of "5" additionally triggers the incoming-call handling.
                        phoneNow(model);
                    }
                }

                EventBus.getDefault().post(new LMMessageEvent(chatObj));

                // Raises a system notification only while the app is in the background.
                if (PollingUtil.isApplicationBroughtToBackground(UIUtils.getContext())) {
                    NotificationCompat.Builder nb = mNotificationHelper.getNotification(chatObj,UIUtils.getString(R.string.app_name),"你有收到一条新的私密消息，赶快查看吧");
                    // The millisecond clock is shifted left one bit and cast to int, keeping the
                    // low 32 bits, so messages in different milliseconds normally get different
                    // ids and do not replace each other's notifications.
                    int id = (int) (System.currentTimeMillis()<<1);
                    mNotificationHelper.notify( id, nb);
                }
            }
        } catch (Exception e){
            // Any failure, including in saveMsgInbox or phoneNow, is logged and the message goes
            // no further.
            Log.e(TAG, "the msg is not saved", e);
        }
    }

    /**
     * 立即来电
     * @param model
     */
    private static void phoneNow(LMMessageModel model) {
        // In the background, starts the main activity with the model as JSON in "msgModel".
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context,
        // not from an activity. In the foreground, the row is updated and an LMCallEvent is posted
        // instead.
        Intent intent = new Intent(Intent.ACTION_MAIN);

        if (PollingUtil.isApplicationBroughtToBackground(UIUtils.getContext())) {
            intent.setComponent(new ComponentName(UIUtils.getContext().getPackageName(), LMMainActivity.class.getName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("msgModel", JsonHelper.parserObject2Json(model));
            UIUtils.getContext().startActivity(intent);
        } else {
            FlowManager.getModelAdapter(LMMessageModel.class).update(model);

            EventBus.getDefault().post(new LMCallEvent(model));
        }
    }

    private static void saveMsgInbox(LMMessageModel messageModel) {
        // Keeps one inbox row per conversation partner, found by matching fromUserId against the
        // partner id.
        String userId = msgInboxUserId(messageModel);

        LMMsgInboxModel model = SQLite.select().from(LMMsgInboxModel.class).where(
                LMMsgInboxModel_Table.fromUserId.is(userId)).querySingle();
        if (model == null) {
            model = new LMMsgInboxModel();
            model.paySign = "";
            // unreadCount is stored as text: a new row starts at "1", and an existing "2" becomes
            // "3". A non-numeric value throws NumberFormatException, which saveMsg catches after
            // the message row has already been inserted.
            model.unreadCount = "1";
            model.vipLevel = "";
            model.isReply = "";
            model.isShow = "";
            model.userId = userId;
        } else {
            model.unreadCount = String.valueOf(Integer.parseInt(model.unreadCount) + 1);
        }

        // The row is overwritten with the latest message, so it shows the most recent content,
        // time and type.
        model.content = messageModel.content;
        model.fromUserId = messageModel.sendId;
        model.receiveIcon = messageModel.avatar;
        model.receiveNickname = messageModel.nickName;
        model.sendTime = String.valueOf(messageModel.sendTime);
        model.showUser = userId;
        model.toUserId = messageModel.receiveId;
        model.typeId = messageModel.msgType;

        // save() inserts a new row or updates the existing one.
        msgInboxAdapter.save(model);
    }

    private static String msgInboxUserId(LMMessageModel messageModel) {
        // Returns the other party. If the current user "A" sent to "B", the result is "B"; if "B"
        // sent to "A", it is also "B".
        if (LMApplication.userId().equals(messageModel.sendId)) {
            return messageModel.receiveId;
        } else {
            return messageModel.sendId;
        }
    }

    /**
     * 记录到达的通知数量
     * count:消息数量
     */
    public static void setNotiCount(int type, int count) {
        // Only logs the count; the type argument is not read.
        LogUtils.i(TAG, "the pair noti come , the count == " + count);
    }

    private static void startRepeatService() {
        LogUtils.i(TAG, "start socket io service ");
        // Schedules PollingReceiver through PollingUtils with an interval argument of 30 and
        // PollingUtils.ACTION.
        PollingUtils.startPollingService(UIUtils.getContext(), 30, PollingReceiver.class, PollingUtils.ACTION);
    }

    public static boolean contains(String str){
        try{
            // Inclusive range from -100 to -1: "-1" and "-100" give true, while "-101" and "0"
            // give false. Unparseable input prints its stack trace and gives false.
            int low = -100;
            int high = -1;
            int num = Integer.parseInt(str);
            if(num >= low && num <= high) return true;
        } catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    public static boolean containsMsg(String str){
        try{
            Integer.parseInt(str);
        } catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }
}
