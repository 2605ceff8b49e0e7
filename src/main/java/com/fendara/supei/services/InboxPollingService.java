package com.fendara.supei.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fendara.supei.utils.IMConnect;
import com.fendara.supei.utils.LogUtils;

public class InboxPollingService extends Service {

    public static final String ACTION = "com.solo.peanut.service.PollingService";
    private static final String TAG = "InboxPollingService";

    @Override
    public void onCreate() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i(TAG,"the socket id service  is start");
        startDelayTask();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void startDelayTask(){

        checkSocket();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void checkSocket(){
        if(IMConnect.socket != null && IMConnect.socket.connected()){
            LogUtils.i(TAG,"the socket was connected !");
        }else{
            LogUtils.i(TAG,"the socket was disconnected !");
            try {
                IMConnect.connectSocketServer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
