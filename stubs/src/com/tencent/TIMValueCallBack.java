/*
 * Stand-in for the Tencent IM SDK (imsdk), which no registry serves: result callback with a value.
 * The stand-in delivers every callback on the main looper.
 */
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
