package com.bm.hellozhibo.huangsw.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

/**
 * ButterKnife binder for PersonMeesgaNoAttentionFragment. findRequiredView throws if the list view
 * is missing; unbind nulls it.
 */
public class PersonMeesgaNoAttentionFragment$$ViewBinder<T extends PersonMeesgaNoAttentionFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview_noattention, "field 'listviewNoattention'");
        target.listviewNoattention = finder.castView(view, R.id.listview_noattention, "field 'listviewNoattention'");
    }

    @Override public void unbind(T target) {
        target.listviewNoattention = null;
    }
}
