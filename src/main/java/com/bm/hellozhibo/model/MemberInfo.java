/*
 * Plain holder for one member of a live room: id, display name, avatar and whether the member is
 * on a video link. The flag stays false until setIsOnVideoChat is called.
 */
package com.bm.hellozhibo.model;

/**
 * 直播间成员
 */
public class MemberInfo {

    private String userId;
    private String userName;
    private String avatar;
    private boolean isOnVideoChat;//是否正在连麦

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isOnVideoChat() {
        return isOnVideoChat;
    }

    public void setIsOnVideoChat(boolean isOnVideoChat) {
        this.isOnVideoChat = isOnVideoChat;
    }
}
