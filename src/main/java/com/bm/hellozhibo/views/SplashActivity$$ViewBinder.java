/*
 * Binds the splash ImageView field of SplashActivity by id in bind, failing if the layout lacks
 * it, and clears the field in unbind.
 */
package com.bm.hellozhibo.views;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class SplashActivity$$ViewBinder<T extends com.bm.hellozhibo.views.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_img_splash, "field 'mImgSplash'");
    target.mImgSplash = finder.castView(view, R.id.m_img_splash, "field 'mImgSplash'");
  }

  @Override public void unbind(T target) {
    target.mImgSplash = null;
  }
}
