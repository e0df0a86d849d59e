/*
 * Plain holder of one danmaku's text, sender name and face image URL; the three-argument
 * constructor takes text before name.
 */
package com.bm.hellozhibo.huangsw.danmu.DanmuBase;

public class DanmakuEntity {
    public String name;
    public String text;
    public String faceUrl;

    public DanmakuEntity(String text,String name,String faceUrl){
        this.name= name;
        this.text = text;
        this.faceUrl = faceUrl;
    }
    public DanmakuEntity(){
    }
}
