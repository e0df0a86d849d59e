/*
 * Stand-in for the Tencent IM SDK (imsdk), which no registry serves: one member of a group.
 */
package com.tencent;

public class TIMGroupMemberInfo {
    private final String user;
    TIMGroupMemberRoleType role;
    /** Silenced until this time, in seconds since the epoch; 0 when not silenced. */
    long silenceSeconds;

    TIMGroupMemberInfo(String user, TIMGroupMemberRoleType role) {
        this.user = user;
        this.role = role;
    }

    public String getUser() {
        return user;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }

    public long getSilenceSeconds() {
        return silenceSeconds;
    }
}
