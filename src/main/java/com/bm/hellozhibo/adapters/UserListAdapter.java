/*
 * Shows user rows in the fixed item_blacklist layout and reads them only through rows(), so a
 * subclass can change where rows come from without touching counting or binding.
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
import com.bm.hellozhibo.levin.CaresBean;
import com.bm.hellozhibo.views.customviews.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

/**
 * 用户列表(关注、粉丝、黑名单共用)，持有调用者的列表，调用者增删后 notifyDataSetChanged 即可。
 * 每行显示头像、昵称、等级图标和家乡。
 */
public class UserListAdapter extends BaseAdapter {
    private Context mContext;
    private List<CaresBean.PageDataEntity> mData;

    public UserListAdapter(Context context, List<CaresBean.PageDataEntity> data) {
        mContext = context;
        mData = data;
    }

    /** 当前的行，子类可改为从别处读取 */
    protected List<CaresBean.PageDataEntity> rows() {
        // The default source is the caller's list, held by reference; CaresAdapter overrides this
        // to read from its bean.
        return mData;
    }

    @Override
    public int getCount() {
        // Read once into a local, so the null check and the size use the same list.
        List<CaresBean.PageDataEntity> rows = rows();
        return rows != null ? rows.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here; positions come from the range that getCount reported.
        return rows().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The same layout serves the follow, fan and black lists, since no subclass changes
            // it.
            convertView = View.inflate(mContext, R.layout.item_blacklist, null);
            holder.mImgCover = (CircleImageView) convertView.findViewById(R.id.m_img_cover);
            holder.mImgLevel = (ImageView) convertView.findViewById(R.id.m_img_level);
            holder.mTvName = (TextView) convertView.findViewById(R.id.m_tv_nick_name);
            holder.mTvAddress = (TextView) convertView.findViewById(R.id.m_tv_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Fetched through rows() again rather than from a cached list, so an overridden source
        // stays in step with getCount.
        CaresBean.PageDataEntity entity = rows().get(position);
        holder.mTvName.setText(entity.getNickname());
        // An empty or null hometown shows the live_unknown text.
        holder.mTvAddress.setText(TextUtils.isEmpty(entity.getUserHometown())
                ? mContext.getString(R.string.live_unknown) : entity.getUserHometown());
        // DiskCacheStrategy.ALL keeps both source and resized images on disk; cover_background
        // shows while loading and on failure.
        Glide.with(mContext).load(entity.getHeadimgsrc()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.cover_background).placeholder(R.mipmap.cover_background).into(holder.mImgCover);
        // The level icon falls back to mebrank01 in the same two cases.
        Glide.with(mContext).load(entity.getLevelImg()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.mebrank01).placeholder(R.drawable.mebrank01).into(holder.mImgLevel);
        return convertView;
    }

    class ViewHolder {
        CircleImageView mImgCover;
        ImageView mImgLevel;
        TextView mTvName;
        TextView mTvAddress;
    }
}
