/*
 * Connects the views of the settings screen to the fields of a SetSettingsActivity and sends their
 * taps to its onClick. bind looks up each id in the given source, casts the view into the matching
 * field and attaches a click listener to eleven of them: the back arrow, rows 00 to 08 and the
 * exit button. unbind later clears the same fourteen fields. bind must run after the layout has
 * been inflated, because every lookup is required.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class SetSettingsActivity$$ViewBinder<T extends com.bm.hellozhibo.views.SetSettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target, not view, so reusing
    // the local does not change what a listener calls.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout; the
    // description string only names the field and method in that error.
    view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
    // castView converts to the field's declared type (ImageView here), so a layout that used
    // another widget type for this id fails here at bind time.
    target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onClick, which tells the views apart by id.
        target.onClick(p0);
      }
    });
    // The two title views get no listener; the activity only sets their text and visibility.
    view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    // Rows 00 through 08 repeat one pattern: a required lookup, a cast to LinearLayout, then a
    // debounced forward to onClick.
    view = finder.findRequiredView(source, R.id.m_layout00, "field 'mLayout00' and method 'onClick'");
    target.mLayout00 = finder.castView(view, R.id.m_layout00, "field 'mLayout00'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_layout01, "field 'mLayout01' and method 'onClick'");
    target.mLayout01 = finder.castView(view, R.id.m_layout01, "field 'mLayout01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_layout02, "field 'mLayout02' and method 'onClick'");
    target.mLayout02 = finder.castView(view, R.id.m_layout02, "field 'mLayout02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_layout03, "field 'mLayout03' and method 'onClick'");
    target.mLayout03 = finder.castView(view, R.id.m_layout03, "field 'mLayout03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_layout04, "field 'mLayout04' and method 'onClick'");
    target.mLayout04 = finder.castView(view, R.id.m_layout04, "field 'mLayout04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_layout05, "field 'mLayout05' and method 'onClick'");
    target.mLayout05 = finder.castView(view, R.id.m_layout05, "field 'mLayout05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_layout06, "field 'mLayout06' and method 'onClick'");
    target.mLayout06 = finder.castView(view, R.id.m_layout06, "field 'mLayout06'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_layout07, "field 'mLayout07' and method 'onClick'");
    target.mLayout07 = finder.castView(view, R.id.m_layout07, "field 'mLayout07'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_layout08, "field 'mLayout08' and method 'onClick'");
    target.mLayout08 = finder.castView(view, R.id.m_layout08, "field 'mLayout08'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The exit button is wired the same way; its tap starts the logout in onClick.
    view = finder.findRequiredView(source, R.id.m_btn_exit, "field 'mBtnExit' and method 'onClick'");
    target.mBtnExit = finder.castView(view, R.id.m_btn_exit, "field 'mBtnExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cache label is the last field bound and, like the titles, has no listener.
    view = finder.findRequiredView(source, R.id.m_tv_cache, "field 'mTvCache'");
    target.mTvCache = finder.castView(view, R.id.m_tv_cache, "field 'mTvCache'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled so the activity drops its view references; the listeners set in
    // bind stay on the views.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.mLayout00 = null;
    target.mLayout01 = null;
    target.mLayout02 = null;
    target.mLayout03 = null;
    target.mLayout04 = null;
    target.mLayout05 = null;
    target.mLayout06 = null;
    target.mLayout07 = null;
    target.mLayout08 = null;
    target.mBtnExit = null;
    target.mTvCache = null;
  }
}
