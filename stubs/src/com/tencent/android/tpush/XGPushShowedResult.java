/*
 * Stand-in for com.tencent.android.tpush.XGPushShowedResult (Tencent XG push), which no registry
 * serves: a notification that was shown, with the activity it opens.
 * Title, content and custom content come from XGPushTextMessage.
 */
package com.tencent.android.tpush;

public class XGPushShowedResult extends XGPushTextMessage {

    private final String activity;

    XGPushShowedResult(String activity, String title, String content, String customContent) {
        super(title, content, customContent);
        this.activity = activity;
    }

    public String getActivity() {
        return activity;
    }
}
