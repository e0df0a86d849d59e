/*
 * Binds the home screen's two tab labels and its go-live image by id. For each view it finds the
 * required view, casts it into the activity's field and sends its clicks to the activity's single
 * onClick through a debouncing listener. unbind nulls the same three fields, so the activity must
 * not touch them after unbinding.
 */
package com.bm.hellozhibo.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class HomeActivity$$ViewBinder<T extends com.bm.hellozhibo.views.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so these
    // strings should stay in step with the field and method names they describe.
    view = finder.findRequiredView(source, R.id.tv_home_live, "field 'mTvHomeLive' and method 'onClick'");
    target.mTvHomeLive = finder.castView(view, R.id.tv_home_live, "field 'mTvHomeLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_mine, "field 'mTvHomeMine' and method 'onClick'");
    target.mTvHomeMine = finder.castView(view, R.id.tv_home_mine, "field 'mTvHomeMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_home_golive, "field 'mImgHomeGolive' and method 'onClick'");
    target.mImgHomeGolive = finder.castView(view, R.id.img_home_golive, "field 'mImgHomeGolive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvHomeLive = null;
    target.mTvHomeMine = null;
    target.mImgHomeGolive = null;
  }
}
