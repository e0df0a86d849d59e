package com.bm.hellozhibo.huangsw.afinal.bean;

/**
 * 回放观众信息
 */
public class MemberInfoBean {

}
