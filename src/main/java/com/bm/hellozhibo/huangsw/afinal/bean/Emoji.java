/*
 * Pairs an image resource id with the code string written into text; imageUri holds an int
 * resource id, not a URI.
 */
package com.bm.hellozhibo.huangsw.afinal.bean;

/**
 * 表情：图片资源和写入文本的编码（如"[表情1]"）
 */
public class Emoji {

    private int imageUri;
    private String content;

    public int getImageUri() {
        return imageUri;
    }

    public void setImageUri(int imageUri) {
        this.imageUri = imageUri;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
