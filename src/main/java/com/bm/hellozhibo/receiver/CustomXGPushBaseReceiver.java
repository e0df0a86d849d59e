/*
 * Receives push-service callbacks through XGPushBaseReceiver and only writes their details to the
 * log with LogUtil.e, keeping no state and changing nothing else. Registration results, text
 * messages, and notification click and display events are logged. Unregister results and tag set
 * or delete results are received but ignored.
 */
package com.bm.hellozhibo.receiver;

import android.content.Context;

import com.bm.hellozhibo.utils.LogUtil;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class CustomXGPushBaseReceiver extends XGPushBaseReceiver {

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        LogUtil.e(getClass().getName(),"------------------信鸽注册的接口--------------------");
        // The access id is numeric, so it is turned into a string before joining the log line;
        // errorCode is never checked, so every registration result is logged the same way.
        String xgpushRegisterResultAccesId = String.valueOf(message.getAccessId());
        String xgpushRegisterResultAccount = message.getAccount();
        String xgpushRegisterResultToken = message.getToken();
        LogUtil.e(getClass().getName(),"accessId:"+xgpushRegisterResultAccesId+
                "\naccount:"+xgpushRegisterResultAccount+
                "\ntoken:"+xgpushRegisterResultToken+
                "\n");
    }

    /**
     * Left empty, so the unregister error code is dropped; the two tag callbacks below likewise
     * discard their error code and tag name.
     */
    @Override
    public void onUnregisterResult(Context context, int errorCode) {

    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // The dashed line marks where each message's entry starts in the log, followed by its
        // content, custom key-value content and title.
        LogUtil.e(getClass().getName(),"-------------------------------------------------------------------------------------------------------------");
        LogUtil.e(getClass().getName(),"消息正文内容:"+message.getContent()+
                "\n消息自定义的内容key-value:"+message.getCustomContent()+
                "\n消息的标题:"+message.getTitle());
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        // Logs the target activity name, title, content and custom content of a clicked
        // notification, one field per line.
        LogUtil.e(getClass().getName(),"onNotifactionClickedResult---------------------------->"+
                        "\nActivityName:"+message.getActivityName()+
                        "\ntitle:"+message.getTitle() +
                        "\ncontent:"+message.getContent() +
                        "\ncustomContent:"+message.getCustomContent() +
                        "\n");
    }

    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
        // Skips logging when either the context or the message is null; the other callbacks have
        // no such guard.
        if (context == null | message == null)
            return;
        LogUtil.e(getClass().getName(),"-----------------------------onNotifactionShowedResult----------------"+
                "\nActivityName:"+message.getActivity()+
                "\ntitle:"+message.getTitle() +
                "\ncontent:"+message.getContent() +
                "\ncustomContent:"+message.getCustomContent() +
                "\n");
    }
}
