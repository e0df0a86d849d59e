/*
 * Stand-in for the Tencent IM SDK (imsdk), which no registry serves: kind of conversation.
 */
package com.tencent;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
