/*
 * Links UserCenterFragment's view fields to the views found under a source and sends clicks on
 * fifteen of them to the fragment's single onClick method. bind looks up each id with
 * findRequiredView, casts it to the field's declared type and stores it on the target. Views that
 * also take clicks get a DebouncingOnClickListener that forwards the clicked view. unbind clears
 * the same 26 fields, so the fragment keeps no view references once its view is gone. bind must
 * run before any of these fields is read.
 */
package com.bm.hellozhibo.views;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

/**
 * T is bounded by UserCenterFragment, so every field write below is checked against that class's
 * package-visible fields, which this class can reach because it sits in the same package.
 */
public class UserCenterFragment$$ViewBinder<T extends com.bm.hellozhibo.views.UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root searched by finder, and the local view is reused for each lookup. The
   * description string is what findRequiredView reports when an id is absent, so a missing id
   * stops binding at that step and leaves every later field unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_layout_head, "field 'mLayoutHead'");
    target.mLayoutHead = finder.castView(view, R.id.m_layout_head, "field 'mLayoutHead'");
    // The description names both the field and onClick because this view is bound twice, once as a
    // field and once as a click source.
    view = finder.findRequiredView(source, R.id.m_layout01, "field 'mLayout01' and method 'onClick'");
    target.mLayout01 = finder.castView(view, R.id.m_layout01, "field 'mLayout01'");
    // ButterKnife's DebouncingOnClickListener drops a second click that arrives before the first
    // has been handled, so a fast double tap does not open the same screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Every listener calls the same target method, and the fragment tells the views apart by
          // p0's id, so the ids here must match the cases in its switch.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_img_setting, "field 'mImgSetting' and method 'onClick'");
    target.mImgSetting = finder.castView(view, R.id.m_img_setting, "field 'mImgSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_img_chate, "field 'mImgChate' and method 'onClick'");
    target.mImgChate = finder.castView(view, R.id.m_img_chate, "field 'mImgChate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_tv_cares, "field 'mTvCares' and method 'onClick'");
    target.mTvCares = finder.castView(view, R.id.m_tv_cares, "field 'mTvCares'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_tv_funs, "field 'mTvFuns' and method 'onClick'");
    target.mTvFuns = finder.castView(view, R.id.m_tv_funs, "field 'mTvFuns'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_tv_live, "field 'mTvLive' and method 'onClick'");
    target.mTvLive = finder.castView(view, R.id.m_tv_live, "field 'mTvLive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_tv_level, "field 'mTvLevel' and method 'onClick'");
    target.mTvLevel = finder.castView(view, R.id.m_tv_level, "field 'mTvLevel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_tv_tequan, "field 'mTvTequan' and method 'onClick'");
    target.mTvTequan = finder.castView(view, R.id.m_tv_tequan, "field 'mTvTequan'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_layout21, "field 'mLayout21' and method 'onClick'");
    target.mLayout21 = finder.castView(view, R.id.m_layout21, "field 'mLayout21'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_layout22, "field 'mLayout22' and method 'onClick'");
    target.mLayout22 = finder.castView(view, R.id.m_layout22, "field 'mLayout22'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_layout30, "field 'mLayout30' and method 'onClick'");
    target.mLayout30 = finder.castView(view, R.id.m_layout30, "field 'mLayout30'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_layout31, "field 'mLayout31' and method 'onClick'");
    target.mLayout31 = finder.castView(view, R.id.m_layout31, "field 'mLayout31'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_layout32, "field 'mLayout32' and method 'onClick'");
    target.mLayout32 = finder.castView(view, R.id.m_layout32, "field 'mLayout32'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_layout33, "field 'mLayout33' and method 'onClick'");
    target.mLayout33 = finder.castView(view, R.id.m_layout33, "field 'mLayout33'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.m_img_photo, "field 'mImgPhoto' and method 'onClick'");
    target.mImgPhoto = finder.castView(view, R.id.m_img_photo, "field 'mImgPhoto'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // From here on the views only display data, so none of them gets a listener.
    view = finder.findRequiredView(source, R.id.m_tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.m_tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.m_tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.m_tv_id, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.m_tv_signature, "field 'mTvSignature'");
    target.mTvSignature = finder.castView(view, R.id.m_tv_signature, "field 'mTvSignature'");
    view = finder.findRequiredView(source, R.id.m_tv_zbrz, "field 'mTvZbrz'");
    target.mTvZbrz = finder.castView(view, R.id.m_tv_zbrz, "field 'mTvZbrz'");
    view = finder.findRequiredView(source, R.id.m_tv_income, "field 'mTvIncome'");
    target.mTvIncome = finder.castView(view, R.id.m_tv_income, "field 'mTvIncome'");
    view = finder.findRequiredView(source, R.id.m_tv_rest, "field 'mTvRest'");
    target.mTvRest = finder.castView(view, R.id.m_tv_rest, "field 'mTvRest'");
    view = finder.findRequiredView(source, R.id.m_img_level, "field 'mImgLevel'");
    target.mImgLevel = finder.castView(view, R.id.m_img_level, "field 'mImgLevel'");
    // mViewProgress is declared as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.m_view_progress, "field 'mViewProgress'");
    target.mViewProgress = view;
    view = finder.findRequiredView(source, R.id.m_tv_progress, "field 'mTvProgress'");
    target.mTvProgress = finder.castView(view, R.id.m_tv_progress, "field 'mTvProgress'");
    view = finder.findRequiredView(source, R.id.m_img_glass, "field 'mImgGlass'");
    target.mImgGlass = finder.castView(view, R.id.m_img_glass, "field 'mImgGlass'");
  }

  /**
   * Only the fields are cleared. Listeners stay on the views, which are dropped together with the
   * fragment's view hierarchy.
   */
  @Override public void unbind(T target) {
    target.mLayoutHead = null;
    target.mLayout01 = null;
    target.mImgSetting = null;
    target.mImgChate = null;
    target.mTvCares = null;
    target.mTvFuns = null;
    target.mTvLive = null;
    target.mTvLevel = null;
    target.mTvTequan = null;
    target.mLayout21 = null;
    target.mLayout22 = null;
    target.mLayout30 = null;
    target.mLayout31 = null;
    target.mLayout32 = null;
    target.mLayout33 = null;
    target.mImgPhoto = null;
    target.mTvNickName = null;
    target.mTvId = null;
    target.mTvSignature = null;
    target.mTvZbrz = null;
    target.mTvIncome = null;
    target.mTvRest = null;
    target.mImgLevel = null;
    target.mViewProgress = null;
    target.mTvProgress = null;
    target.mImgGlass = null;
  }
}
