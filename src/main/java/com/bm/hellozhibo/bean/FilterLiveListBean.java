/*
 * Holds a filtered live list nested as data.liveList. Its status is an int, unlike the string
 * status in most sibling beans, so it is compared with == 0 rather than equals.
 */
package com.bm.hellozhibo.bean;

import java.util.List;

/**
 * 按城市和性别筛选的直播列表（Gson），话题下的直播列表(TopicLiveBean)是同样的结构
 * status 是数字，0 成功
 */
public class FilterLiveListBean {

    private int status;//0 成功
    private String msg;//提示信息
    /**
     * Null if the reply has no data object.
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

    /**
     * Wrapper for the nested data object; its liveList can be null as well, so both levels need
     * checking before iteration.
     */
    public static class DataEntity {

        /**
         * Uses its own entry type rather than LiveListBean, so these rows cannot go straight into
         * LiveShowAdapter, which takes ArrayList<LiveListBean>.
         */
        private List<LiveListEntity> liveList;

        public List<LiveListEntity> getLiveList() {
            return liveList;
        }

        public void setLiveList(List<LiveListEntity> liveList) {
            this.liveList = liveList;
        }

        /**
         * watch_count、admire_count 是可转成 int 的字符串
         */
        public static class LiveListEntity {

            /**
             * The three host fields identify and display the host; no field is required or
             * validated here.
             */
            private String host_uid;
            private String host_username;
            private String host_avatar;
            private String chat_room_id;
            private String av_room_id;
            /**
             * Kept as a string; Integer.parseInt on a null or non-numeric value throws, so guard
             * before converting.
             */
            private String watch_count;
            private String admire_count;
            private String address;
            private String title;
            private String levelImg;//话题列表带主播等级图标
            /**
             * An absent key leaves the Java default 0, which reads as not followed.
             */
            private int userLove;//0 未关注 1 已关注

            public String getHost_uid() {
                return host_uid;
            }

            public void setHost_uid(String host_uid) {
                this.host_uid = host_uid;
            }

            public String getHost_username() {
                return host_username;
            }

            public void setHost_username(String host_username) {
                this.host_username = host_username;
            }

            public String getHost_avatar() {
                return host_avatar;
            }

            public void setHost_avatar(String host_avatar) {
                this.host_avatar = host_avatar;
            }

            public String getChat_room_id() {
                return chat_room_id;
            }

            public void setChat_room_id(String chat_room_id) {
                this.chat_room_id = chat_room_id;
            }

            public String getAv_room_id() {
                return av_room_id;
            }

            public void setAv_room_id(String av_room_id) {
                this.av_room_id = av_room_id;
            }

            public String getWatch_count() {
                return watch_count;
            }

            public void setWatch_count(String watch_count) {
                this.watch_count = watch_count;
            }

            public String getAdmire_count() {
                return admire_count;
            }

            public void setAdmire_count(String admire_count) {
                this.admire_count = admire_count;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLevelImg() {
                return levelImg;
            }

            public void setLevelImg(String levelImg) {
                this.levelImg = levelImg;
            }

            public int getUserLove() {
                return userLove;
            }

            /**
             * Mutable, so follow state can be updated in place after a follow request without
             * fetching the list again.
             */
            public void setUserLove(int userLove) {
                this.userLove = userLove;
            }
        }
    }
}
