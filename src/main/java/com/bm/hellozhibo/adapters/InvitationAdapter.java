/*
 * Feeds a list view with one row per invited user, taken from a list handed in at construction.
 * Each row shows a 1-based rank, a nickname, two money figures, direct and indirect invitation
 * counts, and two images loaded through Glide. A row view is inflated only when no recycled view
 * is offered. Otherwise the ViewHolder stored in the view's tag is reused, and every field is set
 * again from the entry at that position.
 */
package com.bm.hellozhibo.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.levin.InvitationBean;
import com.bm.hellozhibo.views.customviews.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class InvitationAdapter extends BaseAdapter {
    private Activity mContext;
    /**
     * Held by reference and not copied, so later changes the caller makes to this list are what
     * getView reads by position.
     */
    private List<InvitationBean.InviteUsersEntity.PageDataEntity> mData;

    public InvitationAdapter(Activity context, List<InvitationBean.InviteUsersEntity.PageDataEntity> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list view never asks getView for a position and
        // mData.get is never reached on null.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflating and running findViewById happen once per row view. A recycled view already
        // carries its holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_invitation, null);
            holder.mTvIndex = ((TextView) convertView.findViewById(R.id.item_invt_index));
            holder.mImgCover = ((CircleImageView) convertView.findViewById(R.id.item_invit_img_cover));
            holder.mImgLevel = ((ImageView) convertView.findViewById(R.id.item_invit_img_level));
            holder.mTvName = ((TextView) convertView.findViewById(R.id.item_invit_tv_name));
            holder.mTvHbi = ((TextView) convertView.findViewById(R.id.item_invit_tv_hbi));
            holder.mTvShare = (TextView) convertView.findViewById(R.id.item_invit_tv_share);
            holder.mTvDirectInvit = (TextView) convertView.findViewById(R.id.item_invit_tv_direct);
            holder.mTvIndirectInvit = ((TextView) convertView.findViewById(R.id.item_invit_tv_indirect));

            // The cast in the else branch depends on every row view from this adapter holding this
            // ViewHolder type in its tag.
            convertView.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }

        // A recycled view still shows the previous row's text and images, so every field below
        // must be overwritten for the current entry.
        InvitationBean.InviteUsersEntity.PageDataEntity entity = mData.get(position);

        // The rank is 1-based, so position 0 shows "1".
        holder.mTvIndex.setText(String.valueOf(position + 1));
        holder.mTvName.setText(entity.getNickname());
        holder.mTvHbi.setText(mContext.getString(R.string.myinvitation_str8) + " " + entity.getIncomemoney());
        holder.mTvShare.setText(mContext.getString(R.string.myinvitation_str9) + " " + entity.getDivideintomoney());
        // The count sits between two string resources with no space added, so a count of 3 reads
        // as prefix, then "3", then suffix. The same suffix resource closes the indirect line too.
        holder.mTvDirectInvit.setText
                (mContext.getString(R.string.myinvitation_str10) + entity.getDirectcount() + mContext.getString(R.string.myinvitation_str11));
        holder.mTvIndirectInvit.setText
                (mContext.getString(R.string.myinvitation_str12) + entity.getIndirectcount() + mContext.getString(R.string.myinvitation_str11));
        // The same cover image serves as placeholder while loading and as fallback on error.
        // Calling into() on a recycled view replaces any earlier Glide request for that view.
        Glide.with(mContext).load(entity.getHeadimgsrc()).placeholder(R.mipmap.cover_background).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.mipmap.cover_background).into(holder.mImgCover);
        Glide.with(mContext).load(entity.getLevelImg()).placeholder(R.mipmap.cover_background).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .error(R.mipmap.cover_background).into(holder.mImgLevel);

        return convertView;
    }

    /**
     * Caches the looked-up child views so getView can fill a recycled row without searching the
     * layout again.
     */
    class ViewHolder {
        TextView mTvIndex;
        CircleImageView mImgCover;
        ImageView mImgLevel;
        TextView mTvName;
        TextView mTvHbi;
        TextView mTvShare;
        TextView mTvDirectInvit;
        TextView mTvIndirectInvit;
    }
}
