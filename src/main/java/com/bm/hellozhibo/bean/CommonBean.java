/*
 * Minimal reply shape for responses that carry only status and msg; it does no checking, so
 * callers test status themselves.
 */
package com.bm.hellozhibo.bean;

/**
 * 通用返回结果：只有状态和提示信息
 * status 是字符串，用 "0".equals 判断成功
 */
public class CommonBean {

    private String status;//"0" 成功
    private String msg;//提示信息

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
