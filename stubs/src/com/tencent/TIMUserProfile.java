/*
 * Stand-in for the Tencent IM SDK (imsdk), which no registry serves: a user's profile (read-only copy).
 */
package com.tencent;

import java.util.HashMap;
import java.util.Map;

public class TIMUserProfile {
    private final String identifier;
    private final String nickName;
    private final String faceUrl;

    TIMUserProfile(String identifier, String nickName, String faceUrl) {
        this.identifier = identifier;
        this.nickName = nickName;
        this.faceUrl = faceUrl;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    /**
     * Fixed here; the SDK returns the profile's remark, allow type and custom info.
     */
    public String getRemark() {
        return "";
    }

    public TIMFriendAllowType getAllowType() {
        return TIMFriendAllowType.TIM_FRIEND_ALLOW_ANY;
    }

    public Map<String, byte[]> getCustomInfo() {
        return new HashMap<>();
    }
}
