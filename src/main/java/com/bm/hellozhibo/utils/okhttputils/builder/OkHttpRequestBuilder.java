/*
 * Shared state for request builders: URL, tag, headers, parameters and a request id that defaults
 * to 0 and is passed to callbacks. The self-referencing type parameter lets url() and tag() return
 * the concrete builder, so calls like post().url(u).addParams(k, v) chain without casts.
 */
package com.bm.hellozhibo.utils.okhttputils.builder;

import com.bm.hellozhibo.utils.okhttputils.request.RequestCall;

import java.util.Map;

/**
 * 请求构造器基类，url()/tag()返回子类自身，便于链式调用
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public abstract RequestCall build();
}
