/*
 * One-to-one conversation entry for the conversation list. It takes peer id and type from the
 * TIMConversation, and name and face URL from the caller. Summary and time come from whatever
 * Message the caller last set with setLastMessage, and the unread count is asked of the
 * conversation on each call.
 */
package com.bm.hellozhibo.huangsw.model;

import com.bm.hellozhibo.huangsw.afinal.bean.Conversation;
import com.tencent.TIMConversation;

/**
 * 普通（单聊）会话：对方的昵称、头像，最后一条消息和未读数
 */
public class NomalConversation extends Conversation {

    /**
     * Kept so that getUnreadNum can read the current count rather than a copy.
     */
    private TIMConversation conversation;
    private String faceUrl;
    private Message lastMessage;

    public NomalConversation(TIMConversation conversation, String name, String faceUrl) {
        this.conversation = conversation;
        this.identify = conversation.getPeer();
        this.type = conversation.getType();
        this.name = name;
        // Normalised so that getFaceUrl never returns null.
        this.faceUrl = faceUrl == null ? "" : faceUrl;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public String getLastMessageSummary() {
        // Until setLastMessage is called, the summary is "" and the time is 0.
        return lastMessage == null ? "" : lastMessage.getSummary();
    }

    /** 最后一条消息的时间（秒），没有消息时为0 */
    @Override
    public long getLastMessageTime() {
        return lastMessage == null ? 0 : lastMessage.getMessage().timestamp();
    }

    public long getUnreadNum() {
        return conversation.getUnreadMessageNum();
    }
}
