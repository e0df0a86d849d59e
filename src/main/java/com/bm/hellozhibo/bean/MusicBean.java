/*
 * Carries one page of backing-track entries from the server: a status and message for the whole
 * reply, and a list of PageDataBean rows, each with a numeric id, a title and a source address.
 */
package com.bm.hellozhibo.bean;

import java.util.List;

/**
 * 伴奏音乐列表（fastjson）
 */
public class MusicBean {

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
     * id 是数字，和下载记录的 id 用 == 比较；size 只在本地使用
     */
    public static class PageDataBean {

        /**
         * A primitive int, so a row whose id is absent from the reply reads as 0 rather than null.
         */
        private int id;
        private String gqMc;//歌曲名称
        private String gqSrc;//歌曲地址
        /**
         * Also primitive, so it starts at 0 until local code sets it; the server reply does not
         * have to carry it.
         */
        private long size;//文件大小

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGqMc() {
            return gqMc;
        }

        public void setGqMc(String gqMc) {
            this.gqMc = gqMc;
        }

        public String getGqSrc() {
            return gqSrc;
        }

        public void setGqSrc(String gqSrc) {
            this.gqSrc = gqSrc;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }
}
