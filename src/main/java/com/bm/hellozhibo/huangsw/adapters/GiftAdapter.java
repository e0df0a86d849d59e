/*
 * Pages a gift panel: each inner list becomes one page, shown as a four-column GridView backed by
 * a GiftGridAdapter over that page's gift beans. Pages are built fresh in instantiateItem and
 * removed in destroyItem. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged
 * rebuilds every page already created.
 */
package com.bm.hellozhibo.huangsw.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bm.hellozhibo.huangsw.afinal.bean.GIftgifBean;

import java.util.List;

/**
 * 礼物面板的分页：每页是一个 4 列的礼物网格(GiftGridAdapter)，一页最多 8 个礼物。
 */
public class GiftAdapter extends PagerAdapter {
    private Context context;
    /**
     * One inner list per page, so getCount is the outer size and an empty outer list shows no
     * pages.
     */
    private List<List<GIftgifBean.PageDataBean>> lists;

    public GiftAdapter(Context context, List<List<GIftgifBean.PageDataBean>> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The GridView itself is the page key, which is why isViewFromObject compares by identity
        // and destroyItem casts the key back to a View.
        GridView gridView = new GridView(context);
        gridView.setNumColumns(4);
        gridView.setAdapter(new GiftGridAdapter(context, lists.get(position)));
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 选中状态改变后 notifyDataSetChanged 要重建所有已创建的页，其它页上的取消选中才会显示出来
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
