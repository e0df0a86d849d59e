/*
 * Builds an AVAudioCtrl audio format from what WaveFileReader reports for filePath: sample rate,
 * channel count and bits per sample, with srcTye set to 1. It applies that format under type 1 on
 * a new AVAudioCtrl and registers a type-1 callback whose onComplete returns the base result
 * unchanged.
 */
package com.bm.hellozhibo.utils;

import com.tencent.av.sdk.AVAudioCtrl;

public class LevinAudioUtils {

    private String filePath;
    private int posion = 0;
    private Object obj = new Object();

    private WaveFileReader mReader = null;

    private void readAndSetConfigArgument() {
        mReader = new WaveFileReader(filePath);
        AVAudioCtrl.AudioFrameDesc audioFrameDesc = new AVAudioCtrl.AudioFrameDesc();
        audioFrameDesc.sampleRate = mReader.getSampleRate();
        audioFrameDesc.channelNum = mReader.getNumChannels();
        audioFrameDesc.bits = mReader.getBitPerSample();
        audioFrameDesc.srcTye = 1;
        AVAudioCtrl avAudioCtrl = new AVAudioCtrl();
        avAudioCtrl.setAudioDataFormat(1, audioFrameDesc);
        avAudioCtrl.registAudioDataCallback(1,
                new AVAudioCtrl.RegistAudioDataCompleteCallback() {
                    @Override
                    protected int onComplete(AVAudioCtrl.AudioFrame audioFrame, int index) {
                        return super.onComplete(audioFrame, index);
                    }
                });
    }

}
