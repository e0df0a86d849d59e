/*
 * Shows a chat as TIMMessage rows. MessageFactory turns each message into a Message, whose summary
 * EmojiUtil renders with emoji images. The text is aligned right for the user's own messages and
 * left for others.
 */
package com.bm.hellozhibo.huangsw.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.model.Message;
import com.bm.hellozhibo.huangsw.model.MessageFactory;
import com.bm.hellozhibo.huangsw.utils.EmojiUtil;
import com.tencent.TIMMessage;

import java.io.IOException;
import java.util.List;

/**
 * 简单聊天列表：每行一条消息的摘要，自己的靠右
 */
public class PersonChatAdapter extends BaseAdapter {

    private Context mContext;
    private List<TIMMessage> list;

    public PersonChatAdapter(Context context, List<TIMMessage> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TIMMessage getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_person_chat, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.tv_person_chat_content);
        TIMMessage msg = list.get(position);
        Message message = MessageFactory.getMessage(msg);
        // MessageFactory may return null for a message it does not map; such rows show an empty
        // summary instead of failing.
        String summary = message == null ? "" : message.getSummary();
        try {
            tv.setText(EmojiUtil.handlerEmojiText(summary, mContext));
        } catch (IOException e) {
            tv.setText(summary);
        }
        // Gravity is set on every bind because a recycled row may still carry the other side's
        // alignment.
        tv.setGravity(msg.isSelf() ? Gravity.RIGHT : Gravity.LEFT);
        return convertView;
    }
}
