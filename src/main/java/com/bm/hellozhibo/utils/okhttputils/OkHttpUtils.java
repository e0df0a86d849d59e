/*
 * Process-wide HTTP helper holding one OkHttpClient and a Handler bound to the main looper. get()
 * and post() hand out fresh builders. execute enqueues the Call held by a RequestCall; OkHttp runs
 * it on its own threads, the callback parses the body there, and onError or onResponse is posted
 * to the main thread. A canceled call gets no callback, and cancelTag cancels every queued or
 * running call with a given tag.
 */
package com.bm.hellozhibo.utils.okhttputils;

import android.os.Handler;
import android.os.Looper;

import com.bm.hellozhibo.utils.okhttputils.builder.GetBuilder;
import com.bm.hellozhibo.utils.okhttputils.builder.PostFormBuilder;
import com.bm.hellozhibo.utils.okhttputils.callback.Callback;
import com.bm.hellozhibo.utils.okhttputils.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 网络请求入口：请求在OkHttp的异步线程池中执行，结果回调到主线程
 */
public class OkHttpUtils {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile OkHttpUtils mInstance;
    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery;

    private OkHttpUtils() {
        mOkHttpClient = new OkHttpClient();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils();
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Static, and each call returns a new builder, so chained calls from different places share no
     * state.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * The id is captured once and passed to every callback, so one callback object can tell its
     * requests apart.
     */
    public void execute(final RequestCall requestCall, final Callback callback) {
        final int id = requestCall.getId();
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures of calls canceled through cancelTag are dropped, so a closed page hears
                // nothing.
                if (!call.isCanceled()) {
                    sendFailResultCallback(call, e, callback, id);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        return;
                    }
                    // Non-2xx statuses, such as 404, become an IOException naming the code, sent
                    // to onError.
                    if (!response.isSuccessful()) {
                        sendFailResultCallback(call, new IOException("request failed , reponse's code is : " + response.code()), callback, id);
                        return;
                    }
                    // Parsing happens here on OkHttp's thread; an exception from it is routed to
                    // onError, not onResponse.
                    sendSuccessResultCallback(callback.parseNetworkResponse(response, id), callback, id);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, callback, id);
                } finally {
                    // Closed in every path, including cancel and failure, so the connection is
                    // released; parsers must read the body before this point.
                    response.close();
                }
            }
        });
    }

    private void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final int id) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }

    private void sendSuccessResultCallback(final Object object, final Callback callback, final int id) {
        mDelivery.post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                callback.onResponse(object, id);
            }
        });
    }

    /**
     * 取消tag相同的请求，被取消的请求不再回调
     */
    public void cancelTag(Object tag) {
        // tag must be non-null; both queued and already running calls are checked.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
