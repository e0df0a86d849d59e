/*
 * Black-list adapter that adds nothing of its own: count, items, row layout and binding all come
 * from UserListAdapter over the caller's list.
 */
package com.bm.hellozhibo.adapters;

import android.content.Context;

import com.bm.hellozhibo.levin.BlackListBean;

import java.util.ArrayList;

/**
 * 黑名单列表，持有调用者的列表，调用者增删后 notifyDataSetChanged 即可。
 */
public class BlackListAdapter extends UserListAdapter {

    public BlackListAdapter(Context context, ArrayList<BlackListBean.PageDataEntity> data) {
        super(context, data);
    }
}
