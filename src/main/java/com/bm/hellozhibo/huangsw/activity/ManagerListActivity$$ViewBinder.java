/*
 * Binds the four view fields of ManagerListActivity from its layout by resource id and clears them
 * again. In bind, each field is found as a required view through the Finder and then cast into its
 * field. In unbind, the same four fields are set to null. bind needs the layout to be in place, or
 * the lookups fail.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.hellozhibo.R;

public class ManagerListActivity$$ViewBinder<T extends com.bm.hellozhibo.huangsw.activity.ManagerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description goes into the error ButterKnife raises when the id is absent
    // from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack'");
    target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
    view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_manager_number, "field 'tvManagerNumber'");
    target.tvManagerNumber = finder.castView(view, R.id.tv_manager_number, "field 'tvManagerNumber'");
    view = finder.findRequiredView(source, R.id.m_lv_manager_list, "field 'mLvManagerList'");
    target.mLvManagerList = finder.castView(view, R.id.m_lv_manager_list, "field 'mLvManagerList'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields stops the target from holding the views after unbind.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.tvManagerNumber = null;
    target.mLvManagerList = null;
  }
}
