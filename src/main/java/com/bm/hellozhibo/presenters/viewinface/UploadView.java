/*
 * Upload callbacks: an int code during the upload, then a result code with a URL.
 */
package com.bm.hellozhibo.presenters.viewinface;

public interface UploadView {
    void onUploadProcess(int code);

    void onUploadResult(int code, String url);
}
