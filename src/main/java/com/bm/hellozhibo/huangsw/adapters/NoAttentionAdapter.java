/*
 * Lists FriendBean rows for people not yet followed. Each row shows the user name, an H-coin line
 * formatted from a string resource, and a follow or followed label. Rows reuse convertView but
 * look up their TextViews again on every bind.
 */
package com.bm.hellozhibo.huangsw.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.afinal.bean.FriendBean;

import java.util.List;

/**
 * 未关注的人：名字、H币和关注状态
 */
public class NoAttentionAdapter extends BaseAdapter {

    private Context mContext;
    private List<FriendBean> list;

    public NoAttentionAdapter(Context context, List<FriendBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public FriendBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_no_attention, null);
        }
        FriendBean bean = list.get(position);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_noattention_name);
        TextView tvHmoney = (TextView) convertView.findViewById(R.id.tv_noattention_hmoney);
        TextView tvStatus = (TextView) convertView.findViewById(R.id.tv_noattention_status);
        tvName.setText(bean.getUsername());
        // A null H-coin value is passed as "0", because a format string given null would print the
        // word null.
        tvHmoney.setText(mContext.getString(R.string.noattention_hmoney, bean.gethMoney() == null ? "0" : bean.gethMoney()));
        // Both the selected state and the label follow isAttention on every bind, so a reused row
        // never keeps the previous person's state.
        tvStatus.setSelected(bean.isAttention());
        tvStatus.setText(bean.isAttention() ? R.string.noattention_followed : R.string.noattention_follow);
        return convertView;
    }
}
