/*
 * Connects the four annotated view fields of LivePlayerActivity to the views in its layout, and
 * clears them again on unbind.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class LivePlayerActivity$$ViewBinder<T extends LivePlayerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is not in the layout,
        // so every id bound here must exist in the content view.
        view = finder.findRequiredView(source, R.id.img_player_close, "field 'imgPlayerClose'");
        target.imgPlayerClose = finder.castView(view, R.id.img_player_close, "field 'imgPlayerClose'");
        view = finder.findRequiredView(source, R.id.tv_player_title, "field 'tvPlayerTitle'");
        target.tvPlayerTitle = finder.castView(view, R.id.tv_player_title, "field 'tvPlayerTitle'");
        view = finder.findRequiredView(source, R.id.tv_player_play, "field 'tvPlayerPlay'");
        target.tvPlayerPlay = finder.castView(view, R.id.tv_player_play, "field 'tvPlayerPlay'");
        view = finder.findRequiredView(source, R.id.video_player, "field 'videoPlayer'");
        target.videoPlayer = finder.castView(view, R.id.video_player, "field 'videoPlayer'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the activity's views be collected after unbind.
        target.imgPlayerClose = null;
        target.tvPlayerTitle = null;
        target.tvPlayerPlay = null;
        target.videoPlayer = null;
    }
}
