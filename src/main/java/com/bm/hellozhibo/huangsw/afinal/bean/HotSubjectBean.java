/*
 * Maps the hot-topic response, whose status is an int rather than a string. Topics sit two levels
 * down in data.liveList. Each has a title, an id and a participant count kept as a string, and
 * SelectLiveSubjectAdapter renders these LiveListBean entries.
 */
package com.bm.hellozhibo.huangsw.afinal.bean;

import java.util.List;

/**
 * 热门话题（fastjson）
 * status 是数字，0 成功
 */
public class HotSubjectBean {

    /**
     * If the JSON omits status, the int keeps its default 0, which reads the same as success.
     */
    private int status;//0 成功
    private String msg;//提示信息
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<LiveListBean> liveList;

        public List<LiveListBean> getLiveList() {
            return liveList;
        }

        public void setLiveList(List<LiveListBean> liveList) {
            this.liveList = liveList;
        }

        public static class LiveListBean {

            private String topicTitle;
            private String topicId;
            /**
             * Being a string, it is concatenated as is when a row's count text is built.
             */
            private String topicCount;//参与人数

            public String getTopicTitle() {
                return topicTitle;
            }

            public void setTopicTitle(String topicTitle) {
                this.topicTitle = topicTitle;
            }

            public String getTopicId() {
                return topicId;
            }

            public void setTopicId(String topicId) {
                this.topicId = topicId;
            }

            public String getTopicCount() {
                return topicCount;
            }

            public void setTopicCount(String topicCount) {
                this.topicCount = topicCount;
            }
        }
    }
}
