// Stand-in for Novate (com.tamic.novate): only the members supei calls.
package com.tamic.novate.callback;

/** The subclass parses the body (onHandleResponse/transform) and dispatches onNext(tag, call, t). */
public abstract class RxResultCallback<T> extends ResponseCallback<T> {

    public abstract void onNext(Object tag, int code, String msg, T t);

    public abstract T transform(String json, Class clazz) throws ClassCastException;
}
