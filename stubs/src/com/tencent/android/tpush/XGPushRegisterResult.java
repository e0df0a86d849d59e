/*
 * Stand-in for com.tencent.android.tpush.XGPushRegisterResult (Tencent XG push), which no registry
 * serves: the device registration's access id, account and token.
 */
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    private final long accessId;
    private final String account, token;

    XGPushRegisterResult(long accessId, String account, String token) {
        this.accessId = accessId;
        this.account = account;
        this.token = token;
    }

    public long getAccessId() {
        return accessId;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }
}
