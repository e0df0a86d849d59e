/*
 * Question list that reuses the title-and-content row and changes only the title to a numbered
 * form.
 */
package com.bm.hellozhibo.adapters;

import android.content.Context;

import com.bm.hellozhibo.levin.HotIssueBean;

import java.util.List;

/**
 * 常见问题列表：每行是一个问题(序号加标题)和它的解答。
 */
public class HotIssueAdapter extends CheckFreezeUserAdapter {

    public HotIssueAdapter(Context context, List<HotIssueBean.PageDataEntity> data) {
        super(context, data);
    }

    @Override
    protected CharSequence titleOf(int position, HotIssueBean.PageDataEntity entity) {
        // Position is zero-based, so position 2 gives "3. " plus the title.
        return (position + 1) + ". " + entity.getTitle();
    }
}
