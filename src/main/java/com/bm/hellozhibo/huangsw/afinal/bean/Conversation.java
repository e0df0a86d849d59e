/*
 * Base type for conversation list entries. Subclasses supply the last message time and summary,
 * while this class fixes identity and order. Two entries are equal when both identify and type
 * match, and sorting puts the newest last message first.
 */
package com.bm.hellozhibo.huangsw.afinal.bean;

import com.tencent.TIMConversationType;

/**
 * 会话列表中的一项；同一对方（同一类型）的会话相等，排序时最新消息在前
 */
public abstract class Conversation implements Comparable<Conversation> {

    //会话对象id
    protected String identify;

    //会话类型
    protected TIMConversationType type;

    //会话对象名称
    protected String name;

    public String getIdentify() {
        return identify;
    }

    public String getName() {
        return name;
    }

    /** 最后一条消息的时间（秒） */
    public abstract long getLastMessageTime();

    /** 最后一条消息的摘要 */
    public abstract String getLastMessageSummary();

    @Override
    public int compareTo(Conversation another) {
        // The arguments are swapped, so with times 200 and 100 the later one compares as smaller
        // and sorts first.
        return Long.compare(another.getLastMessageTime(), getLastMessageTime());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Conversation)) return false;
        Conversation that = (Conversation) o;
        // Both identify and type must be set before equals or hashCode is used, since both are
        // dereferenced here.
        return identify.equals(that.identify) && type == that.type;
    }

    @Override
    public int hashCode() {
        return 31 * identify.hashCode() + type.hashCode();
    }
}
