// Stand-in for Novate (com.tamic.novate): only the members supei calls.
package com.tamic.novate.callback;

import okhttp3.Call;
import okhttp3.ResponseBody;

public abstract class RxStringCallback extends ResponseCallback<String> {

    @Override
    public String onHandleResponse(ResponseBody response) throws Exception {
        return response.string();
    }

    @Override
    public void onNext(Object tag, Call call, String response) {
        onNext(tag, response);
    }

    public abstract void onNext(Object tag, String response);
}
