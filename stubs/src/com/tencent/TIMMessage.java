/*
 * Stand-in for the Tencent IM SDK (imsdk), which no registry serves: one message, a list of elements.
 * Sender, time, sequence and id are set when it is sent through TIMConversation.sendMessage. isSelf and
 * getConversation are answered for the user logged in now, since one process holds every user's view.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elems = new ArrayList<>();
    private String customStr = "";
    TIMMessageStatus status = TIMMessageStatus.Sending;
    String sender;
    /** C2C: the receiver's id; Group: the group id. */
    String target;
    TIMConversationType type;
    long timestamp;
    long seq;

    public int addElement(TIMElem elem) {
        elems.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elems.size() ? elems.get(i) : null;
    }

    public long getElementCount() {
        return elems.size();
    }

    /** Seconds since the epoch; the creation time until the message is sent. */
    public long timestamp() {
        return timestamp != 0 ? timestamp : System.currentTimeMillis() / 1000;
    }

    public boolean isSelf() {
        return sender == null || sender.equals(TIMManager.getInstance().getLoginUser());
    }

    public String getSender() {
        return sender != null ? sender : TIMManager.getInstance().getLoginUser();
    }

    public TIMMessageStatus status() {
        return status;
    }

    public String getMsgId() {
        return seq == 0 ? "" : String.valueOf(seq);
    }

    public String getCustomStr() {
        return customStr;
    }

    public void setCustomStr(String customStr) {
        this.customStr = customStr;
    }

    /** The conversation this message belongs to, seen by the logged-in user; null before sending. */
    public TIMConversation getConversation() {
        if (type == null) return null;
        String peer = target;
        if (type == TIMConversationType.C2C && !isSelf()) peer = sender;
        return TIMManager.getInstance().getConversation(type, peer);
    }
}
