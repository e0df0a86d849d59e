/*
 * Binds live-topic beans to list rows for choosing a topic to broadcast under. Each row shows the
 * title wrapped in # marks and its count with a live-count suffix. A ViewHolder kept in the row's
 * tag avoids repeated findViewById on reused rows, and a null list counts as empty.
 */
package com.bm.hellozhibo.huangsw.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.afinal.bean.HotSubjectBean;

import java.util.List;

/**
 * 开播时选择话题：每行显示 "#话题#" 和参与人数，行样式与热门话题列表相同。
 * getItem 返回该行的话题，点击时由调用者取出。
 */
public class SelectLiveSubjectAdapter extends BaseAdapter {
    private Context context;
    private List<HotSubjectBean.DataBean.LiveListBean> list;

    public SelectLiveSubjectAdapter(Context context, List<HotSubjectBean.DataBean.LiveListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // With a null list the ListView gets zero rows, so getItem and getView are not reached for
        // it.
        return list != null ? list.size() : 0;
    }

    @Override
    public HotSubjectBean.DataBean.LiveListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_lv_item, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_topic_title);
            holder.tvCount = (TextView) convertView.findViewById(R.id.tv_topic_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HotSubjectBean.DataBean.LiveListBean bean = list.get(position);
        // Example: title 音乐 and count 12 produce "#音乐#" and "12个直播".
        holder.tvTitle.setText("#" + bean.getTopicTitle() + "#");
        holder.tvCount.setText(bean.getTopicCount() + "个直播");
        return convertView;
    }

    /**
     * Caches the two TextViews found once per inflated row; it is stored with setTag and read back
     * with getTag.
     */
    class ViewHolder {
        TextView tvTitle;
        TextView tvCount;
    }
}
