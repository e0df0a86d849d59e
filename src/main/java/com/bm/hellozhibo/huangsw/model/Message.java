/*
 * Base for chat rows. Subclasses set the wrapped TIMMessage in their constructors and implement
 * getSummary and showMessage. This class decides from timestamps whether a row shows its time, and
 * picks the left or right bubble by sender.
 */
package com.bm.hellozhibo.huangsw.model;

import android.content.Context;
import android.widget.FrameLayout;

import com.bm.hellozhibo.huangsw.adapters.ChatAdapter;
import com.tencent.TIMMessage;

/**
 * 聊天消息基类：包装一条TIMMessage，负责在聊天气泡中显示和给出会话列表摘要
 */
public abstract class Message {

    /** 与上一条消息相隔超过此秒数时显示时间 */
    private static final long TIME_GAP = 300;

    /**
     * Set by every subclass constructor; the methods here assume it is non-null.
     */
    protected TIMMessage message;

    private boolean hasTime;

    public TIMMessage getMessage() {
        return message;
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public boolean hasTime() {
        return hasTime;
    }

    /**
     * 是否显示时间：没有上一条消息，或与上一条相隔超过5分钟
     *
     * @param prev 上一条消息，可为null
     */
    public void setHasTime(TIMMessage prev) {
        // Timestamps are in seconds. Example: previous at 1000 and this at 1301 differ by 301 >
        // 300, so the time is shown; at 1300 the gap is exactly 300 and it is not.
        hasTime = prev == null || message.timestamp() - prev.timestamp() > TIME_GAP;
    }

    /** 会话列表中显示的摘要 */
    public abstract String getSummary();

    /** 在聊天气泡中显示消息内容 */
    public abstract void showMessage(ChatAdapter.ViewHolder viewHolder, Context context);

    /** 清空两侧气泡，返回本条消息所在一侧的气泡 */
    protected FrameLayout getBubbleView(ChatAdapter.ViewHolder viewHolder) {
        // Both sides are emptied so that content from an earlier bind of the same holder cannot
        // remain, and only one side holds this message.
        viewHolder.flLeftBubble.removeAllViews();
        viewHolder.flRightBubble.removeAllViews();
        return isSelf() ? viewHolder.flRightBubble : viewHolder.flLeftBubble;
    }
}
