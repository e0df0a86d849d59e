/*
 * Finds the five views that ConvertActivity declares by id, stores them in its fields, and sends
 * clicks on the back image to the activity's onClick. bind must run before those fields are used,
 * and unbind resets all five to null.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ConvertActivity$$ViewBinder<T extends ConvertActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack' and method 'onClick'");
    target.ivMCGeneralBack = finder.castView(view, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack'");
    // Only the back image gets a listener here; click handling for list rows is set by the
    // activity's adapter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
    target.tvMCGeneralTitle = finder.castView(view, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
    view = finder.findRequiredView(source, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
    target.tvMCGeneralSubtitle = finder.castView(view, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_convert_balance, "field 'tvConvertBalance'");
    target.tvConvertBalance = finder.castView(view, R.id.tv_convert_balance, "field 'tvConvertBalance'");
    // castView checks that the found view can be assigned to the field's type and fails with this
    // field name if it cannot.
    view = finder.findRequiredView(source, R.id.pull_lv_convert, "field 'pullLvConvert'");
    target.pullLvConvert = finder.castView(view, R.id.pull_lv_convert, "field 'pullLvConvert'");
  }

  @Override
  public void unbind(T target) {
    // After this, the activity no longer holds references to the views.
    target.ivMCGeneralBack = null;
    target.tvMCGeneralTitle = null;
    target.tvMCGeneralSubtitle = null;
    target.tvConvertBalance = null;
    target.pullLvConvert = null;
  }
}
