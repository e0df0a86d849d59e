/*
 * Stand-in for the Tencent IM SDK (imsdk), which no registry serves: one user's conversation with a
 * peer (C2C) or a group. The messages live in TIMManager's in-memory store, shared by both sides of a
 * C2C pair and by all members of a group; read and delete marks are this user's own.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TIMConversation {
    final String owner;
    private final TIMConversationType type;
    private final String peer;
    /** Shown in the owner's conversation list (set by a message, cleared by a delete). */
    boolean listed;
    long readSeq;
    long clearedSeq;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    String storeKey() {
        if (type != TIMConversationType.C2C) return type + ":" + peer;
        return owner.compareTo(peer) < 0 ? "C2C:" + owner + "|" + peer : "C2C:" + peer + "|" + owner;
    }

    /** Messages this user still sees, oldest first. */
    List<TIMMessage> visible() {
        List<TIMMessage> out = new ArrayList<>();
        for (TIMMessage m : TIMManager.getInstance().messages(storeKey())) {
            if (m.seq > clearedSeq) out.add(m);
        }
        return out;
    }

    public long getUnreadMessageNum() {
        long n = 0;
        for (TIMMessage m : visible()) {
            if (m.seq > readSeq && !owner.equals(m.sender)) n++;
        }
        return n;
    }

    /** Marks every message up to now as read. */
    public void setReadMessage() {
        List<TIMMessage> all = TIMManager.getInstance().messages(storeKey());
        if (!all.isEmpty()) readSeq = all.get(all.size() - 1).seq;
    }

    /**
     * Up to count messages older than last (all when last is null), newest first.
     */
    public void getMessage(int count, TIMMessage last, final TIMValueCallBack<List<TIMMessage>> cb) {
        List<TIMMessage> older = new ArrayList<>();
        for (TIMMessage m : visible()) {
            if (last == null || m.seq < last.seq) older.add(m);
        }
        final List<TIMMessage> page = new ArrayList<>(older.subList(Math.max(0, older.size() - count), older.size()));
        Collections.reverse(page);
        TIMManager.post(new Runnable() {
            @Override
            public void run() {
                cb.onSuccess(page);
            }
        });
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> cb) {
        TIMManager.getInstance().send(this, msg, cb);
    }
}
