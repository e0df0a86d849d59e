/*
 * Fills a list of fan rows from BaseFasBean page entries. Each row shows an avatar, a level badge,
 * a nickname, the coins the fan contributed, and a status image whose selected state follows
 * isAttention. Row views are reused through a ViewHolder kept in each view's tag.
 */
package com.bm.hellozhibo.huangsw.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.afinal.bean.BaseFasBean;
import com.bm.hellozhibo.views.customviews.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class FansAdapter extends BaseAdapter {

    private Context context;
    private List<BaseFasBean.PageDataBean> list;

    public FansAdapter(Context context, List<BaseFasBean.PageDataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return null == list ? 0 : list.size();
    }

    @Override
    public BaseFasBean.PageDataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A new row is inflated only when there is no view to recycle. Its holder is stored as the
        // tag so later calls skip the view lookups.
        if (null == convertView) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_fans_each_layout, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        BaseFasBean.PageDataBean friendBean = list.get(position);

        // SOURCE disk caching stores the downloaded original image. If the load fails,
        // cover_background is shown instead of the avatar.
        Glide.with(context)
                .load(friendBean.getHeadimgsrc())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.cover_background)
                .into(viewHolder.roundimgFansAvadar);

        // The level image loads the same way, falling back to rankicon when loading fails.
        Glide.with(context)
                .load(friendBean.getLevelImg())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.rankicon)
                .into(viewHolder.circle_level);

        viewHolder.tvFansName.setText(friendBean.getNickname());
        // For example, a value of 120 from getHcoin displays as "贡献H币：120".
        viewHolder.tvFansHmoney.setText("贡献H币：" + friendBean.getHcoin());
        // Setting selected from isAttention on every bind keeps a recycled row from showing the
        // previous fan's status.
        viewHolder.imgFansStatus.setSelected(friendBean.isAttention());

        return convertView;
    }

    /**
     * Holds the row's views once ButterKnife has bound them from the inflated layout.
     */
    static class ViewHolder {

        @Bind(R.id.roundimg_fans_avadar)
        CircleImageView roundimgFansAvadar;
        @Bind(R.id.circle_level)
        CircleImageView circle_level;
        @Bind(R.id.tv_fans_name)
        TextView tvFansName;
        @Bind(R.id.tv_fans_hmoney)
        TextView tvFansHmoney;
        @Bind(R.id.img_fans_status)
        ImageView imgFansStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
