/*
 * Connects each widget of the user-page layout to its field on a UserPagerActivity, and sends
 * clicks from fourteen of those ids to the activity's single onClick method; unbind clears the
 * same fields. bind looks up each id in the source through the Finder. When a field is declared
 * more narrowly than View, bind narrows the found view with castView, and for each clickable id it
 * installs a listener that passes the clicked view on. Because the Finder abstracts the lookup,
 * the same code works whether the source is an activity or a view. bind has to run after the
 * layout is in place, since every lookup is required.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.views.customviews.CircleImageView;

/**
 * The type bound lets this binder fill any UserPagerActivity, because it touches only that class's
 * package-visible fields and its public onClick.
 */
public class UserPagerActivity$$ViewBinder<T extends UserPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error built from this description if the id is missing from
    // the source, so binding stops there and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
    target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before calling
    // doClick. The handler passes the view itself so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    view = finder.findRequiredView(source, R.id.m_care00, "field 'mCare00' and method 'onClick'");
    // mCare00 is declared as a plain View, so it needs no castView narrowing. The same holds for
    // mCare03, mFuns00, mFuns03, mLiveNum00 and mLiveNum03 below.
    target.mCare00 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_care01, "field 'mCare01' and method 'onClick'");
    // castView checks the found view against the field's type, TextView here, and fails with the
    // description if it does not match.
    target.mCare01 = finder.castView(view, R.id.m_care01, "field 'mCare01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_care02, "field 'mCare02' and method 'onClick'");
    target.mCare02 = finder.castView(view, R.id.m_care02, "field 'mCare02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_care03, "field 'mCare03' and method 'onClick'");
    target.mCare03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_funs00, "field 'mFuns00' and method 'onClick'");
    target.mFuns00 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_funs01, "field 'mFuns01' and method 'onClick'");
    target.mFuns01 = finder.castView(view, R.id.m_funs01, "field 'mFuns01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_funs02, "field 'mFuns02' and method 'onClick'");
    target.mFuns02 = finder.castView(view, R.id.m_funs02, "field 'mFuns02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_funs03, "field 'mFuns03' and method 'onClick'");
    target.mFuns03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_live_num00, "field 'mLiveNum00' and method 'onClick'");
    target.mLiveNum00 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_live_num01, "field 'mLiveNum01' and method 'onClick'");
    target.mLiveNum01 = finder.castView(view, R.id.m_live_num01, "field 'mLiveNum01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_live_num02, "field 'mLiveNum02' and method 'onClick'");
    target.mLiveNum02 = finder.castView(view, R.id.m_live_num02, "field 'mLiveNum02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_live_num03, "field 'mLiveNum03' and method 'onClick'");
    target.mLiveNum03 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the cover, level, name and profile-detail views are bound without listeners;
    // among them, only mLayout00 gets one.
    view = finder.findRequiredView(source, R.id.m_img_cover, "field 'mImgCover'");
    target.mImgCover = finder.castView(view, R.id.m_img_cover, "field 'mImgCover'");
    view = finder.findRequiredView(source, R.id.m_img_level, "field 'mImgLevel'");
    target.mImgLevel = finder.castView(view, R.id.m_img_level, "field 'mImgLevel'");
    view = finder.findRequiredView(source, R.id.m_tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.m_tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.m_tv_auth_name, "field 'mTvAuthName'");
    target.mTvAuthName = finder.castView(view, R.id.m_tv_auth_name, "field 'mTvAuthName'");
    view = finder.findRequiredView(source, R.id.m_layout00, "field 'mLayout00' and method 'onClick'");
    // mLayout00 is narrowed to LinearLayout, and its clicks reach onClick, which opens the wealth
    // list.
    target.mLayout00 = finder.castView(view, R.id.m_layout00, "field 'mLayout00'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.m_tv_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.m_tv_xz, "field 'mTvXz'");
    target.mTvXz = finder.castView(view, R.id.m_tv_xz, "field 'mTvXz'");
    view = finder.findRequiredView(source, R.id.m_tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.m_tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.m_tv_profession, "field 'mTvProfession'");
    target.mTvProfession = finder.castView(view, R.id.m_tv_profession, "field 'mTvProfession'");
    view = finder.findRequiredView(source, R.id.m_tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.m_tv_id, "field 'mTvId'");
  }

  @Override
  public void unbind(T target) {
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.mCare00 = null;
    target.mCare01 = null;
    target.mCare02 = null;
    target.mCare03 = null;
    target.mFuns00 = null;
    target.mFuns01 = null;
    target.mFuns02 = null;
    target.mFuns03 = null;
    target.mLiveNum00 = null;
    target.mLiveNum01 = null;
    target.mLiveNum02 = null;
    target.mLiveNum03 = null;
    target.mImgCover = null;
    target.mImgLevel = null;
    target.mTvNickName = null;
    target.mTvAuthName = null;
    target.mLayout00 = null;
    target.mTvAge = null;
    target.mTvXz = null;
    target.mTvAddress = null;
    target.mTvProfession = null;
    target.mTvId = null;
  }
}
