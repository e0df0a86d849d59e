/*
 * Holds shared int codes used to pair a started screen with the result it sends back.
 */
package com.bm.hellozhibo.utils;

public class Contant {
    //1:我的收益提现输入密码的请求码；    11:输入密码的返回码
    public static final int MYEARNINGS_TO_TAKEOUT_INPUT_PWD_REQUEST_CODE = 1;
    public static final int MYEARNINGS_TO_TAKEOUT_INPUT_PWD_RESPONSE_CODE = 11;
}
