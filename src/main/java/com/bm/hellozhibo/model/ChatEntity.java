/*
 * Plain holder for one chat line in a live room: sender id, nickname, avatar URL and message text.
 * All are strings with no checks.
 */
package com.bm.hellozhibo.model;

/**
 * 直播间聊天列表的一条消息
 */
public class ChatEntity {

    private String sendid;//发送者id
    private String senderName;//发送者昵称
    private String faceurl;//发送者头像
    /**
     * Holds the message text despite its name. It is not an Android Context.
     */
    private String context;//消息内容

    public String getSendid() {
        return sendid;
    }

    public void setSendid(String sendid) {
        this.sendid = sendid;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public void setFaceurl(String faceurl) {
        this.faceurl = faceurl;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }
}
