/*
 * Reply that nests its rooms as LiveListBean objects under data.liveList.
 */
package com.bm.hellozhibo.bean;

import java.util.ArrayList;

/**
 * 热门 / 最新直播列表（Gson）
 * status 是数字，0 成功
 */
public class LiveListNewBean {

    private int status;//0 成功
    private String msg;//提示信息
    /**
     * Null if the reply lacks a data object, so check it before calling getLiveList.
     */
    private DataEntity data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        /**
         * An ArrayList of LiveListBean, so it can go straight to LiveShowAdapter's constructor or
         * to fresh(), both of which hold it without copying.
         */
        private ArrayList<LiveListBean> liveList;

        public ArrayList<LiveListBean> getLiveList() {
            return liveList;
        }

        public void setLiveList(ArrayList<LiveListBean> liveList) {
            this.liveList = liveList;
        }
    }
}
