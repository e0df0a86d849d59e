/*
 * Feeds a ListView from the live list inside a TopicLiveBean, filling a recycled row per entry
 * with the host's picture, title, name, location, watch count and a follow toggle. Clicking the
 * follow label posts the current user id and the host id to a follow or unfollow address, chosen
 * by the entry's userLove flag. On a status of 0 the callback flips that flag on the same entry
 * object and calls notifyDataSetChanged, so getView redraws the label from the new value. fresh
 * swaps in a whole new bean and redraws.
 */
package com.bm.hellozhibo.chris.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.TopicLiveBean;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.JSONUtil;
import com.bm.hellozhibo.utils.SxbLog;
import com.bm.hellozhibo.utils.UIUtils;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.UserPagerActivity;
import com.bm.hellozhibo.views.customviews.CircleImageView;
import com.bumptech.glide.Glide;

import okhttp3.Call;

import org.json.JSONObject;

public class TopicLiveAdapter extends BaseAdapter {

    /**
     * An Activity rather than a plain Context, because it also starts UserPagerActivity when an
     * avatar is tapped.
     */
    private Activity mContext;
    private TopicLiveBean bean;

    public TopicLiveAdapter() {
    }

    public TopicLiveAdapter(Activity context, TopicLiveBean bean) {
        mContext = context;
        this.bean = bean;
    }

    /**
     * Returns 0 while no bean has been supplied or its live list is null, so an adapter built with
     * the no-argument constructor shows no rows until fresh is called.
     */
    @Override
    public int getCount() {
        return bean != null && bean.getData().getLiveList() != null ? bean.getData().getLiveList().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A row is inflated and its ViewHolder stored as the view's tag only when convertView is null;
     * otherwise the holder is read back from the tag. A recycled row may have shown another entry,
     * so the texts and both click listeners are set again on every call.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.topic_live_lv_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final TopicLiveBean.DataEntity.LiveListEntity data = bean.getData().getLiveList().get(position);
        // The cover is loaded from the host avatar URL, the same source as the round avatar below;
        // if the load fails, both fall back to cover_background.
        Glide.with(mContext).load(data.getHost_avatar()).error(R.drawable.cover_background).into(viewHolder.topicliveCover);
        if (!TextUtils.isEmpty(data.getTitle())) {
            viewHolder.topicliveUserDescription.setText(data.getTitle());
        } else {
            // Cleared explicitly so a recycled row does not keep the previous entry's title.
            viewHolder.topicliveUserDescription.setText("");
        }
        Glide.with(mContext).load(data.getHost_avatar()).error(R.drawable.cover_background).into(viewHolder.topicliveAvatar);
        Glide.with(mContext).load(data.getLevelImg()).error(R.drawable.mebrank01).into(viewHolder.topicliveRankImg);
        if (!TextUtils.isEmpty(data.getHost_username())) {
            // UIUtils.getLimitString caps names at 10, and the host uid is shown when the username
            // is empty. Addresses are capped at 9 and fall back to the live_unknown string.
            viewHolder.topicliveHostName.setText(UIUtils.getLimitString(data.getHost_username(), 10));
        } else {
            viewHolder.topicliveHostName.setText(UIUtils.getLimitString(data.getHost_uid(), 10));
        }
        if (!TextUtils.isEmpty(data.getAddress())) {
            viewHolder.topicliveLbs.setText(UIUtils.getLimitString(data.getAddress(), 9));
        } else {
            viewHolder.topicliveLbs.setText(mContext.getString(R.string.live_unknown));
        }
        // The count is followed by the text for "people have watched", e.g. a count of 12 gives
        // 12人看过.
        viewHolder.topicliveMembers.setText(data.getWatch_count() + "人看过");
        viewHolder.topicliveAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserPagerActivity.class);
                intent.putExtra("lookUserId", data.getHost_uid());
                mContext.startActivity(intent);
            }
        });
        // A userLove of 0 shows the follow label (关注) and 1 shows the followed label (已关注); any
        // other value leaves the label unchanged.
        if (data.getUserLove() == 0) {
            viewHolder.tvTopicliveLookliveFollows.setText("关注");
        } else if (data.getUserLove() == 1) {
            viewHolder.tvTopicliveLookliveFollows.setText("已关注");
        }
        // Both ids are read once per getView and captured by the listener, so a click sends the
        // ids as they were when the row was last drawn.
        final String fromUserId = MySelfInfo.getInstance().getId();
        final String toUserId = data.getHost_uid();
        viewHolder.tvTopicliveLookliveFollows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SxbLog.e("执行1------》", "111111111");
                // The address is chosen from the entry's flag at click time, not from the label
                // text. A flag of 0 sends an add-follow request, 1 sends a cancel request, and any
                // other value sends nothing.
                switch (data.getUserLove()) {
                    case 0:
                        String url = "https://203.0.113.10:8089/liveInterface/live/followUser!addFollowUserInfo.action";
                        follow(fromUserId, toUserId, url, position);
                        break;
                    case 1:
                        url = "https://203.0.113.10:8089/liveInterface/live/followUser!cancelFollowUserInfo.action";
                        follow(fromUserId, toUserId, url, position);
                        break;
                    default:
                        break;
                }
            }
        });
        return convertView;
    }

    /**
     * Looks up the entry at position before sending, and the callback toggles that same object.
     * Network errors are only logged, so the flag stays as it was.
     */
    private void follow(String fromUserId, String toUserId, String url, final int position) {
        SxbLog.e("执行2------》", fromUserId);
        SxbLog.e("执行3------》", toUserId);
        final TopicLiveBean.DataEntity.LiveListEntity item = bean.getData().getLiveList().get(position);
        OkHttpUtils.post().url(url).addParams("fromUserId", fromUserId)
                .addParams("toUserId", toUserId).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        SxbLog.e("Exception------》", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty response is ignored. Otherwise the server's msg is always shown
                        // as a toast, but the flag changes only when status is 0, e.g. following
                        // an entry with userLove 0 sets it to 1 and the redraw shows the followed
                        // label.
                        if (!TextUtils.isEmpty(response)) {
                            SxbLog.e("关注------》", response);
                            JSONObject jsonObject = JSONUtil.String2JSONObject(response);
                            if (JSONUtil.getIntValue(jsonObject, "status") == 0) {
                                switch (item.getUserLove()) {
                                    case 0:
                                        item.setUserLove(1);
                                        break;
                                    case 1:
                                        item.setUserLove(0);
                                        break;
                                    default:
                                        break;
                                }
                                notifyDataSetChanged();
                            }
                            Toast.makeText(mContext, JSONUtil.getStringValue(jsonObject, "msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Holds one row's views; the constructor fills every annotated field through ButterKnife.bind,
     * which fails if an id is missing from topic_live_lv_item.
     */
    static class ViewHolder {
        @Bind(R.id.topiclive_cover)
        ImageView topicliveCover;//封面图片
        @Bind(R.id.topiclive_logo)
        ImageView topicliveLogo;//静态logo
        @Bind(R.id.topiclive_user_description)
        TextView topicliveUserDescription;//直播人描述
        @Bind(R.id.topiclive_avatar)
        CircleImageView topicliveAvatar;//头像
        @Bind(R.id.topiclive_rank_img)
        CircleImageView topicliveRankImg;//等级图片
        @Bind(R.id.topiclive_title)
        TextView topicliveTitle;//直播活动标题
        @Bind(R.id.topiclive_host_name)
        TextView topicliveHostName;//主播名字
        @Bind(R.id.topiclive_lbs)
        TextView topicliveLbs;//定位位置
        @Bind(R.id.topiclive_members)
        TextView topicliveMembers;//观众人数
        @Bind(R.id.topiclive_praises)
        TextView topiclivePraises;//点赞数量
        @Bind(R.id.tv_topiclive_looklive_follows)
        TextView tvTopicliveLookliveFollows;//关注人

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces the whole bean, not just its list, and redraws; passing null makes getCount return
     * 0.
     */
    public void fresh(TopicLiveBean liveBean) {
        bean = liveBean;
        notifyDataSetChanged();
    }
}
