package com.bm.hellozhibo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.levin.HotIssueBean;

import java.util.List;

/**
 * 常见问题列表：每行是一个问题(序号加标题)和它的解答。
 */
public class HotIssueAdapter extends BaseAdapter {
    private Context mContext;
    private List<HotIssueBean.PageDataEntity> mData;

    public HotIssueAdapter(Context context, List<HotIssueBean.PageDataEntity> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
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
            convertView = View.inflate(mContext, R.layout.item_title_content, null);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_item_title);
            holder.mTvContent = (TextView) convertView.findViewById(R.id.tv_item_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HotIssueBean.PageDataEntity entity = mData.get(position);
        holder.mTvTitle.setText((position + 1) + ". " + entity.getTitle());
        holder.mTvContent.setText(entity.getContent());
        return convertView;
    }

    class ViewHolder {
        TextView mTvTitle;
        TextView mTvContent;
    }
}
