/*
 * Connects LiveFragment's widget fields to views in an inflated layout and clears them again. bind
 * looks up each id in source through the ButterKnife Finder and assigns the matching field. unbind
 * sets the same ten fields to null, so the fragment stops holding references to those views.
 */
package com.bm.hellozhibo.huangsw.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.views.customviews.LazyViewPager;

public class LiveFragment$$ViewBinder<T extends LiveFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is missing from
        // source, so every id here must exist in the layout being bound.
        view = finder.findRequiredView(source, R.id.tv_live_care, "field 'tvLiveCare'");
        // castView converts the found View to the field's declared type, here TextView, inferred
        // from the assignment target.
        target.tvLiveCare = finder.castView(view, R.id.tv_live_care, "field 'tvLiveCare'");
        view = finder.findRequiredView(source, R.id.tv_live_hot, "field 'tvLiveHot'");
        target.tvLiveHot = finder.castView(view, R.id.tv_live_hot, "field 'tvLiveHot'");
        view = finder.findRequiredView(source, R.id.tv_live_newest, "field 'tvLiveNewest'");
        target.tvLiveNewest = finder.castView(view, R.id.tv_live_newest, "field 'tvLiveNewest'");
        view = finder.findRequiredView(source, R.id.fl_live_container, "field 'flLiveContainer'");
        target.flLiveContainer = finder.castView(view, R.id.fl_live_container, "field 'flLiveContainer'");
        view = finder.findRequiredView(source, R.id.img_live_search, "field 'imgLiveSearch'");
        target.imgLiveSearch = finder.castView(view, R.id.img_live_search, "field 'imgLiveSearch'");
        view = finder.findRequiredView(source, R.id.img_live_menu, "field 'imgLiveMenu'");
        target.imgLiveMenu = finder.castView(view, R.id.img_live_menu, "field 'imgLiveMenu'");
        view = finder.findRequiredView(source, R.id.vp_live_container, "field 'vpLiveContainer'");
        target.vpLiveContainer = finder.castView(view, R.id.vp_live_container, "field 'vpLiveContainer'");
        // The three underline fields are plain View, so they need only a cast to View and no
        // castView step.
        target.viewLiveCareBottom1 = (View) finder.findRequiredView(source, R.id.view_live_care_bottom1, "field 'viewLiveCareBottom1'");
        target.viewLiveCareBottom2 = (View) finder.findRequiredView(source, R.id.view_live_care_bottom2, "field 'viewLiveCareBottom2'");
        target.viewLiveCareBottom3 = (View) finder.findRequiredView(source, R.id.view_live_care_bottom3, "field 'viewLiveCareBottom3'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here; a field added to bind must also be cleared here
        // to release its view.
        target.tvLiveCare = null;
        target.tvLiveHot = null;
        target.tvLiveNewest = null;
        target.flLiveContainer = null;
        target.imgLiveSearch = null;
        target.imgLiveMenu = null;
        target.vpLiveContainer = null;
        target.viewLiveCareBottom1 = null;
        target.viewLiveCareBottom2 = null;
        target.viewLiveCareBottom3 = null;
    }
}
