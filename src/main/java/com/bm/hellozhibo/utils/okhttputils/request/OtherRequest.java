/*
 * Holds everything needed for one request and turns it into an OkHttp Request in generateRequest.
 * The body is the given RequestBody, else the text content as text/plain, else none. Parameters go
 * into the URL query only when there is no body, and headers are added as given. build() wraps the
 * request in a RequestCall.
 */
package com.bm.hellozhibo.utils.okhttputils.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 一个待发出的请求：method为GET、POST、HEAD等。
 * 有请求体（requestBody或文本content）时按原样发送，没有时把params拼到url的查询串上。
 */
public class OtherRequest {
    private RequestBody requestBody;
    private String content;
    private String method;
    private String url;
    private Object tag;
    private Map<String, String> params;
    private Map<String, String> headers;
    private int id;

    public OtherRequest(RequestBody requestBody, String content, String method, String url, Object tag,
                        Map<String, String> params, Map<String, String> headers, int id) {
        this.requestBody = requestBody;
        this.content = content;
        this.method = method;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public int getId() {
        return id;
    }

    Request generateRequest() {
        RequestBody body = requestBody;
        // A given requestBody takes priority; content is only used when requestBody is null.
        if (body == null && content != null) {
            body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content);
        }
        // The tag is set on the OkHttp request so cancelTag can match it later.
        Request.Builder builder = new Request.Builder().tag(tag);
        if (body == null && params != null && !params.isEmpty()) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(urlBuilder.build());
        } else {
            builder.url(url);
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        // OkHttp rejects POST with a null body and GET with a non-null one, so method and body
        // must agree.
        return builder.method(method, body).build();
    }
}
