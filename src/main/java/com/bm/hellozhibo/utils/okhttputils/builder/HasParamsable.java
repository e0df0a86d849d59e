/*
 * Lets a request builder take form parameters one at a time or as a whole map.
 */
package com.bm.hellozhibo.utils.okhttputils.builder;

import java.util.Map;

public interface HasParamsable
{
    OkHttpRequestBuilder addParams(String key, String val);
    OkHttpRequestBuilder params(Map<String, String> params);
}
