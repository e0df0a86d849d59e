/*
 * Binds live-room rows into a layout the caller chooses: Glide loads the cover and avatar, empty
 * text fields get fallbacks, the avatar opens the host's user page and the follow button posts a
 * follow or unfollow request. Follow state is read and written only through isFollowed and
 * setFollowed, which subclasses override. follow reads that state before the request, flips it in
 * the response callback and then refreshes the list.
 */
package com.bm.hellozhibo.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.LiveListBean;
import com.bm.hellozhibo.model.MySelfInfo;
import com.bm.hellozhibo.utils.JSONUtil;
import com.bm.hellozhibo.utils.SxbLog;
import com.bm.hellozhibo.utils.UIUtils;
import com.bm.hellozhibo.utils.okhttputils.OkHttpUtils;
import com.bm.hellozhibo.utils.okhttputils.callback.StringCallback;
import com.bm.hellozhibo.views.UserPagerActivity;
import com.bm.hellozhibo.views.customviews.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 热门直播列表：封面、主播头像、昵称、地点、观看人数、直播标题和关注按钮。
 * 行布局由调用者传入(item_liveshow / item_livecare，两者的控件相同)。
 */
public class LiveShowAdapter extends BaseAdapter {
    protected Context mContext;
    /**
     * This row layout must contain each item_live_* id used in getView, since a missing view
     * leaves a null holder field.
     */
    private int mLayoutRes;
    /**
     * The list is held by reference, not copied; null shows an empty list.
     */
    private ArrayList<LiveListBean> mList;

    public LiveShowAdapter(Context context, int layoutRes, ArrayList<LiveListBean> list) {
        mContext = context;
        mLayoutRes = layoutRes;
        mList = list;
    }

    /**
     * 直接持有传入的列表(调用者可能传入本 adapter 正在使用的同一个列表)，然后刷新
     */
    public void fresh(ArrayList<LiveListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here; positions come from the range that getCount reported.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and caches its seven views in a holder stored as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, mLayoutRes, null);
            holder.cover = (ImageView) convertView.findViewById(R.id.item_live_cover);
            holder.avatar = (CircleImageView) convertView.findViewById(R.id.item_live_avatar);
            holder.hostName = (TextView) convertView.findViewById(R.id.item_live_host_name);
            holder.address = (TextView) convertView.findViewById(R.id.item_live_address);
            holder.members = (TextView) convertView.findViewById(R.id.item_live_members);
            holder.title = (TextView) convertView.findViewById(R.id.item_live_title);
            holder.follow = (TextView) convertView.findViewById(R.id.item_live_follow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so both click listeners can capture it; each bind replaces the listeners,
        // so a recycled row acts on its current item.
        final LiveListBean data = mList.get(position);

        // 没有封面时用主播头像作封面
        String cover = TextUtils.isEmpty(data.getCover()) ? data.getHost_avatar() : data.getCover();
        // If the chosen URL fails to load, cover_background is shown instead; the avatar falls
        // back to default_avatar the same way.
        Glide.with(mContext).load(cover).error(R.drawable.cover_background).into(holder.cover);
        Glide.with(mContext).load(data.getHost_avatar()).error(R.drawable.default_avatar).into(holder.avatar);
        // An empty nickname falls back to the host id; both are limited to 10 by getLimitString,
        // and the address to 9.
        if (!TextUtils.isEmpty(data.getHost_username())) {
            holder.hostName.setText(UIUtils.getLimitString(data.getHost_username(), 10));
        } else {
            holder.hostName.setText(UIUtils.getLimitString(data.getHost_uid(), 10));
        }
        if (!TextUtils.isEmpty(data.getAddress())) {
            holder.address.setText(UIUtils.getLimitString(data.getAddress(), 9));
        } else {
            holder.address.setText(mContext.getString(R.string.live_unknown));
        }
        // watch_count is a string appended as is, e.g. "25" gives "25人在看".
        holder.members.setText(data.getWatch_count() + "人在看");
        holder.title.setText(TextUtils.isEmpty(data.getTitle()) ? "" : data.getTitle());
        // The text goes through isFollowed, so a subclass override decides what the button says.
        holder.follow.setText(isFollowed(data) ? "已关注" : "关注");

        //点击头像进入主播主页
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserPagerActivity.class);
                // The host id is passed under the extra key lookUserId.
                intent.putExtra("lookUserId", data.getHost_uid());
                mContext.startActivity(intent);
            }
        });
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                follow(data);
            }
        });
        return convertView;
    }

    /**
     * 当前用户是否已关注这一行的主播
     */
    protected boolean isFollowed(LiveListBean data) {
        // userLove 1 means followed; any other value, including the default 0, shows 关注.
        return data.getUserLove() == 1;
    }

    protected void setFollowed(LiveListBean data, boolean followed) {
        data.setUserLove(followed ? 1 : 0);
    }

    /**
     * 已关注则取消关注，否则关注；成功后切换按钮文字
     */
    private void follow(final LiveListBean data) {
        // Captured before the request, so the callback flips from the state that chose the
        // endpoint, even if rows are rebound meanwhile.
        final boolean followed = isFollowed(data);
        String url = followed
                ? "https://203.0.113.10:8089/liveInterface/live/followUser!cancelFollowUserInfo.action"
                : "https://203.0.113.10:8089/liveInterface/live/followUser!addFollowUserInfo.action";
        // Sends the current user's id as fromUserId and the host's uid as toUserId.
        OkHttpUtils.post().url(url)
                .addParams("fromUserId", MySelfInfo.getInstance().getId())
                .addParams("toUserId", data.getHost_uid())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure is only logged; the state and the button text stay as
                        // they were.
                        SxbLog.e("Exception------》", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body is ignored, with no state change and no toast.
                        if (!TextUtils.isEmpty(response)) {
                            SxbLog.e("关注------》", response);
                            JSONObject jsonObject = JSONUtil.String2JSONObject(response);
                            // Only status 0 flips the state; notifyDataSetChanged then rebinds the
                            // visible rows so the button text updates.
                            if (JSONUtil.getIntValue(jsonObject, "status") == 0) {
                                setFollowed(data, !followed);
                                notifyDataSetChanged();
                            }
                            // The server's msg is shown for any status, success or not.
                            Toast.makeText(mContext, JSONUtil.getStringValue(jsonObject, "msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    class ViewHolder {
        ImageView cover;
        CircleImageView avatar;
        TextView hostName;
        TextView address;
        TextView members;
        TextView title;
        TextView follow;
    }
}
