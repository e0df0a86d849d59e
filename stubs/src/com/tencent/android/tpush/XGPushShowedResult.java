/*
 * Stand-in for com.tencent.android.tpush.XGPushShowedResult (Tencent XG push), which no registry
 * serves: a notification that was shown, with the activity it opens.
 */
package com.tencent.android.tpush;

public class XGPushShowedResult {

    private final String activity, title, content, customContent;

    XGPushShowedResult(String activity, String title, String content, String customContent) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getActivity() {
        return activity;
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
