/*
 * Receives a result code, latitude, longitude and address after a location upload.
 */
package com.bm.hellozhibo.presenters.viewinface;

/**
 * 定位上传成功后UI接口
 */

public interface LocationView extends MvpView{
    void onLocationChanged(int code, double lat, double lon, String addr);
}
