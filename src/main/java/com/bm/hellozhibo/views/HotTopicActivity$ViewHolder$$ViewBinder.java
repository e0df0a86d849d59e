/*
 * Binds the title text, count text and bottom line of one topic row inside the row view given as
 * source, and clears them in unbind. The ViewHolder constructor runs this binding for each
 * inflated row.
 */
package com.bm.hellozhibo.views;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class HotTopicActivity$ViewHolder$$ViewBinder<T extends HotTopicActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_topic_title, "field 'tvTopicTitle'");
        target.tvTopicTitle = finder.castView(view, R.id.tv_topic_title, "field 'tvTopicTitle'");
        view = finder.findRequiredView(source, R.id.tv_topic_count, "field 'tvTopicCount'");
        target.tvTopicCount = finder.castView(view, R.id.tv_topic_count, "field 'tvTopicCount'");
        view = finder.findRequiredView(source, R.id.view_hottopic_bottom_line, "field 'viewHottopicBottomLine'");
        // The bottom line is kept as a plain View, so it is stored without a cast.
        target.viewHottopicBottomLine = view;
    }

    @Override public void unbind(T target) {
        target.tvTopicTitle = null;
        target.tvTopicCount = null;
        target.viewHottopicBottomLine = null;
    }
}
