/*
 * Stand-in for the Tencent IM SDK (imsdk), which no registry serves: the logged-in user's place in a
 * group.
 */
package com.tencent;

public class TIMGroupSelfInfo {
    private final TIMGroupMemberRoleType role;

    TIMGroupSelfInfo(TIMGroupMemberRoleType role) {
        this.role = role;
    }

    public TIMGroupMemberRoleType getRole() {
        return role;
    }
}
