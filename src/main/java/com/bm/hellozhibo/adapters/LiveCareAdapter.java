/*
 * Live list of followed hosts that keeps follow state in a local set of cancelled host ids rather
 * than in each row's userLove, so every row starts as followed.
 */
package com.bm.hellozhibo.adapters;

import android.content.Context;

import com.bm.hellozhibo.bean.LiveListBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 我关注的主播正在进行的直播。行与热门列表相同；列表里的主播都是已关注的，
 * 所以关注按钮默认为"已关注"，在本页取消关注后变为"关注"。
 */
public class LiveCareAdapter extends LiveShowAdapter {
    /** 在本页取消了关注的主播 id */
    private final Set<String> mCancelled = new HashSet<>();

    public LiveCareAdapter(Context context, int layoutRes, ArrayList<LiveListBean> list) {
        super(context, layoutRes, list);
    }

    @Override
    protected boolean isFollowed(LiveListBean data) {
        // The set is keyed by host id, so rows of the same host always show the same state.
        return !mCancelled.contains(data.getHost_uid());
    }

    @Override
    protected void setFollowed(LiveListBean data, boolean followed) {
        if (followed) {
            mCancelled.remove(data.getHost_uid());
        } else {
            mCancelled.add(data.getHost_uid());
        }
    }
}
