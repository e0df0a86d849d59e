/*
 * Stand-in for com.tencent.av.sdk.AVAudioCtrl (Tencent AV SDK), which no registry serves. A plain
 * audio device without real audio: it keeps the mic/speaker switches, the volume, the audio data
 * formats, volumes and callbacks per source type, and the background music ("伴奏") the host plays into
 * the room (startAccompany/stopAccompany/getAccompanyPath). Results: 0 = AV_OK, 1004 = invalid argument.
 */
package com.tencent.av.sdk;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AVAudioCtrl {

    public static final int AV_OK = 0;
    public static final int AV_ERR_INVALID_ARGUMENT = 1004;
    public static final int OUTPUT_MODE_HEADSET = 0;
    public static final int OUTPUT_MODE_SPEAKER = 1;
    /** Source types: mic, mixed into what is sent, sent, mixed into what is played, played, net stream, voice processing. */
    private static final int SOURCE_TYPE_COUNT = 7;

    public static class AudioFrameDesc {
        public int sampleRate = 16000;
        public int channelNum = 1;
        public int bits = 16;
        public int srcTye;
    }

    /** One block of PCM data of a source. */
    public static class AudioFrame {
        public AudioFrameDesc desc;
        public byte[] data;
        public int dataLen;
    }

    public static class RegistAudioDataCompleteCallback {
        /** Called for each frame of the registered source; returns AV_OK. */
        protected int onComplete(AudioFrame audioFrame, int srcType) {
            return AV_OK;
        }
    }

    private boolean micEnabled, speakerEnabled;
    private int volume = 100;
    private final Map<Integer, AudioFrameDesc> formats = new HashMap<>();
    private final Map<Integer, Float> volumes = new HashMap<>();
    private final Map<Integer, RegistAudioDataCompleteCallback> callbacks = new HashMap<>();
    private String accompanyPath;

    public AVAudioCtrl() {
    }

    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean enableSpeaker(boolean enable) {
        speakerEnabled = enable;
        return true;
    }

    public int getVolume() {
        return volume;
    }

    /** Loudness of the captured sound, 0-100: there is no capture device, so silence. */
    public int getDynamicVolume() {
        return 0;
    }

    public int getAudioOutputMode() {
        return OUTPUT_MODE_SPEAKER;
    }

    public String getQualityTips() {
        return "mic:" + (micEnabled ? "on" : "off") + " speaker:" + (speakerEnabled ? "on" : "off")
                + " volume:" + volume + " accompany:" + (accompanyPath == null ? "none" : accompanyPath);
    }

    public boolean setAudioDataFormat(int srcType, AudioFrameDesc desc) {
        if (!validSource(srcType) || desc == null) return false;
        formats.put(srcType, desc);
        return true;
    }

    public AudioFrameDesc getAudioDataFormat(int srcType) {
        AudioFrameDesc desc = formats.get(srcType);
        if (desc == null && validSource(srcType)) {
            desc = new AudioFrameDesc();
            desc.srcTye = srcType;
        }
        return desc;
    }

    public int setAudioDataVolume(int srcType, float volume) {
        if (!validSource(srcType) || volume < 0) return AV_ERR_INVALID_ARGUMENT;
        volumes.put(srcType, volume);
        return AV_OK;
    }

    public float getAudioDataVolume(int srcType) {
        Float v = volumes.get(srcType);
        return v == null ? 1.0f : v;
    }

    public int registAudioDataCallback(int srcType, RegistAudioDataCompleteCallback callback) {
        if (!validSource(srcType) || callback == null) return AV_ERR_INVALID_ARGUMENT;
        callbacks.put(srcType, callback);
        return AV_OK;
    }

    public int unregistAudioDataCallback(int srcType) {
        return callbacks.remove(srcType) != null ? AV_OK : AV_ERR_INVALID_ARGUMENT;
    }

    /** Starts playing a music file into the room (replacing the one playing); false if the file is unreadable. */
    public boolean startAccompany(String filePath) {
        if (filePath == null || !new File(filePath).canRead()) return false;
        accompanyPath = filePath;
        return true;
    }

    public void stopAccompany() {
        accompanyPath = null;
    }

    /** The music file playing into the room, or null. */
    public String getAccompanyPath() {
        return accompanyPath;
    }

    private static boolean validSource(int srcType) {
        return srcType >= 0 && srcType < SOURCE_TYPE_COUNT;
    }
}
