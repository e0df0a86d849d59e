/*
 * Shows a list of LiveReplayBean items in an AdapterView, with one inflated live_replay_block row
 * per item. getView either reuses a recycled row's ViewHolder from its tag or inflates a new row
 * and binds a holder to it. It then fills that row for the position. fresh swaps in a new list
 * reference and triggers a redraw.
 */
package com.bm.hellozhibo.chris.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.model.LiveReplayBean;
import com.bm.hellozhibo.views.customviews.CircleImageView;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 关注的直播的回放页面
 */
public class LivecareReplayListAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<LiveReplayBean> mList;

    public LivecareReplayListAdapter(Activity activity, List<LiveReplayBean> list) {
        mActivity = activity;
        mList = list;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can exist before any data arrives.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The holder is stored as the tag so a recycled row skips the id lookups.
            convertView = View.inflate(mActivity, R.layout.live_replay_block, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }

        holder.livecareReplayTitle.setText(mList.get(position).liveTitle);
        holder.livecareReplayDescription.setText(mList.get(position).signature);
        // If the header image fails to load, the cover_background drawable is shown instead.
        Glide.with(mActivity).load(mList.get(position).userHeader)
                .error(R.drawable.cover_background)
                .into(holder.livecareReplayImg);
        holder.tvLookliveReplayTime.setText(mList.get(position).replayTime);

        // A new listener replaces the one left from the row's previous position. The cast assumes
        // parent is an AdapterView, and position is passed as both position and id.
        holder.tvLookliveReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 观看回放：与点击该行相同(由列表的条目点击打开回放页)
                ((AdapterView<?>) parent).performItemClick(v, position, position);
            }
        });
        return convertView;
    }

    /**
     * Keeps the given reference without copying it. A null list is allowed and gives zero rows.
     */
    public void fresh(List<LiveReplayBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

    static public class ViewHolder {
        @Bind(R.id.livecare_replay_img)
        CircleImageView livecareReplayImg;
        @Bind(R.id.livecare_replay_title)
        TextView livecareReplayTitle;
        @Bind(R.id.host_name)
        TextView hostName;
        @Bind(R.id.livecare_replay_description)
        TextView livecareReplayDescription;
        @Bind(R.id.tv_looklive_replay)
        TextView tvLookliveReplay;
        @Bind(R.id.ll_livecare_replay_item)
        LinearLayout llLivecareReplayItem;
        @Bind(R.id.tv_looklive_replay_time)
        TextView tvLookliveReplayTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
