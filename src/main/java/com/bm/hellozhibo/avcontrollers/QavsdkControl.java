package com.bm.hellozhibo.avcontrollers;

import com.tencent.av.sdk.AVContext;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 音视频控制: 持有 AV 上下文 (音频设备和摄像头), 并记录当前直播间里有视频画面的成员.
 * The AV context exists from the start, so AudioHelper can read its audio control at class load.
 */
public class QavsdkControl {

    private static QavsdkControl instance;

    private final AVContext mAVContext = new AVContext();
    /** 有视频画面的成员 id */
    private final Set<String> mVideoIds = new LinkedHashSet<>();

    private QavsdkControl() {
    }

    public static synchronized QavsdkControl getInstance() {
        if (instance == null) {
            instance = new QavsdkControl();
        }
        return instance;
    }

    public AVContext getAVContext() {
        return mAVContext;
    }

    /**
     * 成员的视频画面开启或关闭
     */
    public synchronized void setRemoteHasVideo(boolean hasVideo, String identifier) {
        if (hasVideo) {
            mVideoIds.add(identifier);
        } else {
            mVideoIds.remove(identifier);
        }
    }

    /**
     * 该成员当前是否有视频画面
     */
    public synchronized boolean containIdView(String identifier) {
        return mVideoIds.contains(identifier);
    }

    /**
     * 退出房间时清空所有画面
     */
    public synchronized void clearVideoMembers() {
        mVideoIds.clear();
    }
}
