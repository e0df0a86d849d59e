/*
 * Shows a list of title-and-content entries in the item_title_content row and reuses rows through
 * a ViewHolder kept as the view tag. titleOf is the single hook a subclass overrides to change
 * only the title text.
 */
package com.bm.hellozhibo.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.levin.CheckFreezeUserBean;

import java.util.List;

/**
 * 封号规则列表：每行是规则标题和规则内容(常见问题列表 HotIssueAdapter 同样用它)。
 */
public class CheckFreezeUserAdapter extends BaseAdapter {
    private Context mContext;
    private List<CheckFreezeUserBean.PageDataEntity> mData;

    public CheckFreezeUserAdapter(Context context, List<CheckFreezeUserBean.PageDataEntity> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no null check here, unlike getCount; positions come from the range that
        // getCount reported.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once and both TextViews are cached in the holder, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_title_content, null);
            holder.mTvTitle = (TextView) convertView.findViewById(R.id.tv_item_title);
            holder.mTvContent = (TextView) convertView.findViewById(R.id.tv_item_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both texts are set on every call because a recycled row still shows the previous entry.
        CheckFreezeUserBean.PageDataEntity entity = mData.get(position);
        holder.mTvTitle.setText(titleOf(position, entity));
        holder.mTvContent.setText(entity.getContent());
        return convertView;
    }

    /** 行标题，子类可改写格式 */
    protected CharSequence titleOf(int position, CheckFreezeUserBean.PageDataEntity entity) {
        return entity.getTitle();
    }

    class ViewHolder {
        TextView mTvTitle;
        TextView mTvContent;
    }
}
