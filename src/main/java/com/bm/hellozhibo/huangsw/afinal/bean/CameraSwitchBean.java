/*
 * Holds three camera switches as plain booleans: front camera, beauty and flash. Each defaults to
 * false, and the setters store values with no checks or side effects.
 */
package com.bm.hellozhibo.huangsw.afinal.bean;

public class CameraSwitchBean {
    private boolean isFrontCamera;//相机
    private boolean isBeauty;//美颜
    private boolean isLight;//闪光灯

    public boolean isBeauty() {
        return isBeauty;
    }

    public void setIsBeauty(boolean isBeauty) {
        this.isBeauty = isBeauty;
    }

    public boolean isFrontCamera() {
        return isFrontCamera;
    }

    public void setIsFrontCamera(boolean isFrontCamera) {
        this.isFrontCamera = isFrontCamera;
    }

    public boolean isLight() {
        return isLight;
    }

    public void setIsLight(boolean isLight) {
        this.isLight = isLight;
    }
}
