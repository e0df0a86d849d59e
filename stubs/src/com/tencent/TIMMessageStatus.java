/*
 * Stand-in for the Tencent IM SDK (imsdk), which no registry serves: state of a message.
 */
package com.tencent;

public enum TIMMessageStatus {
    Sending, SendSucc, SendFail, HasDeleted
}
