/*
 * Fills a chat list where each row is one conversation. A row shows a round bordered avatar, the
 * partner's name or identifier, the last message summary with emoji converted, the last message
 * time, and an unread badge. Each entry is cast to NomalConversation to read these values. Row
 * views are reused through a ButterKnife-bound ViewHolder kept in the view's tag.
 */
package com.bm.hellozhibo.huangsw.adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.afinal.bean.Conversation;
import com.bm.hellozhibo.huangsw.model.NomalConversation;
import com.bm.hellozhibo.huangsw.utils.EmojiUtil;
import com.bm.hellozhibo.utils.TimeUtil;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.util.List;

public class MyFriendAdapter extends BaseAdapter {

    private Context mContext;

    private List<Conversation> conversationList;

    public MyFriendAdapter(Context context, List<Conversation> conversationList) {
        this.mContext = context;
        this.conversationList = conversationList;
    }

    @Override
    public int getCount() {
        // The conversation list has to be non-null, since its size is read directly.
        return conversationList.size();
    }

    @Override
    public Conversation getItem(int position) {
        return conversationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A new row is inflated only when none can be recycled. The holder is kept in the tag so
        // later binds skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myfriend_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every element has to be a NomalConversation, or this cast throws ClassCastException
        // while the row is drawn.
        NomalConversation nomalConversation = (NomalConversation) conversationList.get(position);

        // The 5-pixel corner radius is overridden by setRoundAsCircle(true), so the avatar is
        // drawn as a circle with a 3-pixel #FFD500 border. These params are rebuilt on every bind.
        RoundingParams roundingParams = RoundingParams.fromCornersRadius(5f);
        roundingParams.setBorder(Color.parseColor("#FFD500"), 3.0f);
        roundingParams.setRoundAsCircle(true);
        viewHolder.roundimgMyfriendAvadar.getHierarchy().setRoundingParams(roundingParams);

        // The face URL is parsed into a Uri, and the drawee loads the image from it.
        viewHolder.roundimgMyfriendAvadar.setImageURI(Uri.parse(nomalConversation.getFaceUrl()));

        // When the name is null or empty, the conversation's identifier is shown instead.
        viewHolder.tvMyfriendUsername.setText(TextUtils.isEmpty(nomalConversation.getName()) ? nomalConversation.getIdentify() : nomalConversation.getName());
        // handlerEmojiText can throw IOException. If it does, the content view is left as it was,
        // which for a recycled row is the previous conversation's text.
        try {
            if (!TextUtils.isEmpty(nomalConversation.getLastMessageSummary())) {
                viewHolder.tvMyfriendContent.setText(EmojiUtil.handlerEmojiText(nomalConversation.getLastMessageSummary(), mContext));
            } else {
                // An empty last-message summary is shown as the gift placeholder text.
                viewHolder.tvMyfriendContent.setText("[送了一个礼物]");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        // TimeUtil.getTimeStr turns the last message time into the displayed string.
        viewHolder.tvMyfrinedLasttime.setText(TimeUtil.getTimeStr(nomalConversation.getLastMessageTime()));

        // For example, 5 unread shows "5", 150 shows "99+", and 0 or fewer hides the badge with
        // GONE so it takes no space.
        if (nomalConversation.getUnreadNum() > 0) {
            viewHolder.tvMyfrinedUnReadNum.setVisibility(View.VISIBLE);
            if (nomalConversation.getUnreadNum() > 99) {
                viewHolder.tvMyfrinedUnReadNum.setText("99+");
            } else {
                viewHolder.tvMyfrinedUnReadNum.setText(nomalConversation.getUnreadNum() + "");
            }
        } else {
            viewHolder.tvMyfrinedUnReadNum.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds one row's views once ButterKnife has bound them from the inflated layout.
     */
    static class ViewHolder {
        @Bind(R.id.roundimg_myfriend_avadar)
        SimpleDraweeView roundimgMyfriendAvadar;
        @Bind(R.id.tv_myfriend_username)
        TextView tvMyfriendUsername;
        @Bind(R.id.tv_myfriend_content)
        TextView tvMyfriendContent;
        @Bind(R.id.tv_myfrined_lasttime)
        TextView tvMyfrinedLasttime;
        @Bind(R.id.tv_myfrined_unreadnum)
        TextView tvMyfrinedUnReadNum;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
