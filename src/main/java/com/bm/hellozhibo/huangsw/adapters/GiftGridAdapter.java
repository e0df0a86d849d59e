/*
 * Fills a grid of gift cells, each showing a gift icon, its price in H coins, and a status image.
 * The status image marks a selected gift with one drawable, a gift whose sflf is "Y" with another,
 * and shows a transparent shape otherwise. Tapping a cell passes the gift's id to the GiftDialog
 * instance's update and then redraws the whole grid, so every cell re-reads its selection flag.
 */
package com.bm.hellozhibo.huangsw.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.huangsw.afinal.bean.GIftgifBean;
import com.bm.hellozhibo.huangsw.view.dialog.GiftDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class GiftGridAdapter extends BaseAdapter {

    private Context mContext;

    private List<GIftgifBean.PageDataBean> list;

    public GiftGridAdapter(Context context, List<GIftgifBean.PageDataBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list has to be non-null, since its size is read directly.
        return list.size();
    }

    @Override
    public GIftgifBean.PageDataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every cell reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // A new cell is inflated and its three views are looked up only when there is none to
        // recycle. The holder is then kept in the tag for reuse.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gift_layout, null);
            viewHolder.img_status = (ImageView) convertView.findViewById(R.id.img_gift_status);
            viewHolder.img_gift_icon = (ImageView) convertView.findViewById(R.id.img_gift_icon);
            viewHolder.tv_gift_worth = (TextView) convertView.findViewById(R.id.tv_gift_worth);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final GIftgifBean.PageDataBean giftBean = list.get(position);

        // Selection takes priority. For example, a selected gift with sflf "Y" still shows
        // lianselected, not liantext.
        if (giftBean.isSelect()) {
            viewHolder.img_status.setImageResource(R.drawable.lianselected);
        } else {
            // Comparing from the "Y" literal means a null sflf falls through to the transparent
            // shape.
            if ("Y".equals(giftBean.getSflf())) {
                viewHolder.img_status.setImageResource(R.drawable.liantext);
            } else {
                viewHolder.img_status.setImageResource(R.drawable.shape_transparent_layout);
            }
        }

        // cover_background shows while the icon loads and also if the load fails.
        Glide.with(mContext)
                .load(giftBean.getGiftImg())
                .error(R.drawable.cover_background)
                .placeholder(R.drawable.cover_background)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(viewHolder.img_gift_icon);
        // For example, a getGiftTicket value of 50 displays as "H币：50".
        viewHolder.tv_gift_worth.setText("H币：" + giftBean.getGiftTicket());


        // The listener is set again on every bind because cells are recycled. The final giftBean
        // ties each click to the gift shown at this position now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // update receives the gift id, and notifyDataSetChanged then rebinds every visible
                // cell so their status images match the isSelect flags.
                GiftDialog.getInstance().update(giftBean.getGiftId());
                GiftGridAdapter.this.notifyDataSetChanged();
            }
        });

        return convertView;
    }

    /**
     * Plain holder for the three views found by id when a cell is first inflated.
     */
    class ViewHolder {
        ImageView img_gift_icon;
        TextView tv_gift_worth;
        ImageView img_status;
    }


}
