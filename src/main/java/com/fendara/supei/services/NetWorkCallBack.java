package com.fendara.supei.services;

public interface NetWorkCallBack<T> {
    boolean onSuccess(String url, T result);

    boolean onFailure(String url, HttpException error);

    boolean onLoading(String url, long total, long current, boolean isUploading);

    boolean onStart(String url);
}
