/*
 * Holds the push-settings reply: a status and message, a list of settings entries with two
 * switches each, and the followed users, each carrying their own live-alert switch.
 */
package com.bm.hellozhibo.adapters;

import java.util.List;

/**
 * 推送设置和关注的人的推送开关
 * 开关的值都是字符串 "true" / "false"
 */
public class PushMsgManagerBean {

    /**
     * Compared as a string, e.g. "0".equals(getStatus()).
     */
    private String status;//"0" 成功
    private String msg;//提示信息
    /**
     * Nothing here initializes it, so it stays null unless the parser fills it; check it before
     * indexing.
     */
    private List<PushMsgSetInfoEntity> pushMsgSetInfo;
    private FollowInfoEntity followInfo;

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

    public List<PushMsgSetInfoEntity> getPushMsgSetInfo() {
        return pushMsgSetInfo;
    }

    public void setPushMsgSetInfo(List<PushMsgSetInfoEntity> pushMsgSetInfo) {
        this.pushMsgSetInfo = pushMsgSetInfo;
    }

    public FollowInfoEntity getFollowInfo() {
        return followInfo;
    }

    public void setFollowInfo(FollowInfoEntity followInfo) {
        this.followInfo = followInfo;
    }

    /**
     * One settings entry; reading each switch with "true".equals(...) also treats a null field as
     * off.
     */
    public static class PushMsgSetInfoEntity {

        private String privatemsgopen;//允许陌生人私信
        private String livemsgopen;//关注的人开播提醒

        public String getPrivatemsgopen() {
            return privatemsgopen;
        }

        public void setPrivatemsgopen(String privatemsgopen) {
            this.privatemsgopen = privatemsgopen;
        }

        public String getLivemsgopen() {
            return livemsgopen;
        }

        public void setLivemsgopen(String livemsgopen) {
            this.livemsgopen = livemsgopen;
        }
    }

    /**
     * Wraps the followed users in a pageData list, the same paged shape that LevinLiveListBean
     * uses.
     */
    public static class FollowInfoEntity {

        private List<PageDataEntity> pageData;

        public List<PageDataEntity> getPageData() {
            return pageData;
        }

        public void setPageData(List<PageDataEntity> pageData) {
            this.pageData = pageData;
        }

        /**
         * One followed user: the two user ids, the live-alert switch and the fields needed to show
         * them in a list.
         */
        public static class PageDataEntity {

            private String fromuserid;
            private String touserid;
            private String ispush;//是否接收此人的开播提醒
            private String nickname;
            private String headimgsrc;
            private String levelImg;

            public String getFromuserid() {
                return fromuserid;
            }

            public void setFromuserid(String fromuserid) {
                this.fromuserid = fromuserid;
            }

            public String getTouserid() {
                return touserid;
            }

            public void setTouserid(String touserid) {
                this.touserid = touserid;
            }

            /**
             * Uses the same "true"/"false" string convention as the settings switches.
             */
            public String getIspush() {
                return ispush;
            }

            public void setIspush(String ispush) {
                this.ispush = ispush;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadimgsrc() {
                return headimgsrc;
            }

            public void setHeadimgsrc(String headimgsrc) {
                this.headimgsrc = headimgsrc;
            }

            /**
             * The level icon reference as the server sent it; null if absent.
             */
            public String getLevelImg() {
                return levelImg;
            }

            public void setLevelImg(String levelImg) {
                this.levelImg = levelImg;
            }
        }
    }
}
