/*
 * Singleton that registers itself as the IM SDK's message listener the first time getInstance
 * runs. It republishes messages to java.util.Observable observers, splitting incoming batches so
 * each notification carries one TIMMessage. onNewMessage lets local code push a sent message, or
 * null, the same way.
 */
package com.bm.hellozhibo.huangsw.event;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;

import java.util.List;
import java.util.Observable;

/**
 * 新消息通知：接收IM的新消息，逐条通知观察者（参数为TIMMessage；null表示只刷新界面）
 */
public class MessageEvent extends Observable implements TIMMessageListener {

    private static MessageEvent instance;

    private MessageEvent() {
        //注册消息监听器
        TIMManager.getInstance().addMessageListener(this);
    }

    public static synchronized MessageEvent getInstance() {
        if (instance == null) {
            instance = new MessageEvent();
        }
        return instance;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (TIMMessage item : list) {
            // setChanged must come before each notifyObservers call, otherwise Observable skips
            // the notification.
            setChanged();
            notifyObservers(item);
        }
        return false;
    }

    /**
     * 本地发出的消息（或null刷新）也经此通知聊天界面和会话列表
     */
    public void onNewMessage(TIMMessage message) {
        setChanged();
        notifyObservers(message);
    }
}
