/*
 * Finds the ad image and the skip-countdown label by id in the given source, casts each to its
 * field type and stores it on the AddActivity; unbind sets both back to null. findRequiredView
 * fails with the quoted description if either id is missing.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class AddActivity$$ViewBinder<T extends AddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_add_img, "field 'imgAddImg'");
    target.imgAddImg = finder.castView(view, R.id.img_add_img, "field 'imgAddImg'");
    view = finder.findRequiredView(source, R.id.tv_add_cutdown_time, "field 'tvAddCutdownTime'");
    target.tvAddCutdownTime = finder.castView(view, R.id.tv_add_cutdown_time, "field 'tvAddCutdownTime'");
  }

  @Override
  public void unbind(T target) {
    target.imgAddImg = null;
    target.tvAddCutdownTime = null;
  }
}
