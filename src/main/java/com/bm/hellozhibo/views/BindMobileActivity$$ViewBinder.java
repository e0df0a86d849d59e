/*
 * Connects BindMobileActivity's view fields to its layout and sends clicks to its onClick. bind
 * looks up each required view by id in the source and casts it into the matching field. For the
 * back image, region text, bind button and get-code text it also attaches a debouncing listener
 * that calls target.onClick. unbind clears every field, so later callbacks on the activity find
 * null views and must check for them.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class BindMobileActivity$$ViewBinder<T extends BindMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field and method description when the id is absent
    // from the layout. A renamed id therefore shows up at bind time instead of as a null field
    // later.
    view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, which keeps a rapid double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are only looked up and cast; the title text is filled in later
    // by the activity's initView.
    view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    view = finder.findRequiredView(source, R.id.m_tv_get_region, "field 'mTvGetRegion' and method 'onClick'");
    target.mTvGetRegion = finder.castView(view, R.id.m_tv_get_region, "field 'mTvGetRegion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A click on the bind button starts code submission through the activity's onClick, which
    // validates both fields first.
    view = finder.findRequiredView(source, R.id.m_btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.castView(view, R.id.m_btn_login, "field 'mBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_et_mb_num, "field 'mEtMbNum'");
    target.mEtMbNum = finder.castView(view, R.id.m_et_mb_num, "field 'mEtMbNum'");
    view = finder.findRequiredView(source, R.id.m_et_confirm_code, "field 'mEtConfirmCode'");
    target.mEtConfirmCode = finder.castView(view, R.id.m_et_confirm_code, "field 'mEtConfirmCode'");
    view = finder.findRequiredView(source, R.id.m_et_invit_code, "field 'mEtInvitCode'");
    target.mEtInvitCode = finder.castView(view, R.id.m_et_invit_code, "field 'mEtInvitCode'");
    view = finder.findRequiredView(source, R.id.m_tv_region_code, "field 'mTvRegionCode'");
    target.mTvRegionCode = finder.castView(view, R.id.m_tv_region_code, "field 'mTvRegionCode'");
    view = finder.findRequiredView(source, R.id.m_tv_to_get_confirm_code, "field 'mTvToGetConfirmCode' and method 'onClick'");
    target.mTvToGetConfirmCode = finder.castView(view, R.id.m_tv_to_get_confirm_code, "field 'mTvToGetConfirmCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.mTvGetRegion = null;
    target.mBtnLogin = null;
    target.mEtMbNum = null;
    target.mEtConfirmCode = null;
    target.mEtInvitCode = null;
    target.mTvRegionCode = null;
    target.mTvToGetConfirmCode = null;
  }
}
