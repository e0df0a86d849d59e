/*
 * Stand-in for com.tencent.av.sdk.AVContext (Tencent AV SDK), which no registry serves: the AV engine's
 * context; here it only holds the audio control of the (simulated) audio device and the video control of
 * the (simulated) camera.
 */
package com.tencent.av.sdk;

public class AVContext {

    private final AVAudioCtrl audioCtrl = new AVAudioCtrl();
    private final AVVideoCtrl videoCtrl = new AVVideoCtrl();

    public AVAudioCtrl getAudioCtrl() {
        return audioCtrl;
    }

    public AVVideoCtrl getVideoCtrl() {
        return videoCtrl;
    }
}
