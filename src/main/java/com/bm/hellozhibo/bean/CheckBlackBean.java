/*
 * Two-field reply with no nested data: success is decided by the string status alone, and the
 * outcome is carried in msg.
 */
package com.bm.hellozhibo.bean;

/**
 * 查询冻结ID的结果，msg 直接显示给用户
 */
public class CheckBlackBean {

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
