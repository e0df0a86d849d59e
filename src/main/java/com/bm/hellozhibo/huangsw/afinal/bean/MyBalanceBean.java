/*
 * Maps the balance response: status and message strings plus the balance. The balance is kept as
 * text, for example "12.5", and has to be parsed to a double before any arithmetic.
 */
package com.bm.hellozhibo.huangsw.afinal.bean;

/**
 * 我的余额（fastjson）
 * balance 是可转成 double 的字符串
 */
public class MyBalanceBean {

    private String status;//"0" 成功
    private String msg;//提示信息
    private String balance;//余额（H票）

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

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
