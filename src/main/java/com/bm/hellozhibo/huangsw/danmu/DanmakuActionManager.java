/*
 * Queues bullet comments and hands them to idle channels. addDanmu enqueues and then calls
 * pollDanmu, and each channel calls pollDanmu again when its animation ends. Channels are scanned
 * in registration order, so the first idle channel gets the oldest queued item.
 */
package com.bm.hellozhibo.huangsw.danmu;

import com.bm.hellozhibo.huangsw.danmu.DanmuBase.DanmakuActionInter;
import com.bm.hellozhibo.huangsw.danmu.DanmuBase.DanmakuEntity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 弹幕排队：新弹幕入队，有空闲轨道就取出来播放
 */
public class DanmakuActionManager implements DanmakuActionInter {
    private final List<DanmakuChannel> channels = new ArrayList<>();
    private final LinkedList<DanmakuEntity> queue = new LinkedList<>();

    public void addChannel(DanmakuChannel channel) {
        // The back reference lets the channel pull the next item itself when it finishes.
        channel.setDanmakuActionManager(this);
        channels.add(channel);
    }

    @Override
    public void addDanmu(DanmakuEntity danmu) {
        queue.add(danmu);
        pollDanmu();
    }

    @Override
    public void pollDanmu() {
        for (DanmakuChannel channel : channels) {
            if (queue.isEmpty()) {
                return;
            }
            if (!channel.isRunning()) {
                // poll removes the head of the queue, so each item plays on exactly one channel.
                channel.setDanmakuEntity(queue.poll());
                channel.startAnimation();
            }
        }
    }
}
