/*
 * Follow-list adapter that overrides only the row source, reading the bean's page list again for
 * each count, item and bind.
 */
package com.bm.hellozhibo.adapters;

import android.content.Context;

import com.bm.hellozhibo.levin.CaresBean;

import java.util.List;

/**
 * 我的关注列表。持有整个 bean，每次都从 bean.getPageData() 读取，调用者增删其中的行后刷新即可。
 */
public class CaresAdapter extends UserListAdapter {
    private CaresBean mBean;

    public CaresAdapter(Context context, CaresBean bean) {
        super(context, null);
        mBean = bean;
    }

    @Override
    protected List<CaresBean.PageDataEntity> rows() {
        // With no bean or no page list, getCount yields zero.
        return mBean != null ? mBean.getPageData() : null;
    }
}
