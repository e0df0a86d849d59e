/*
 * Reads the whole response body into a String on the network thread, before OkHttpUtils closes the
 * response; OkHttp picks the charset from Content-Type and falls back to UTF-8.
 */
package com.bm.hellozhibo.utils.okhttputils.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 以字符串返回响应体
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
