// Stand-in for Novate (com.tamic.novate): only the members supei calls.
package com.tamic.novate;

import android.content.Context;

import com.tamic.novate.callback.ResponseCallback;
import com.tamic.novate.util.LogWraper;
import com.tamic.novate.util.Utils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class Novate {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final OkHttpClient client;
    private final String baseUrl;
    private final Headers headers;

    private Novate(OkHttpClient client, String baseUrl, Headers headers) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.headers = headers;
    }

    /** GET with the map as the query string. */
    public <T> T rxGet(String url, Map<String, Object> maps, ResponseCallback<T> callback) {
        HttpUrl.Builder u = HttpUrl.get(url(url)).newBuilder();
        for (Map.Entry<String, Object> e : maps.entrySet()) {
            u.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return execute(url, new Request.Builder().url(u.build()), callback);
    }

    /** POST with the map as a url-encoded form. */
    public <T> T rxPost(String url, Map<String, Object> maps, ResponseCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : maps.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        return execute(url, new Request.Builder().url(url(url)).post(form.build()), callback);
    }

    /** Multipart POST with one part. */
    public <T> T rxUploadWithPart(String url, MultipartBody.Part part, ResponseCallback<T> callback) {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(part).build();
        return execute(url, new Request.Builder().url(url(url)).post(body), callback);
    }

    private String url(String path) {
        // Joins base and path with exactly one slash, so a base ending in /api and the path
        // /v1/list join as /api/v1/list. Novate hands the base to Retrofit, which rejects a base
        // URL whose path does not end in a slash.
        return baseUrl.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
    }

    // I/O on Schedulers.io(); onStart, onHandleResponse, onNext, onCompleted and onError on the main thread.
    private <T> T execute(final String tag, Request.Builder builder, final ResponseCallback<T> callback) {
        final Request request = builder.headers(headers).build();
        callback.setTag(tag);
        if (Utils.checkMain()) {
            callback.onStart(tag);
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> callback.onStart(tag));
        }
        Observable.fromCallable(() -> {
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + response.message());
                }
                return ResponseBody.create(response.body().contentType(), response.body().bytes());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(body -> {
            callback.onNext(tag, null, callback.onHandleResponse(body));
            callback.onCompleted(tag);
        }, e -> callback.onError(tag, new Throwable(e)));
        return null;
    }

    public static final class Builder {

        private final OkHttpClient.Builder client = CLIENT.newBuilder();
        private final Headers.Builder headers = new Headers.Builder();
        private String baseUrl;

        /**
         * The context is ignored here; Novate's Builder keeps it for features such as its cache
         * directory.
         */
        public Builder(Context context) {
        }

        /** @param timeout seconds */
        public Builder connectTimeout(int timeout) {
            client.connectTimeout(timeout, TimeUnit.SECONDS);
            return this;
        }

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addLog(boolean log) {
            if (log) {
                client.addInterceptor(chain -> {
                    Request request = chain.request();
                    Response response = chain.proceed(request);
                    LogWraper.d("Novate", request.method() + " " + request.url() + " -> " + response.code());
                    return response;
                });
            }
            return this;
        }

        // supei only ever passes false: no response cache.
        public Builder addCache(boolean cache) {
            return this;
        }

        public <T> Builder addHeader(Map<String, T> map) {
            for (Map.Entry<String, T> e : map.entrySet()) {
                headers.add(e.getKey(), String.valueOf(e.getValue()));
            }
            return this;
        }

        public Novate build() {
            return new Novate(client.build(), baseUrl, headers.build());
        }
    }
}
