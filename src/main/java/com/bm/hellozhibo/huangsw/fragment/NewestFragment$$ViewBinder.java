/*
 * Connects a NewestFragment's layout to its fields and routes clicks from the four topic text
 * views to the fragment's onClick. bind looks up each required view by id and casts it to the
 * field's type. For the topic views it also attaches a click listener that forwards the clicked
 * view to target.onClick. unbind clears the same six fields. The fragment calls bind from
 * onViewCreated and unbind from onDestroyView, so the fields are non-null only while its view
 * exists.
 */
package com.bm.hellozhibo.huangsw.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class NewestFragment$$ViewBinder<T extends NewestFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only in the error raised when the layout has no view with
        // this id.
        view = finder.findRequiredView(source, R.id.tv_newest_topic1, "field 'tvNewestTopic1' and method 'onClick'");
        target.tvNewestTopic1 = finder.castView(view, R.id.tv_newest_topic1, "field 'tvNewestTopic1'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_newest_topic2, "field 'tvNewestTopic2' and method 'onClick'");
        target.tvNewestTopic2 = finder.castView(view, R.id.tv_newest_topic2, "field 'tvNewestTopic2'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_newest_topic3, "field 'tvNewestTopic3' and method 'onClick'");
        target.tvNewestTopic3 = finder.castView(view, R.id.tv_newest_topic3, "field 'tvNewestTopic3'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_newest_topic4, "field 'tvNewestTopic4' and method 'onClick'");
        target.tvNewestTopic4 = finder.castView(view, R.id.tv_newest_topic4, "field 'tvNewestTopic4'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                target.onClick(p0);
            }
        });
        // The grid and the swipe layout get fields but no listeners here; the fragment attaches
        // its own in initGridView.
        view = finder.findRequiredView(source, R.id.gv_newest_list, "field 'gvNewestList'");
        target.gvNewestList = finder.castView(view, R.id.gv_newest_list, "field 'gvNewestList'");
        view = finder.findRequiredView(source, R.id.newst_swipe_layout, "field 'newstSwipeLayout'");
        target.newstSwipeLayout = finder.castView(view, R.id.newst_swipe_layout, "field 'newstSwipeLayout'");
    }

    @Override public void unbind(T target) {
        // Nulling these lets later network callbacks detect a destroyed view, which showTopic,
        // hideAllTopic and pullOnComplete check for.
        target.tvNewestTopic1 = null;
        target.tvNewestTopic2 = null;
        target.tvNewestTopic3 = null;
        target.tvNewestTopic4 = null;
        target.gvNewestList = null;
        target.newstSwipeLayout = null;
    }
}
