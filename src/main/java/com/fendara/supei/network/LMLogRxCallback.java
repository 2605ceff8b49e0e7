/*
 * Base callback whose start, success, error and completion hooks do nothing, so subclasses need
 * override only what they use.
 */
package com.fendara.supei.network;

/**
 * 不做任何处理的回调
 *
 * @param <T>
 */
public abstract class LMLogRxCallback<T> extends LMRxCallback<T>{


    @Override
    public void onStart(Object tag) {
    }

    @Override
    public void onNext(Object tag, int code, String msg, T data) {
    }


    @Override
    public void onError(Object tag, com.tamic.novate.Throwable e) {
    }

    @Override
    public void onCompleted(Object tag) {
    }

}
