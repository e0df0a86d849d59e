/*
 * Fan-list adapter that adds nothing of its own and relies on UserListAdapter to show the caller's
 * list.
 */
package com.bm.hellozhibo.adapters;

import android.content.Context;

import com.bm.hellozhibo.levin.FunsBean;

import java.util.List;

/**
 * 粉丝列表，持有调用者的列表，调用者追加后 notifyDataSetChanged 即可。
 */
public class FunsListAdapter extends UserListAdapter {

    public FunsListAdapter(Context context, List<FunsBean.PageDataEntity> data) {
        super(context, data);
    }
}
