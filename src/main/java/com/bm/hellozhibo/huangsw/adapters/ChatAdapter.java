/*
 * Renders each chat Message as a row that shows either the left or the right half of one shared
 * layout, with an optional time header, the sender's avatar and, for the user's own messages, a
 * sending or failed label. Rows are recycled through a ViewHolder kept in the view tag. After the
 * shared parts are set, the Message fills its own bubble through showMessage.
 */
package com.bm.hellozhibo.huangsw.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.model.Message;
import com.bm.hellozhibo.utils.TimeUtil;
import com.bumptech.glide.Glide;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageStatus;

import java.util.List;

/**
 * 聊天列表：对方的消息在左，自己的在右；头像地址取自TIMMessage的customStr
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    private int resourceId;

    public ChatAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates the row and looks up child views only for new rows; recycled rows reuse the
        // holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Message data = getItem(position);
        TIMMessage msg = data.getMessage();
        // Visibility is set on every call because a recycled row may still show the previous
        // message's time.
        viewHolder.tvTime.setVisibility(data.hasTime() ? View.VISIBLE : View.GONE);
        viewHolder.tvTime.setText(TimeUtil.getChatTimeStr(msg.timestamp()));
        boolean self = data.isSelf();
        viewHolder.llLeft.setVisibility(self ? View.GONE : View.VISIBLE);
        viewHolder.llRight.setVisibility(self ? View.VISIBLE : View.GONE);
        // Only the avatar on the visible side is loaded; the hidden side keeps whatever it had.
        ImageView avatar = self ? viewHolder.imgRightAvatar : viewHolder.imgLeftAvatar;
        String url = msg.getCustomStr();
        if (TextUtils.isEmpty(url)) {
            // Clearing cancels any Glide load still pending for the recycled row, which would
            // otherwise replace the default avatar when it finished.
            Glide.clear(avatar);
            avatar.setImageResource(R.drawable.default_avatar);
        } else {
            Glide.with(getContext()).load(url).placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar).into(avatar);
        }
        // 自己的消息显示发送状态
        if (self && msg.status() == TIMMessageStatus.Sending) {
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText(R.string.chat_sending);
        } else if (self && msg.status() == TIMMessageStatus.SendFail) {
            viewHolder.tvStatus.setVisibility(View.VISIBLE);
            viewHolder.tvStatus.setText(R.string.chat_send_fail);
        } else {
            // Resets the label for incoming messages and for own messages in any other status,
            // since the row may have shown a status before.
            viewHolder.tvStatus.setVisibility(View.GONE);
        }
        // Runs last so the message fills its bubble only after the shared parts are set.
        data.showMessage(viewHolder, getContext());
        return convertView;
    }

    public static class ViewHolder {
        public TextView tvTime;
        public LinearLayout llLeft;
        public LinearLayout llRight;
        public ImageView imgLeftAvatar;
        public ImageView imgRightAvatar;
        public FrameLayout flLeftBubble;
        public FrameLayout flRightBubble;
        public TextView tvStatus;

        /**
         * Finds every child once per inflated row; each id must exist in the layout passed to the
         * constructor.
         */
        ViewHolder(View view) {
            tvTime = (TextView) view.findViewById(R.id.tv_chat_time);
            llLeft = (LinearLayout) view.findViewById(R.id.ll_chat_left);
            llRight = (LinearLayout) view.findViewById(R.id.ll_chat_right);
            imgLeftAvatar = (ImageView) view.findViewById(R.id.img_chat_left_avatar);
            imgRightAvatar = (ImageView) view.findViewById(R.id.img_chat_right_avatar);
            flLeftBubble = (FrameLayout) view.findViewById(R.id.fl_chat_left_bubble);
            flRightBubble = (FrameLayout) view.findViewById(R.id.fl_chat_right_bubble);
            tvStatus = (TextView) view.findViewById(R.id.tv_chat_status);
        }
    }
}
