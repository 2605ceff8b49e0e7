package com.fendara.supei.services;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.fendara.supei.LMApplication;
import com.fendara.supei.model.LMChatModel;
import com.fendara.supei.network.LMNetworkConstants;
import com.fendara.supei.utils.IMConnect;
import com.fendara.supei.utils.LogUtils;
import com.fendara.supei.utils.NetworkDataApi;
import com.fendara.supei.utils.ThreadManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PollingService extends Service implements NetWorkCallBack<Object> {

    public static final String ACTION = "com.solo.peanut.service.PollingService";
    private static final String TAG = "PollingService";

    private boolean isPolling ;


    @Override
    public void onCreate() {
        LogUtils.i(TAG,"the pollingService is oncreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        pollingMsg();
        return START_REDELIVER_INTENT ;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG,"the polling service is ondestroy");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void pollingMsg(){
        LogUtils.i(TAG,"the pollingService is onStarted");
        LMApplication lmApp = LMApplication.getInstance();
        Map<String,Object> params = new HashMap<>() ;
        if(lmApp != null){
            if(lmApp.foreground){
                params.put("isOnline", "1");
            }else {
                params.put("isOnline", "0");
            }
        }else {
            params.put("isOnline", "0");
        }
        params.put("maxMsgId",0L);

        NetworkDataApi.getOfflineMsg(params);

    }

    @Override
    public boolean onSuccess (String url, Object object) {
        if(url.equals(LMNetworkConstants.API_MSG_OFFLINE_LIST)){
            List<LMChatModel> msgs = (List<LMChatModel>)object;
            if(msgs != null && msgs.size() > 0){
                LogUtils.i(TAG,"the pull msgs size is ::" + msgs.size());
                manipulateChats(msgs);
            }
        }
        return false;
    }

    @Override
    public boolean onFailure (String url, HttpException error) {
        return false;
    }

    @Override
    public boolean onLoading (String url, long total, long current, boolean isUploading) {
        return false;
    }

    @Override
    public boolean onStart (String url) {
        return false;
    }

    private void manipulateChats(List<LMChatModel> chats){
        new AsyncTask<Void, Void, String>(){
            @Override
            protected String doInBackground(Void... voids) {
                StringBuilder sb = new StringBuilder();
                for(LMChatModel chat : chats){
                    IMConnect.onMessageReceive(chat,null);
                    sb.append(chat.getMsgId()).append("|");
                }
                return sb.toString();
            }

            @Override
            protected void onPostExecute(String msgIds) {
                LogUtils.i(TAG,msgIds);
                feedbackToServer(msgIds);
            }
        }.executeOnExecutor(ThreadManager.getShortPool().getPool());
    }

    private void feedbackToServer(String msgIds){
        NetworkDataApi.setOfflineMsgRead(msgIds);
    }

}
