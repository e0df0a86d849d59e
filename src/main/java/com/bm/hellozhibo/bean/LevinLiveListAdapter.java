/*
 * ListView adapter for LevinLiveListBean page entries. getCount and getItem read the list passed
 * to the constructor. getView inflates item_levinlivelist only when no recycled view is offered,
 * stores a ViewHolder as the view's tag, and reuses both on later calls. It then fills three text
 * fields from the item at that position.
 */
package com.bm.hellozhibo.bean;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

import java.util.List;

/***直播列表适配器****/
public class LevinLiveListAdapter extends BaseAdapter {
    /**
     * Kept by reference, not copied, so a caller's later changes show on the next
     * getCount/getView; a null list makes getCount throw.
     */
    private List<LevinLiveListBean.PageDataEntity> mData;
    private Activity mContext;

    public LevinLiveListAdapter(List<LevinLiveListBean.PageDataEntity> data, Activity context) {
        mData = data;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public LevinLiveListBean.PageDataEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        View view;
        // 1. 判断缓存对象是否为空。
        if (null == convertView) {
            // 没有缓存，new对象 =》 convertView
            view = View.inflate(mContext, R.layout.item_levinlivelist, null);
            vHolder = new ViewHolder(view);
            // 2. 设置对象的tag
            view.setTag(vHolder);
        } else {
            // 有缓存
            view = convertView;
            // The cast relies on every view passed back having been built in the branch above with
            // a ViewHolder tag.
            vHolder = (ViewHolder) convertView.getTag();
        }
        // getItem is looked up once per field; each text is re-set on every call, so recycled rows
        // never show stale values.
        vHolder.tvLiveName.setText(getItem(position).getTitle());
        vHolder.tvLiveTime.setText(getItem(position).getCreate_time());
        vHolder.tvLiveQuantity.setText(getItem(position).getWatch_count());
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_live_name)
        TextView tvLiveName;
        @Bind(R.id.tv_live_time)
        TextView tvLiveTime;
        @Bind(R.id.tv_live_quantity)
        TextView tvLiveQuantity;
        @Bind(R.id.rl_livelist01)
        RelativeLayout rlLivelist01;

        ViewHolder(View view) {
            // Fills the @Bind fields through the generated ViewBinder, and it throws if any of the
            // four ids is missing from the view.
            ButterKnife.bind(this, view);
        }
    }
}
