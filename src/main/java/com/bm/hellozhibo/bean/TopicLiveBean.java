package com.bm.hellozhibo.bean;

/**
 * 话题下的直播列表（Gson），结构与筛选的直播列表相同
 */
public class TopicLiveBean extends FilterLiveListBean {
}
