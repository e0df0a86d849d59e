/*
 * ButterKnife binder for LevinLiveListAdapter.ViewHolder. bind looks up each required view by id
 * in the source view and assigns it to the matching holder field. unbind nulls the same four
 * fields.
 */
package com.bm.hellozhibo.bean;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

/**
 * The name follows the holder's binary name plus $$ViewBinder. It writes the holder's
 * package-private fields directly, so it must stay in the adapter's package.
 */
public class LevinLiveListAdapter$ViewHolder$$ViewBinder<T extends LevinLiveListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the inflated layout, using the quoted
        // field description in its message.
        view = finder.findRequiredView(source, R.id.tv_live_name, "field 'tvLiveName'");
        // castView converts the found View to the field's declared type, such as TextView.
        target.tvLiveName = finder.castView(view, R.id.tv_live_name, "field 'tvLiveName'");
        view = finder.findRequiredView(source, R.id.tv_live_time, "field 'tvLiveTime'");
        target.tvLiveTime = finder.castView(view, R.id.tv_live_time, "field 'tvLiveTime'");
        view = finder.findRequiredView(source, R.id.tv_live_quantity, "field 'tvLiveQuantity'");
        target.tvLiveQuantity = finder.castView(view, R.id.tv_live_quantity, "field 'tvLiveQuantity'");
        view = finder.findRequiredView(source, R.id.rl_livelist01, "field 'rlLivelist01'");
        target.rlLivelist01 = finder.castView(view, R.id.rl_livelist01, "field 'rlLivelist01'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each reference lets the holder outlive its views without keeping them
        // reachable.
        target.tvLiveName = null;
        target.tvLiveTime = null;
        target.tvLiveQuantity = null;
        target.rlLivelist01 = null;
    }
}
