/*
 * Same two-field shape as CommonBean, kept as its own type for follow and unfollow replies.
 */
package com.bm.hellozhibo.bean;

/**
 * 关注 / 取消关注的结果
 */
public class FollowBean {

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
