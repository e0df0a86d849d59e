/*
 * Wires the seven views that LivecareReplayListAdapter.ViewHolder needs from an inflated row into
 * its fields, and clears them again. bind looks up each view by id through the finder and casts it
 * to the field's type. unbind nulls the same seven fields so the holder stops referencing the
 * row's views.
 */
package com.bm.hellozhibo.chris.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.views.customviews.CircleImageView;

public class LivecareReplayListAdapter$ViewHolder$$ViewBinder<T extends LivecareReplayListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Any of these ids missing from the source view makes the required lookup fail, with the
    // quoted field description in the error. castView then checks the view against the declared
    // field type.
    view = finder.findRequiredView(source, R.id.livecare_replay_img, "field 'livecareReplayImg'");
    target.livecareReplayImg = finder.castView(view, R.id.livecare_replay_img, "field 'livecareReplayImg'");
    view = finder.findRequiredView(source, R.id.livecare_replay_title, "field 'livecareReplayTitle'");
    target.livecareReplayTitle = finder.castView(view, R.id.livecare_replay_title, "field 'livecareReplayTitle'");
    view = finder.findRequiredView(source, R.id.host_name, "field 'hostName'");
    target.hostName = finder.castView(view, R.id.host_name, "field 'hostName'");
    view = finder.findRequiredView(source, R.id.livecare_replay_description, "field 'livecareReplayDescription'");
    target.livecareReplayDescription = finder.castView(view, R.id.livecare_replay_description, "field 'livecareReplayDescription'");
    view = finder.findRequiredView(source, R.id.tv_looklive_replay, "field 'tvLookliveReplay'");
    target.tvLookliveReplay = finder.castView(view, R.id.tv_looklive_replay, "field 'tvLookliveReplay'");
    view = finder.findRequiredView(source, R.id.ll_livecare_replay_item, "field 'llLivecareReplayItem'");
    target.llLivecareReplayItem = finder.castView(view, R.id.ll_livecare_replay_item, "field 'llLivecareReplayItem'");
    view = finder.findRequiredView(source, R.id.tv_looklive_replay_time, "field 'tvLookliveReplayTime'");
    target.tvLookliveReplayTime = finder.castView(view, R.id.tv_looklive_replay_time, "field 'tvLookliveReplayTime'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields bind set. The holder must be bound again before its views are used.
    target.livecareReplayImg = null;
    target.livecareReplayTitle = null;
    target.hostName = null;
    target.livecareReplayDescription = null;
    target.tvLookliveReplay = null;
    target.llLivecareReplayItem = null;
    target.tvLookliveReplayTime = null;
  }
}
