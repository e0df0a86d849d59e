/*
 * Stand-in for the Tencent IM SDK (imsdk), which no registry serves: result callback without a value.
 * The stand-in delivers every callback on the main looper.
 */
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
