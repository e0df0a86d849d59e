/*
 * Maps the mutual-follow friend list response: a status string, a message and a list of friends.
 * Each friend carries its id, nickname, avatar and level image addresses and contributed H-coin as
 * strings, plus a local selection flag. Bean-style getters and setters let a JSON library fill the
 * fields by name.
 */
package com.bm.hellozhibo.huangsw.afinal.bean;

import java.util.List;

/**
 * 互相关注的好友列表（fastjson）
 */
public class BaseFasBean {

    private String status;//"0" 成功
    private String msg;//提示信息
    private List<PageDataBean> pageData;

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

    public List<PageDataBean> getPageData() {
        return pageData;
    }

    public void setPageData(List<PageDataBean> pageData) {
        this.pageData = pageData;
    }

    /**
     * isAttention 只在本地表示是否选中
     */
    public static class PageDataBean {

        /**
         * A plain boolean defaults to false, so every friend starts unselected unless the JSON
         * carries a matching key.
         */
        private boolean isAttention;//是否选中
        private String touserid;
        private String nickname;
        private String headimgsrc;
        private String levelImg;
        /**
         * Kept as text, so any arithmetic on it first needs parsing.
         */
        private String hcoin;//贡献H币

        public boolean isAttention() {
            return isAttention;
        }

        public void setIsAttention(boolean isAttention) {
            this.isAttention = isAttention;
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

        public String getHcoin() {
            return hcoin;
        }

        public void setHcoin(String hcoin) {
            this.hcoin = hcoin;
        }
    }
}
