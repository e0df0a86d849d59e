/*
 * Binds one IM conversation to a ChatView. The constructor looks up the conversation by type and
 * peer, start subscribes to MessageEvent and loads the latest history, and stop unsubscribes. A
 * sent message is pushed to MessageEvent right away, and null is pushed again when the result
 * arrives. update shows every null or same-conversation message and marks the conversation read.
 * start and stop must be paired, or the presenter stays registered with the MessageEvent
 * singleton.
 */
package com.bm.hellozhibo.presenters;

import com.bm.hellozhibo.huangsw.event.MessageEvent;
import com.bm.hellozhibo.views.customviews.ChatView;
import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMValueCallBack;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 聊天界面逻辑：收发一个会话的消息，加载历史
 */
public class ChatPresenter implements Observer {

    private static final String TAG = "ChatPresenter";
    //每次加载的历史消息条数
    private static final int LAST_MESSAGE_NUM = 20;

    private ChatView view;
    private TIMConversation conversation;
    /**
     * Blocks overlapping history requests. It is cleared in both callbacks.
     */
    private boolean isGetingMessage = false;

    public ChatPresenter(ChatView view, String identify, TIMConversationType type) {
        this.view = view;
        conversation = TIMManager.getInstance().getConversation(type, identify);
    }

    /**
     * 开始接收本会话的新消息，并加载最近的历史消息
     */
    public void start() {
        MessageEvent.getInstance().addObserver(this);
        getMessage(null);
    }

    /**
     * 停止接收新消息
     */
    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
    }

    /**
     * 发送消息：发送中的消息马上显示在聊天界面和会话列表，发送结果到达后刷新
     */
    public void sendMessage(final TIMMessage message) {
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                view.onSendMessageFail(code, desc, message);
                // Pushing null makes update call view.showMessage(null) and mark the conversation
                // read.
                MessageEvent.getInstance().onNewMessage(null);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                view.onSendMessageSuccess(msg);
                MessageEvent.getInstance().onNewMessage(null);
            }
        });
        // Runs right after the send is started, so the pending message reaches observers, this
        // presenter included, without waiting for the result.
        MessageEvent.getInstance().onNewMessage(message);
    }

    /**
     * 加载比message更早的历史消息（null为最新的），按新到旧交给界面
     */
    public void getMessage(TIMMessage message) {
        if (isGetingMessage) {
            // A second call while a load is running is dropped, not queued, so the caller must ask
            // again after showMessage.
            return;
        }
        isGetingMessage = true;
        conversation.getMessage(LAST_MESSAGE_NUM, message, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int code, String desc) {
                isGetingMessage = false;
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                isGetingMessage = false;
                view.showMessage(timMessages);
            }
        });
    }

    /**
     * 本会话的消息设为已读
     */
    public void readMessages() {
        conversation.setReadMessage();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            // The cast assumes MessageEvent passes only a TIMMessage or null.
            TIMMessage msg = (TIMMessage) data;
            // null只刷新界面；属于本会话的消息显示出来并设为已读
            if (msg == null || (msg.getConversation().getType() == conversation.getType()
                    && msg.getConversation().getPeer().equals(conversation.getPeer()))) {
                view.showMessage(msg);
                readMessages();
            }
        }
    }
}
