/*
 * Backs a grid of live-list entries, showing a square host avatar, an address and a level text per
 * cell. The list can be replaced in place through fresh, which also triggers a redraw. Each bind
 * sizes the avatar to a third of the screen width minus a fixed margin, so cells stay square
 * whatever the device width.
 */
package com.bm.hellozhibo.adapters;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.bean.LiveListBean;
import com.bm.hellozhibo.utils.LogUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class NewestAdapter extends BaseAdapter {
    private Activity mContext;
    /**
     * May be the caller's own list. fresh clears and refills whatever list is held here, so the
     * caller sees those changes too.
     */
    private ArrayList<LiveListBean> liveList;

    public NewestAdapter(Activity mContext, ArrayList<LiveListBean> liveList) {
        this.mContext = mContext;
        this.liveList = liveList;
    }

    /**
     * The argument must not be null and must be a different list from the one held, because
     * clear() runs before addAll() copies the new items in. A null held list is replaced with a
     * new ArrayList first.
     */
    public void fresh(ArrayList<LiveListBean> liveList) {
        if (this.liveList != null) {
            this.liveList.clear();
        } else {
            this.liveList = new ArrayList<>();
        }
        this.liveList.addAll(liveList);
        LogUtil.e("准备刷新Adapter livelist ", this.liveList.toString());
        // Called after the contents are swapped so the grid asks again for the count and views.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return liveList != null ? liveList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Inflation and view lookup happen only for a new cell. Recycled cells reuse the holder
        // from their tag.
        if (convertView == null) {

            convertView = View.inflate(mContext, R.layout.newest_gv_item, null);
            holder = new ViewHolder();

            holder.newestGvItemImg = (ImageView) convertView.findViewById(R.id.newest_gv_item_img);
            holder.newestGvItemIvLevelImg = (ImageView) convertView.findViewById(R.id.newest_gv_item_iv_level_img);
            holder.newestGvItemTvLevel = (TextView) convertView.findViewById(R.id.newest_gv_item_tv_level);
            holder.tvNewestGvItemLocation = (TextView) convertView.findViewById(R.id.tv_newest_gv_item_location);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        LiveListBean data = liveList.get(position);

        // Screen metrics are read on every bind to compute the cell size below.
        WindowManager wm = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        ViewGroup.LayoutParams params = holder.newestGvItemImg.getLayoutParams();
        // Integer division sizes the image. For example, a 1080 px wide screen gives (1080 - 40) /
        // 3 = 346 px. Height is then set to the same value, so the image is square.
        params.width = (dm.widthPixels - 40) / 3;
        params.height = params.width;
        holder.newestGvItemImg.setLayoutParams(params);

        // DiskCacheStrategy.NONE skips Glide's disk cache, so an image not in memory is fetched
        // again. The cover drawable appears only on error.
        Glide.with(mContext).load(data.getHost_avatar()).diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.cover_background).into(holder.newestGvItemImg);
        holder.tvNewestGvItemLocation.setText(data.getAddress());
        // The level text comes straight from getUserLeveId() of the entry.
        holder.newestGvItemTvLevel.setText(data.getUserLeveId());

        return convertView;
    }

    private class ViewHolder {
        ImageView newestGvItemImg;
        ImageView newestGvItemIvLevelImg;
        TextView newestGvItemTvLevel;
        TextView tvNewestGvItemLocation;

    }
}
