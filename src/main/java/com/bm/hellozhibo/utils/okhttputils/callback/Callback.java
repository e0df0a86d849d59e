/*
 * Contract for a request: parseNetworkResponse turns the response into T on a background thread,
 * and OkHttpUtils then posts onResponse with that value, or onError if parsing throws. Unless the
 * call is canceled, exactly one of onError and onResponse runs.
 */
package com.bm.hellozhibo.utils.okhttputils.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调：parseNetworkResponse在网络线程中解析，onError/onResponse在主线程中回调
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
