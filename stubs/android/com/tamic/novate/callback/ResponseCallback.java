// Stand-in for Novate (com.tamic.novate): only the members supei calls.
package com.tamic.novate.callback;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.ResponseBody;

public abstract class ResponseCallback<T> {

    protected Handler handler = new Handler(Looper.getMainLooper());
    protected String TAG = "novateCallback";
    protected Object tag;

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void onStart(Object tag) {
    }

    public abstract T onHandleResponse(ResponseBody response) throws Exception;

    public abstract void onNext(Object tag, Call call, T response);

    public void onCompleted(Object tag) {
    }

    public abstract void onError(Object tag, com.tamic.novate.Throwable e);

    public abstract void onCancel(Object tag, com.tamic.novate.Throwable e);
}
