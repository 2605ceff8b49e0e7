/*
 * Builds a fresh Novate client for every GET or POST request and returns the result of rxGet or
 * rxPost. Each client takes the shared static timeout and the base URL from LMNetworkUtils at the
 * moment of the call, so setter changes apply to the next request. The four-argument overloads
 * build their headers with headers(), adding the stored token and luId. The five-argument
 * overloads take the caller's map plus platform parameters only.
 */
package com.fendara.supei.network;

import android.content.Context;
import android.text.TextUtils;

import com.fendara.supei.LMApplication;
import com.fendara.supei.model.LMTokenModel;
import com.fendara.supei.utils.LogUtils;
import com.tamic.novate.Novate;

import java.util.Map;

import retrofit2.http.FieldMap;

/**
 * Novate 的HTTP访问方式的统一出口，
 * 为了统一HTTP的访问方式，统一采用本控制器出口
 */
public class LMNetworkHelper {

    /**
     * Connect timeout handed to every client built later. It is static, so setTimeout changes it
     * for all callers.
     */
    private static int Timeout = 8;

    public LMNetworkHelper() {
    }


    public static void setTimeout(int timeout) {
        Timeout = timeout;
    }


    /**
     * Copies the platform parameters into the caller's map, which therefore must be mutable and
     * non-null and is changed by this call. Platform entries overwrite caller entries that have
     * the same key. No token or luId is added here.
     */
    public static <T> T post(Context context, String url, @FieldMap(encoded = true) Map<String, Object> headers, @FieldMap(encoded = true) Map<String, Object> parameters, LMRxCallback<T> lmRxCallback) {
        headers.putAll(LMApplication.getInstance().platformInfo.getMapParams());
        Novate novate = new Novate.Builder(context)
                .connectTimeout(Timeout)
                .baseUrl(LMNetworkUtils.baseUrl())
                .addLog(true)
                .addCache(false)
                .addHeader(headers)
                .build();

        return novate.rxPost(url, parameters, lmRxCallback);
    }


    /**
     * Same header handling as the five-argument post, but sends a GET.
     */
    public static <T> T get(Context context, String url, @FieldMap(encoded = true) Map<String, Object> headers, @FieldMap(encoded = true) Map<String, Object> parameters, LMRxCallback<T> lmRxCallback) {

        headers.putAll(LMApplication.getInstance().platformInfo.getMapParams());

        Novate novate = new Novate.Builder(context)
                .connectTimeout(Timeout)
                .baseUrl(LMNetworkUtils.baseUrl())
                .addLog(true)
                .addCache(false)
                .addHeader(headers)
                .build();

        LogUtils.i("NetWorkGet", url);

        return novate.rxGet(url, parameters, lmRxCallback);
    }

    /**
     * API post
     */
    public static <T> T post(Context context, String url, @FieldMap(encoded = true) Map<String, Object> parameters, LMRxCallback<T> lmRxCallback) {
        // Starts from the map returned by platformInfo.getMapParams(), then adds the token and
        // user id headers if they are stored.
        final Map<String, Object> headers = headers(LMApplication.getInstance().platformInfo.getMapParams());
        Novate novate = new Novate.Builder(context)
                .connectTimeout(Timeout)
                .baseUrl(LMNetworkUtils.baseUrl())
                .addLog(true)
                .addCache(false)
                .addHeader(headers)
                .build();

        LogUtils.i("NetWorkPost", url);

        return novate.rxPost(url, parameters, lmRxCallback);

    }


    /**
     * API get
     */
    public static <T> T get(Context context, String url, @FieldMap(encoded = true) Map<String, Object> parameters, LMRxCallback<T> lmRxCallback) {
        // Same as the four-argument post, except that the header is added before the log and cache
        // options, which makes no difference to the result, and the request is sent with rxGet.
        final Map<String, Object> headers = headers(LMApplication.getInstance().platformInfo.getMapParams());
        Novate novate = new Novate.Builder(context)
                .connectTimeout(Timeout)
                .baseUrl(LMNetworkUtils.baseUrl())
                .addHeader(headers)
                .addLog(true)
                .addCache(false)
                .build();


        LogUtils.e("Network", "url:" + url);
        return novate.rxGet(url, parameters, lmRxCallback);
    }


    /**
     * 增加一些自定义的header
     *
     * @param headers
     * @return Headers
     */
    private static Map<String, Object> headers(Map<String, Object> headers) {


        // headers中添加token
        String token = LMTokenModel.token(LMApplication.getContext());
        // Headers are added only when values are stored, so a request made before login goes out
        // without token or luId.
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        String lmUserId = LMTokenModel.userId(LMApplication.getContext());
        if (!TextUtils.isEmpty(lmUserId)) {
            headers.put("luId", lmUserId);
        }

        return headers;
    }


}
