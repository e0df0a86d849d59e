/*
 * Describes one gift sent in a live room for the gift animation: the sender's id, the count and
 * the animated image address. num stays 0 until it is set.
 */
package com.bm.hellozhibo.huangsw.gift;

/**
 * 直播间送出的一个礼物，用来播放礼物动画
 */
public class GiftVo {

    private String userId;//送礼人id
    private int num;//数量
    private String gifImg;//礼物动图地址

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getGifImg() {
        return gifImg;
    }

    public void setGifImg(String gifImg) {
        this.gifImg = gifImg;
    }
}
