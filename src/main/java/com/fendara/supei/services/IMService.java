package com.fendara.supei.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.fendara.supei.LMApplication;
import com.fendara.supei.utils.IMConnect;
import com.fendara.supei.utils.LogUtils;

import java.util.HashMap;

public class IMService extends Service {

    private static final String TAG = "IMService";

    private boolean isPolling ;

    public IMService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        collectUserStatus();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i(TAG,"the IMService start ...");
        checkSocket();
        return START_STICKY ;
    }

    private void checkSocket(){
        if(IMConnect.socket != null && IMConnect.socket.connected()){
            LogUtils.i(TAG,"the socket was connected !");
        }else{
            LogUtils.i(TAG,"the socket was disconnected !");
            // 断线时延迟 15 秒后改为轮询消息
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IMConnect.pollingMsg();
                }
            },15000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 收集用户状态（目前只输出日志）
     */
    private void collectUserStatus(){
        LogUtils.i("collectUserStatus", "collectUserStatus begin ...");

    }

    /**
     * 获取用户状态
     */
    private HashMap<String,Object> getUserStatus(){
        LMApplication lmApp = LMApplication.getInstance();
        HashMap<String,Object> params = new HashMap<>() ;
        if(lmApp != null){

            if(lmApp.foreground){
                params.put("userStatus", "1");
            }else {
                params.put("userStatus", "0");
            }
        }else{
            params.put("userStatus", "0");
        }

        return params ;

    }
}
