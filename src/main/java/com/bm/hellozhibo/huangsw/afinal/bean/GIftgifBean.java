/*
 * Maps the gift list response: a status string, a message and the gifts. Each gift carries id,
 * name, experience value, price, image address and a repeat-send flag as strings, plus a local
 * selection flag. Lists of these gifts form the pages of GiftAdapter, and bean-style accessors let
 * a JSON library fill the fields.
 */
package com.bm.hellozhibo.huangsw.afinal.bean;

import java.util.List;

/**
 * 礼物列表（fastjson）
 */
public class GIftgifBean {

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
     * giftTicket 是可转成 double 的字符串；isSelect 只在本地表示是否选中
     */
    public static class PageDataBean {

        /**
         * Starts false for every parsed gift; it is only local state, so a fresh request clears
         * any selection.
         */
        private boolean isSelect;//是否选中
        private String giftId;
        private String giftName;
        private String giftEmValue;//经验值
        /**
         * The price is text that has to be parsed before use; for example, "10" parses to 10.0.
         */
        private String giftTicket;//价格（H币）
        private String giftImg;
        /**
         * Compared as a string; "Y".equals(sflf) is also false when sflf is null.
         */
        private String sflf;//"Y" 可连发 "N" 不可连发

        public boolean isSelect() {
            return isSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftEmValue() {
            return giftEmValue;
        }

        public void setGiftEmValue(String giftEmValue) {
            this.giftEmValue = giftEmValue;
        }

        public String getGiftTicket() {
            return giftTicket;
        }

        public void setGiftTicket(String giftTicket) {
            this.giftTicket = giftTicket;
        }

        public String getGiftImg() {
            return giftImg;
        }

        public void setGiftImg(String giftImg) {
            this.giftImg = giftImg;
        }

        public String getSflf() {
            return sflf;
        }

        public void setSflf(String sflf) {
            this.sflf = sflf;
        }
    }
}
