/*
 * Wraps a built request so that it can be run. execute creates an OkHttp Call from the wrapped
 * request's generated okhttp3.Request, then passes this wrapper and the callback to the shared
 * OkHttpUtils instance; getCall exposes the Call created there.
 */
package com.bm.hellozhibo.utils.okhttputils.request;

import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.Callback;

import okhttp3.Call;

/**
 * 对OkHttp Call的封装，execute异步执行并回调
 */
public class RequestCall {
    private OtherRequest okHttpRequest;
    private Call call;

    public RequestCall(OtherRequest request) {
        this.okHttpRequest = request;
    }

    public void execute(Callback callback) {
        // The Call is created before the hand-off, so getCall returns null until execute has run,
        // and each execute replaces it with a fresh Call.
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(okHttpRequest.generateRequest());
        OkHttpUtils.getInstance().execute(this, callback);
    }

    public Call getCall() {
        return call;
    }

    public int getId() {
        return okHttpRequest.getId();
    }
}
