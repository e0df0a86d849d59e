/*
 * Stand-in for com.tencent.android.tpush.XGPushTextMessage (Tencent XG push), which no registry serves:
 * a pass-through ("透传") message.
 */
package com.tencent.android.tpush;

public class XGPushTextMessage {

    private final String title, content, customContent;

    XGPushTextMessage(String title, String content, String customContent) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }
}
