/*
 * Stand-in for com.tencent.android.tpush.XGPushBaseReceiver (Tencent XG push), which no registry serves.
 * A BroadcastReceiver that turns the push service's broadcasts into callbacks:
 *   ACTION_PUSH_MESSAGE                      -> onTextMessage (extras EXTRA_TITLE, EXTRA_CONTENT, EXTRA_CUSTOM_CONTENT)
 *   ACTION_FEEDBACK with EXTRA_FEEDBACK_TYPE -> TYPE_REGISTER: onRegisterResult (EXTRA_ERROR_CODE, EXTRA_ACCESS_ID, EXTRA_ACCOUNT, EXTRA_TOKEN)
 *                                              TYPE_UNREGISTER: onUnregisterResult (EXTRA_ERROR_CODE)
 *                                              TYPE_SET_TAG / TYPE_DELETE_TAG: onSetTagResult / onDeleteTagResult (EXTRA_ERROR_CODE, EXTRA_TAG)
 *                                              TYPE_NOTIFICATION_CLICKED: onNotifactionClickedResult (EXTRA_ACTIVITY, title, content, custom content)
 *                                              TYPE_NOTIFICATION_SHOWED: onNotifactionShowedResult (same extras)
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
    public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";

    public static final String EXTRA_FEEDBACK_TYPE = "TPUSH.FEEDBACK";
    public static final String EXTRA_ERROR_CODE = "TPUSH.ERRORCODE";
    public static final String EXTRA_ACCESS_ID = "accessId";
    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_TAG = "tagName";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_ACTIVITY = "activity";

    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_UNREGISTER = 2;
    public static final int TYPE_SET_TAG = 3;
    public static final int TYPE_DELETE_TAG = 4;
    public static final int TYPE_NOTIFICATION_CLICKED = 5;
    public static final int TYPE_NOTIFICATION_SHOWED = 6;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra(EXTRA_TITLE);
        String content = intent.getStringExtra(EXTRA_CONTENT);
        String custom = intent.getStringExtra(EXTRA_CUSTOM_CONTENT);
        String activity = intent.getStringExtra(EXTRA_ACTIVITY);
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        if (ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            onTextMessage(context, new XGPushTextMessage(title, content, custom));
        } else if (ACTION_FEEDBACK.equals(intent.getAction())) {
            switch (intent.getIntExtra(EXTRA_FEEDBACK_TYPE, 0)) {
                case TYPE_REGISTER:
                    onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getLongExtra(EXTRA_ACCESS_ID, 0),
                            intent.getStringExtra(EXTRA_ACCOUNT), intent.getStringExtra(EXTRA_TOKEN)));
                    break;
                case TYPE_UNREGISTER:
                    onUnregisterResult(context, errorCode);
                    break;
                case TYPE_SET_TAG:
                    onSetTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG));
                    break;
                case TYPE_DELETE_TAG:
                    onDeleteTagResult(context, errorCode, intent.getStringExtra(EXTRA_TAG));
                    break;
                case TYPE_NOTIFICATION_CLICKED:
                    onNotifactionClickedResult(context, new XGPushClickedResult(activity, title, content, custom));
                    break;
                case TYPE_NOTIFICATION_SHOWED:
                    onNotifactionShowedResult(context, new XGPushShowedResult(activity, title, content, custom));
                    break;
            }
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);
}
