/*
 * Reply for the user's own lives: a string status and msg plus a pageData list with one entry per
 * live, whose fields are all strings.
 */
package com.bm.hellozhibo.bean;

import java.util.List;

/**
 * 我的直播列表
 */
public class LevinLiveListBean {

    private String status;//"0" 成功
    private String msg;//提示信息
    /**
     * Null if the reply carries no pageData; check it before iterating.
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

    public static class PageDataEntity {

        private String title;//直播名称
        /**
         * The time is kept as the server's string; no date parsing happens here.
         */
        private String create_time;//直播时间
        /**
         * A string, so sorting or summing needs parsing first.
         */
        private String watch_count;//观看人数
        private String video_url;//直播录像地址

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getWatch_count() {
            return watch_count;
        }

        public void setWatch_count(String watch_count) {
            this.watch_count = watch_count;
        }

        /**
         * No setter exists, so app code can read video_url, but only a field-based parser can fill
         * it.
         */
        public String getVideo_url() {
            return video_url;
        }
    }
}
