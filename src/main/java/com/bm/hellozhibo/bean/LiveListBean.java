/*
 * Plain data holder for one live room as the server lists it, read by LiveShowAdapter for display
 * and follow actions. Every field is a string except userLove, so numeric and time values need
 * parsing by the caller.
 */
package com.bm.hellozhibo.bean;

/**
 * 直播间列表项，所有字段都是字符串
 * av_room_id、watch_count、admire_count 可转成 int
 */
public class LiveListBean {

    /**
     * LiveShowAdapter shows an empty or null address as live_unknown and otherwise limits it to 9
     * with getLimitString.
     */
    private String address;
    private String admire_count;
    private String av_room_id;
    private String chat_room_id;
    /**
     * When this is empty, LiveShowAdapter uses host_avatar as the cover instead.
     */
    private String cover;
    private String create_time;
    private String host_avatar;
    /**
     * Used as the follow target (toUserId), as the user-page extra, and as the name fallback when
     * host_username is empty.
     */
    private String host_uid;
    private String host_username;
    private String id;
    private String latitude;
    private String longitude;
    private String status;
    private String time_span;
    /**
     * Empty or null titles are shown as an empty string.
     */
    private String title;
    /**
     * Shown verbatim in the list; parse it with Integer.parseInt only after checking that it is
     * non-null.
     */
    private String watch_count;
    private String userLeveId;
    /**
     * The default 0 reads as not followed. LiveShowAdapter flips it to 1 or 0 after a successful
     * follow or unfollow, while LiveCareAdapter ignores it.
     */
    private int userLove;//0 未关注 1 已关注

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdmire_count() {
        return admire_count;
    }

    public void setAdmire_count(String admire_count) {
        this.admire_count = admire_count;
    }

    public String getAv_room_id() {
        return av_room_id;
    }

    public void setAv_room_id(String av_room_id) {
        this.av_room_id = av_room_id;
    }

    public String getChat_room_id() {
        return chat_room_id;
    }

    public void setChat_room_id(String chat_room_id) {
        this.chat_room_id = chat_room_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getHost_avatar() {
        return host_avatar;
    }

    public void setHost_avatar(String host_avatar) {
        this.host_avatar = host_avatar;
    }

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime_span() {
        return time_span;
    }

    public void setTime_span(String time_span) {
        this.time_span = time_span;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWatch_count() {
        return watch_count;
    }

    public void setWatch_count(String watch_count) {
        this.watch_count = watch_count;
    }

    public String getUserLeveId() {
        return userLeveId;
    }

    public void setUserLeveId(String userLeveId) {
        this.userLeveId = userLeveId;
    }

    /**
     * Read by LiveShowAdapter.isFollowed, which treats only 1 as followed.
     */
    public int getUserLove() {
        return userLove;
    }

    /**
     * Called from the follow response callback, so it runs after the request returns; the list is
     * refreshed afterwards.
     */
    public void setUserLove(int userLove) {
        this.userLove = userLove;
    }
}
