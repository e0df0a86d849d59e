/*
 * JSON-shaped result for the invitation screen. inviteUser holds the current user's own totals and
 * code, and inviteUsers wraps the page of invited users. Its fields mirror the server JSON, and
 * all counts and amounts are Strings that callers must parse before doing any arithmetic.
 */
package com.bm.hellozhibo.levin;

import java.util.List;

/**
 * 我的邀请：邀请码、收益和邀请的人
 */
public class InvitationBean {

    private String status;//"0" 成功
    private String msg;//提示信息
    /**
     * Summary for the current user; null when the response lacks it.
     */
    private InviteUserEntity inviteUser;
    /**
     * An extra wrapper object, so rows are reached through inviteUsers.getPageData(), and both
     * levels can be null.
     */
    private InviteUsersEntity inviteUsers;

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

    public InviteUserEntity getInviteUser() {
        return inviteUser;
    }

    public void setInviteUser(InviteUserEntity inviteUser) {
        this.inviteUser = inviteUser;
    }

    public InviteUsersEntity getInviteUsers() {
        return inviteUsers;
    }

    public void setInviteUsers(InviteUsersEntity inviteUsers) {
        this.inviteUsers = inviteUsers;
    }

    /**
     * All four values are Strings. A count such as "3" has to be parsed, for example with
     * Integer.parseInt, before it can be compared or summed.
     */
    public static class InviteUserEntity {

        private String directcount;//直接邀请人数
        private String requestcode;//邀请码
        private String incomemoney;//总收益
        private String invitepercount;//邀请总人数

        public String getDirectcount() {
            return directcount;
        }

        public void setDirectcount(String directcount) {
            this.directcount = directcount;
        }

        public String getRequestcode() {
            return requestcode;
        }

        public void setRequestcode(String requestcode) {
            this.requestcode = requestcode;
        }

        public String getIncomemoney() {
            return incomemoney;
        }

        public void setIncomemoney(String incomemoney) {
            this.incomemoney = incomemoney;
        }

        public String getInvitepercount() {
            return invitepercount;
        }

        public void setInvitepercount(String invitepercount) {
            this.invitepercount = invitepercount;
        }
    }

    /**
     * Exists only to match the nesting of the JSON; it has no fields besides the list.
     */
    public static class InviteUsersEntity {

        private List<PageDataEntity> pageData;

        public List<PageDataEntity> getPageData() {
            return pageData;
        }

        public void setPageData(List<PageDataEntity> pageData) {
            this.pageData = pageData;
        }

        /**
         * One invited user's row. This is a different type from CaresBean.PageDataEntity, though
         * both share the nickname and image fields.
         */
        public static class PageDataEntity {

            private String nickname;
            /**
             * Amount as a String; nothing here checks its format.
             */
            private String incomemoney;//贡献收益
            private String divideintomoney;//分成
            /**
             * The direct and indirect counts are separate fields, and nothing here combines them.
             */
            private String directcount;//直接邀请人数
            private String indirectcount;//间接邀请人数
            private String headimgsrc;
            private String levelImg;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getIncomemoney() {
                return incomemoney;
            }

            public void setIncomemoney(String incomemoney) {
                this.incomemoney = incomemoney;
            }

            public String getDivideintomoney() {
                return divideintomoney;
            }

            public void setDivideintomoney(String divideintomoney) {
                this.divideintomoney = divideintomoney;
            }

            public String getDirectcount() {
                return directcount;
            }

            public void setDirectcount(String directcount) {
                this.directcount = directcount;
            }

            public String getIndirectcount() {
                return indirectcount;
            }

            public void setIndirectcount(String indirectcount) {
                this.indirectcount = indirectcount;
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
}
