/*
 * Stand-in for com.tencent.android.tpush.XGPushClickedResult (Tencent XG push), which no registry
 * serves: a notification the user tapped, with the activity it opens.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult {

    private final String activityName, title, content, customContent;

    XGPushClickedResult(String activityName, String title, String content, String customContent) {
        this.activityName = activityName;
        this.title = title;
        this.content = content;
        this.customContent = customContent;
    }

    public String getActivityName() {
        return activityName;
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
