/*
 * Shows one row per member from an ArrayList given at construction. Each row has a display name, a
 * fixed address line, a round avatar and a level image loaded with Glide. It uses the same pattern
 * of inflating once, storing a holder in the tag and reusing it. Every visible field is reset on
 * each getView call so recycled rows never keep old content.
 */
package com.bm.hellozhibo.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.model.MemberInfo;
import com.bm.hellozhibo.views.customviews.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class ManagerAdapter extends BaseAdapter {
    private ArrayList<MemberInfo> mData;
    private Context mContext;

    public ManagerAdapter(Context context, ArrayList<MemberInfo> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list yields no rows, which keeps getView from indexing into it.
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

        // A new row view is inflated and its holder built only when the list view offers nothing
        // to recycle.
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(mContext, R.layout.item_blacklist, null);

            holder.mTvAddress = ((TextView) convertView.findViewById(R.id.m_tv_address));
            holder.mTvName = ((TextView) convertView.findViewById(R.id.m_tv_nick_name));
            holder.mImgCover = ((CircleImageView) convertView.findViewById(R.id.m_img_cover));
            holder.mImgLevel = ((ImageView) convertView.findViewById(R.id.m_img_level));

            convertView.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }

        // The entry is fetched by position with no bounds check. This relies on the list view
        // asking only for positions below getCount().
        MemberInfo entity = mData.get(position);

        // TextUtils.isEmpty is true for both null and "", so either case falls back to the user id
        // as the shown name.
        holder.mTvName.setText(TextUtils.isEmpty(entity.getUserName()) ? entity.getUserId() : entity.getUserName());
        // The address text is a fixed literal and does not come from the member entry.
        holder.mTvAddress.setText("深圳市");
        // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on disk.
        // The cover image shows while loading and on failure.
        Glide.with(mContext).load(entity.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.cover_background).placeholder(R.mipmap.cover_background).into(holder.mImgCover);
        Glide.with(mContext).load("").diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.cover_background).placeholder(R.mipmap.cover_background).into(holder.mImgLevel);
        return convertView;
    }

    /**
     * Holds the four child views found once at inflation time.
     */
    class ViewHolder {
        CircleImageView mImgCover;
        ImageView mImgLevel;
        TextView mTvName;
        TextView mTvAddress;
    }
}
