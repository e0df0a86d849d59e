package com.bm.hellozhibo.levin;

/**
 * 黑名单列表，结构与我的关注列表相同
 */
public class BlackListBean extends CaresBean {
}
