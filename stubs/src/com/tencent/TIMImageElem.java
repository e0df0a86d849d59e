/*
 * Stand-in for the Tencent IM SDK (imsdk), which no registry serves: an image part of a message. The
 * image stays a local file path (nothing is uploaded); level 0 means the original, 1 a compressed copy.
 */
package com.tencent;

public class TIMImageElem extends TIMElem {
    private String path;
    private int level;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
