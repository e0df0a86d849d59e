package com.bm.hellozhibo.model;

/**
 * 关注页的直播回放
 */
public class LiveReplayBean {
    public String liveTitle;//回放标题
    public String replayTime;//直播时长
    public String signature;//描述
    public String userHeader;//封面图片
    public String hostUid;//主播id
    public String address;//地址
}
