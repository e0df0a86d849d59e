/*
 * Stand-in for com.tencent.av.sdk.AVVideoCtrl (Tencent AV SDK), which no registry serves. A plain
 * camera device without real video: it keeps whether the camera is open, which camera (front or back)
 * is in use, the flash and the beauty filter. Switching the camera, the flash or the beauty filter
 * needs the camera open; closing the camera turns its flash off.
 */
package com.tencent.av.sdk;

public class AVVideoCtrl {

    public static final int FRONT_CAMERA = 0;
    public static final int BACK_CAMERA = 1;

    private boolean cameraOn, flashOn, beautyOn;
    private int camera = FRONT_CAMERA;

    public AVVideoCtrl() {
    }

    /** Opens the given camera, or closes the camera; false for an unknown camera. */
    public boolean enableCamera(int camera, boolean enable) {
        if (camera != FRONT_CAMERA && camera != BACK_CAMERA) return false;
        this.camera = camera;
        cameraOn = enable;
        if (!enable) flashOn = false;
        return true;
    }

    /** Switches the open camera to the given one; false when the camera is closed or unknown. */
    public boolean switchCamera(int camera) {
        return cameraOn && enableCamera(camera, true);
    }

    public boolean setFlash(boolean on) {
        if (!cameraOn) return false;
        flashOn = on;
        return true;
    }

    public boolean setBeauty(boolean on) {
        if (!cameraOn) return false;
        beautyOn = on;
        return true;
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public int getCamera() {
        return camera;
    }

    public boolean isFlashOn() {
        return flashOn;
    }

    public boolean isBeautyOn() {
        return beautyOn;
    }
}
