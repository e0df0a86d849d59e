/*
 * Plain holder for the summary shown when leaving a live room: title, viewer count, like count and
 * duration. The counts and the duration are kept as strings, so any number parsing or formatting
 * falls to the caller.
 */
package com.bm.hellozhibo.model;

/**
 * 退出直播间时的直播信息
 */
public class LiveInfoJson {

    private String title;
    private String watch_count;//观看人数
    private String admire_count;//点赞数
    private String time_span;//直播时长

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

    public String getAdmire_count() {
        return admire_count;
    }

    public void setAdmire_count(String admire_count) {
        this.admire_count = admire_count;
    }

    public String getTime_span() {
        return time_span;
    }

    public void setTime_span(String time_span) {
        this.time_span = time_span;
    }
}
