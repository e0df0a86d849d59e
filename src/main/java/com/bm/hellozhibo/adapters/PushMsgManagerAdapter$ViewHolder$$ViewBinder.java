/*
 * Looks up the four child views of a push-message row by id and assigns them to the matching
 * fields of a PushMsgManagerAdapter.ViewHolder. unbind clears those fields again.
 */
package com.bm.hellozhibo.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class PushMsgManagerAdapter$ViewHolder$$ViewBinder<T extends PushMsgManagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is not in the row.
    // castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
    target.imgCover = finder.castView(view, R.id.img_cover, "field 'imgCover'");
    view = finder.findRequiredView(source, R.id.img_level, "field 'imgLevel'");
    target.imgLevel = finder.castView(view, R.id.img_level, "field 'imgLevel'");
    view = finder.findRequiredView(source, R.id.m_tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.m_tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.m_btn_switch, "field 'mBtnSwitch'");
    target.mBtnSwitch = finder.castView(view, R.id.m_btn_switch, "field 'mBtnSwitch'");
  }

  /**
   * Setting every bound field to null drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.imgCover = null;
    target.imgLevel = null;
    target.mTvNickName = null;
    target.mBtnSwitch = null;
  }
}
