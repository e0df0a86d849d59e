/*
 * Holds the reply that lists the user's privileges: a status and message for the request, and
 * pageData rows where each PageDataEntity carries an id, icon, level, name and description, all as
 * strings ready to put into views.
 */
package com.bm.hellozhibo.bean;

import java.util.List;

/**
 * 我的特权列表
 */
public class PrivilegeBean {

    private String status;//"0" 成功
    private String msg;//提示信息
    /**
     * Stays null unless the setter is called, so iterate it only after a null check.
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
     * id 要用 setText 显示，所以是字符串
     */
    public static class PageDataEntity {

        private String id;
        private String tqImg;//特权图标
        private String tqDjQh;//特权等级
        private String tqMc;//特权名称
        /**
         * Has the same name as the outer msg but is a separate field: here it is the per-privilege
         * description, not the reply message.
         */
        private String msg;//特权说明

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTqImg() {
            return tqImg;
        }

        public void setTqImg(String tqImg) {
            this.tqImg = tqImg;
        }

        public String getTqDjQh() {
            return tqDjQh;
        }

        public void setTqDjQh(String tqDjQh) {
            this.tqDjQh = tqDjQh;
        }

        public String getTqMc() {
            return tqMc;
        }

        public void setTqMc(String tqMc) {
            this.tqMc = tqMc;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
