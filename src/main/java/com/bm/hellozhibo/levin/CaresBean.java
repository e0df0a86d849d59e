/*
 * JSON-shaped result for a user list: a status code, a message, and one page of user rows. The
 * empty subclasses FunsBean and BlackListBean reuse exactly these fields, so one parser and one
 * row type serve all three lists. Every value is held as a String, including ids.
 */
package com.bm.hellozhibo.levin;

import java.util.List;

/**
 * 用户列表：我的关注；粉丝列表(FunsBean)和黑名单(BlackListBean)是同样的结构
 */
public class CaresBean {

    private String status;//"0" 成功
    private String msg;//提示信息
    /**
     * null until set; callers should check for null before iterating.
     */
    private List<PageDataEntity> pageData;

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

    public List<PageDataEntity> getPageData() {
        return pageData;
    }

    public void setPageData(List<PageDataEntity> pageData) {
        this.pageData = pageData;
    }

    /**
     * One user row in the list. fromuserid and touserid give the direction of the follow, and the
     * remaining fields are display data.
     */
    public static class PageDataEntity {

        private String fromuserid;//关注者
        private String touserid;//被关注者
        private String nickname;
        /**
         * Kept as a raw String; it is not checked or parsed here.
         */
        private String headimgsrc;
        /**
         * Display text for the level, like levelImg above, is stored without checks.
         */
        private String levelImg;
        private String levelName;
        private String userHometown;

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

        public String getLevelImg() {
            return levelImg;
        }

        public void setLevelImg(String levelImg) {
            this.levelImg = levelImg;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getUserHometown() {
            return userHometown;
        }

        public void setUserHometown(String userHometown) {
            this.userHometown = userHometown;
        }
    }
}
