/*
 * Lets a danmaku channel start its animation; the interface constant mEntity is always null.
 */
package com.bm.hellozhibo.huangsw.danmu.DanmuBase;

public interface DanmakuChannelInter {
    DanmakuEntity mEntity = null;
    void startAnimation();
}
