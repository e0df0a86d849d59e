/*
 * Looks up each of the seven views that CheckFreezeUserActivity declares by resource id, stores
 * them in its fields, and routes clicks on the back image, the title's right-hand text and the
 * check button to its single onClick method. bind must run before the activity touches any of
 * these fields, and unbind sets all seven back to null afterward.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class CheckFreezeUserActivity$$ViewBinder<T extends CheckFreezeUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field and method from this description
    // string when the id is absent from the layout, so a layout change shows up at bind time
    // instead of as a null field later.
    view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
    // The debouncing listener ignores a second click that arrives before it re-enables itself, so
    // a quick double tap does not start two finishes, two queries or two chat screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_et_input_id, "field 'mEtInputId'");
    target.mEtInputId = finder.castView(view, R.id.m_et_input_id, "field 'mEtInputId'");
    view = finder.findRequiredView(source, R.id.m_tv_result, "field 'mTvResult'");
    target.mTvResult = finder.castView(view, R.id.m_tv_result, "field 'mTvResult'");
    view = finder.findRequiredView(source, R.id.m_btn_check, "field 'mBtnCheck' and method 'onClick'");
    target.mBtnCheck = finder.castView(view, R.id.m_btn_check, "field 'mBtnCheck'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_lv_rule, "field 'mLvRule'");
    target.mLvRule = finder.castView(view, R.id.m_lv_rule, "field 'mLvRule'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields releases the activity's hold on the views; the click listeners set in
    // bind stay attached to the views themselves.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.mEtInputId = null;
    target.mTvResult = null;
    target.mBtnCheck = null;
    target.mLvRule = null;
  }
}
