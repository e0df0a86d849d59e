/*
 * Declares the two danmaku actions: adding one entity and polling the next.
 */
package com.bm.hellozhibo.huangsw.danmu.DanmuBase;

public interface DanmakuActionInter {
    void pollDanmu();
    void addDanmu(DanmakuEntity danmu);
}
