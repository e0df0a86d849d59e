/*
 * Wraps the audio control of the shared AV context so presenters reach microphone, speaker, volume
 * and audio-data calls through one object. Each public method forwards its arguments to that
 * control and returns its result unchanged. The one instance is built when the class loads, and
 * the control is taken at that moment. regist attaches a callback that accepts frames but does
 * nothing with them.
 */
package com.bm.hellozhibo.presenters;

import com.bm.hellozhibo.avcontrollers.QavsdkControl;
import com.tencent.av.sdk.AVAudioCtrl;

public class AudioHelper {

    /**
     * Eager initialisation runs the constructor on first use of the class, so QavsdkControl must
     * already hold a context by then.
     */
    private static AudioHelper instance = new AudioHelper();

    /**
     * Fetched once in the constructor; later changes to the context's audio control are not seen
     * here.
     */
    private AVAudioCtrl anAudioCtrl;

    public AudioHelper(){
        anAudioCtrl = QavsdkControl.getInstance().getAVContext().getAudioCtrl();
    }

    public static AudioHelper getInstance(){
        return instance;
    }

    public boolean enableMic(boolean enable){
        return anAudioCtrl.enableMic(enable);
    }

    public boolean enableSpeaker(boolean enable){
        return anAudioCtrl.enableSpeaker(enable);
    }

    public AVAudioCtrl.AudioFrameDesc getAudioDataFormat(int src_type){
        return anAudioCtrl.getAudioDataFormat(src_type);
    }

    public float getAudioDataVolume(int src_type){
        return anAudioCtrl.getAudioDataVolume(src_type);
    }

    public int getAudioOutputMode(){
        return anAudioCtrl.getAudioOutputMode();
    }

    public int getDynamicVolume(){
        return anAudioCtrl.getDynamicVolume();
    }

    public String getQualityTips(){
        return anAudioCtrl.getQualityTips();
    }

    public int getVolume(){
        return anAudioCtrl.getVolume();
    }

    public int registAudioDataCallback(int src_type, AVAudioCtrl.RegistAudioDataCompleteCallback javacallback){
        return anAudioCtrl.registAudioDataCallback(src_type,javacallback);
    }

    public int unregistAudioDataCallback(int src_type){
        return anAudioCtrl.unregistAudioDataCallback(src_type);
    }

    public boolean setAudioDataFormat(int src_type, AVAudioCtrl.AudioFrameDesc audio_desc){
        return anAudioCtrl.setAudioDataFormat(src_type,audio_desc);
    }

    public int setAudioDataVolume(int src_type, float volume){
        return anAudioCtrl.setAudioDataVolume(src_type,volume);
    }

    private void getAudio(){

    }

    public void regist(){
        // Registers for source type 1; each delivered frame is ignored and the callback reports 0.
        anAudioCtrl.registAudioDataCallback(1, new AVAudioCtrl.RegistAudioDataCompleteCallback() {
            @Override
            protected int onComplete(AVAudioCtrl.AudioFrame audioFrame, int i) {
                return 0;
            }
        });

    }

}
