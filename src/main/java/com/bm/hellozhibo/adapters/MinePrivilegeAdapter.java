/*
 * Lists privilege entries for a list view from a single PrivilegeBean, one row per element of its
 * page data. Each row shows an image, an identifier, a level, a title and a description. Rows are
 * recycled through a tagged ViewHolder. Divider visibility depends on whether the row is first, so
 * it is recomputed on every bind.
 */
package com.bm.hellozhibo.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.PrivilegeBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class MinePrivilegeAdapter extends BaseAdapter {
    private Activity mContext;
    /**
     * The whole bean is kept and rows are always read through getPageData(), so the count and the
     * rows stay in step with that one list.
     */
    private PrivilegeBean mData;

    public MinePrivilegeAdapter(Activity context, PrivilegeBean bean) {
        mContext = context;
        mData = bean;
    }

    @Override
    public int getCount() {
        // Both the bean and its page-data list are checked, so either being null gives zero rows
        // instead of an exception.
        return mData != null && mData.getPageData() != null ? mData.getPageData().size() : 0;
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

        // Builds the row and its holder only when no recycled view is supplied. The holder goes in
        // the tag for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(mContext, R.layout.item_privilege, null);

            holder.mImgCover = ((ImageView) convertView.findViewById(R.id.m_img_cover));
            holder.mTvName = ((TextView) convertView.findViewById(R.id.m_tv_name));
            holder.mTvLevel = ((TextView) convertView.findViewById(R.id.m_tv_level));
            holder.mTvprivilege = ((TextView) convertView.findViewById(R.id.m_tv_privilege));
            holder.mTvDes = ((TextView) convertView.findViewById(R.id.m_tv_des));
            holder.divider0 = convertView.findViewById(R.id.m_view_divider0);
            holder.divider1 = convertView.findViewById(R.id.m_view_divider1);

            convertView.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }

        PrivilegeBean.PageDataEntity pageDataEntity = mData.getPageData().get(position);

        // Exactly one divider is visible per row: divider0 for position 0 and divider1 for all
        // later rows. Both are set every time because a recycled view may come from a different
        // position.
        holder.divider0.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.divider1.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // No placeholder is set, so a recycled row can show its previous image until this load
        // finishes. The cover image appears only on error.
        Glide.with(mContext).load(pageDataEntity.getTqImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.cover_background).into(holder.mImgCover);

        // The name view is filled from getId() of the entry.
        holder.mTvName.setText(pageDataEntity.getId());
        // A fixed suffix is appended to the level value, so a level of 3 shows as "3" followed by
        // that suffix.
        holder.mTvLevel.setText(pageDataEntity.getTqDjQh() + "级");
        holder.mTvprivilege.setText(pageDataEntity.getTqMc());
        holder.mTvDes.setText(pageDataEntity.getMsg());

        return convertView;
    }

    class ViewHolder {
        ImageView mImgCover;
        TextView mTvName;
        TextView mTvLevel;
        TextView mTvprivilege;
        TextView mTvDes;
        View divider0;
        View divider1;
    }
}
