/*
 * Turns a raw response body into the envelope fields code, msg and data. The data part is parsed
 * into the subclass's type argument. transform stores these values in instance fields, and
 * processData reads them later on the main thread. A code of 0 goes to the abstract onNext. Any
 * other code goes to onBusinessError, and transport or parse failures go to onSystemError. By
 * default both error hooks show a toast.
 */
package com.fendara.supei.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendara.supei.Exception.LMException;
import com.fendara.supei.LMApplication;
import com.tamic.novate.NovateResponse;
import com.tamic.novate.callback.RxResultCallback;
import com.tamic.novate.util.LogWraper;
import com.tamic.novate.util.Utils;

import es.dmoral.toasty.Toasty;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 接口请求成功后，对返回参数进行处理，判断主要返回code,以及返回成功时的数据特殊处理
 *
 * @param <T>
 */
public abstract class LMRxCallback<T> extends RxResultCallback<T> {

    /**
     * Message used when the response has an empty or missing msg.
     */
    private static String DEFAULT_RESPONSE_SERVER_ERROR = "message error";
    private static String KEY_RESPONSE_CODE = "code";
    private static String KEY_RESPONSE_MSG = "msg";
    private static String KEY_RESPONSE_DATA = "data";

    /**
     * Per-response state that transform writes and processData reads. mCode starts at -1, so it
     * does not count as success before a parse.
     */
    protected T mDataResponse = null;
    protected int mCode = -1;
    protected String mMsg = "";
    protected String mDataStr = "";

    public LMRxCallback() {
    }

    @Override
    public T onHandleResponse(ResponseBody t) throws Exception {
        // Reads T from the concrete class's direct generic superclass. The subclass must therefore
        // be declared with a concrete class, such as new LMRxCallback<UserModel>(){}, for the cast
        // to Class to work.
        Type objType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Class claz = (Class) objType;
        String json = new String(t.bytes());
        LogWraper.d("Novate", json);
        return transform(json, claz);
    }


    @Override
    public abstract void onNext(Object tag, int code, String msg, T t);

    @Override
    public void onNext(final Object tag, Call call, T response) {
        // Callbacks always run on the main thread: directly if already there, otherwise posted
        // through the inherited handler.
        if (Utils.checkMain()) {
            processData(tag);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    processData(tag);
                }
            });
        }
    }


    @Override
    public void onError(Object tag, com.tamic.novate.Throwable e) {
        onSystemError(tag, new LMException(e));
    }

    @Override
    public void onCancel(Object tag, com.tamic.novate.Throwable e) {
    }


    private void processData(Object tag) {
        // 解析返回数据
        if (mCode == 0) {
            onNext(tag, mCode, mMsg, mDataResponse);
        } else {
            onBusinessError(tag, mCode, mMsg);
        }
    }

    /**
     * 业务错误，如引发status code 非0时
     *
     * @param tag
     * @param code
     * @param msg
     */
    public void onBusinessError(Object tag, int code, String msg) {
        Toasty.normal(LMApplication.getContext(), msg).show();
    }


    /**
     * 网络错误，如网络不可用
     *
     * @param tag
     * @param e
     */
    public void onSystemError(Object tag, LMException e) {
        Toasty.normal(LMApplication.getContext(), e.getCause().getLocalizedMessage()).show();
    }


    @Override
    public T transform(final String json, final Class clazz) throws ClassCastException {

        // A NovateResponse target skips the envelope parsing and leaves the stored fields
        // unchanged.
        if (clazz == NovateResponse.class) {
            return (T) new Gson().fromJson(json, clazz);
        }

        LogWraper.e(TAG, json);

        try {

            final JSONObject response = new JSONObject(json);

            // optInt returns 0 when "code" is missing, so such a response counts as success.
            mCode = response.optInt(KEY_RESPONSE_CODE);
            mMsg = response.optString(KEY_RESPONSE_MSG);


            if (TextUtils.isEmpty(mMsg)) {
                mMsg = DEFAULT_RESPONSE_SERVER_ERROR;
            }

            mDataStr = response.optString(KEY_RESPONSE_DATA);

            // With empty data, a String target gets "" and any other target gets null.
            if (TextUtils.isEmpty(mDataStr)) {
                mDataResponse = clazz.isInstance(mDataStr) ? (T) String.valueOf("") : null;
                return mDataResponse;
            }


            // The first character picks the parse. "{" gives one clazz object; "[" gives a List of
            // clazz. Anything else, such as a bare number, leaves mDataResponse as it was.
            if (mDataStr.charAt(0) == '{') {
                mDataResponse = (T) new Gson().fromJson(mDataStr, clazz);
            } else if (mDataStr.charAt(0) == '[') {
                mDataStr = response.optJSONArray("data").toString();
                if (TextUtils.isEmpty(mDataStr)) {
                    mDataStr = response.optJSONArray("result").toString();
                }

                Type type1 = TypeToken.getParameterized(List.class, clazz).getType();
                mDataResponse = new Gson().fromJson(mDataStr, type1);
            }


        } catch (Exception e) {
            e.printStackTrace();
            // Resetting the code to -1 makes processData, if it is reached, take the
            // business-error path instead of onNext.
            mCode = -1;
            onSystemError(tag, new LMException(e));
            return null;
        }

        return mDataResponse;
    }
}
