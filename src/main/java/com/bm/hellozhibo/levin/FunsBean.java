package com.bm.hellozhibo.levin;

/**
 * 粉丝列表，结构与我的关注列表相同
 */
public class FunsBean extends CaresBean {
}
