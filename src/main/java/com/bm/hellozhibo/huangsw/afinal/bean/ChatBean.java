/*
 * Carries one chat payload as two strings: a type code and the content it qualifies.
 */
package com.bm.hellozhibo.huangsw.afinal.bean;

/**
 * 聊天内容：类型（"1"文字）和内容
 */
public class ChatBean {

    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
