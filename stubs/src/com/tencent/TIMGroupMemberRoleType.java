/*
 * Stand-in for the Tencent IM SDK (imsdk), which no registry serves: role of a group member.
 */
package com.tencent;

public enum TIMGroupMemberRoleType {
    Owner, Admin, Normal
}
