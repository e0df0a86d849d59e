/*
 * Stand-in for com.tencent.android.tpush.XGPushClickedResult (Tencent XG push), which no registry
 * serves: a notification the user tapped, with the activity it opens.
 * Title, content and custom content come from XGPushTextMessage.
 */
package com.tencent.android.tpush;

public class XGPushClickedResult extends XGPushTextMessage {

    private final String activityName;

    XGPushClickedResult(String activityName, String title, String content, String customContent) {
        super(title, content, customContent);
        this.activityName = activityName;
    }

    public String getActivityName() {
        return activityName;
    }
}
