/*
 * Finds the five views of one fans row by resource id and stores each in the matching ViewHolder
 * field. All of them are cleared on unbind.
 */
package com.bm.hellozhibo.huangsw.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.views.customviews.CircleImageView;

public class FansAdapter$ViewHolder$$ViewBinder<T extends FansAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so a row layout lacking any of these views
    // fails at bind time.
    view = finder.findRequiredView(source, R.id.roundimg_fans_avadar, "field 'roundimgFansAvadar'");
    target.roundimgFansAvadar = finder.castView(view, R.id.roundimg_fans_avadar, "field 'roundimgFansAvadar'");
    // The level badge is stored in the field named circle_level, which castView converts to that
    // field's CircleImageView type.
    view = finder.findRequiredView(source, R.id.circle_level, "field 'circle_level'");
    target.circle_level = finder.castView(view, R.id.circle_level, "field 'circle_level'");
    view = finder.findRequiredView(source, R.id.tv_fans_name, "field 'tvFansName'");
    target.tvFansName = finder.castView(view, R.id.tv_fans_name, "field 'tvFansName'");
    view = finder.findRequiredView(source, R.id.tv_fans_hmoney, "field 'tvFansHmoney'");
    target.tvFansHmoney = finder.castView(view, R.id.tv_fans_hmoney, "field 'tvFansHmoney'");
    view = finder.findRequiredView(source, R.id.img_fans_status, "field 'imgFansStatus'");
    target.imgFansStatus = finder.castView(view, R.id.img_fans_status, "field 'imgFansStatus'");
  }

  /**
   * Nulls each field so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.roundimgFansAvadar = null;
    target.circle_level = null;
    target.tvFansName = null;
    target.tvFansHmoney = null;
    target.imgFansStatus = null;
  }
}
