/*
 * Plain holder with a boolean attention flag, which defaults to false, and two Strings, username
 * and hMoney, stored unchanged.
 */
package com.bm.hellozhibo.huangsw.afinal.bean;

public class FriendBean {
    private boolean isAttention;
    private String username;
    private String hMoney;

    public boolean isAttention() {
        return isAttention;
    }

    public void setIsAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String gethMoney() {
        return hMoney;
    }

    public void sethMoney(String hMoney) {
        this.hMoney = hMoney;
    }
}
