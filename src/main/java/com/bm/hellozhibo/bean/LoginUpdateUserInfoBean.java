/*
 * Holds the server's reply to saving a user's profile after login: a status code, a message to
 * show, and the inviter's details when an invite code was accepted. The nested InviteInfoEntity
 * only holds the inviter's display fields. Both classes keep the default constructor and a getter
 * and setter per field, which is the shape bean-style JSON mappers fill by property name.
 */
package com.bm.hellozhibo.bean;

/**
 * 修改用户资料的结果
 * 登录后完善资料时，填了邀请码会带回邀请人信息 inviteInfo，否则为 null
 */
public class LoginUpdateUserInfoBean {

    /**
     * Test with "0".equals(status) so that a missing status counts as failure rather than
     * throwing.
     */
    private String status;//"0" 成功
    private String msg;//提示信息
    private InviteInfoEntity inviteInfo;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public InviteInfoEntity getInviteInfo() {
        return inviteInfo;
    }

    public void setInviteInfo(InviteInfoEntity inviteInfo) {
        this.inviteInfo = inviteInfo;
    }

    /**
     * 邀请人信息
     */
    public static class InviteInfoEntity {

        /**
         * All inviter fields are kept as the strings the server sent; userid is a string, so
         * compare ids with equals, not ==.
         */
        private String nickname;
        private String userid;
        private String location;
        private String authText;
        private String headimgsrc;
        private String levelImg;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getAuthText() {
            return authText;
        }

        public void setAuthText(String authText) {
            this.authText = authText;
        }

        public String getHeadimgsrc() {
            return headimgsrc;
        }

        public void setHeadimgsrc(String headimgsrc) {
            this.headimgsrc = headimgsrc;
        }

        public String getLevelImg() {
            return levelImg;
        }

        public void setLevelImg(String levelImg) {
            this.levelImg = levelImg;
        }
    }
}
