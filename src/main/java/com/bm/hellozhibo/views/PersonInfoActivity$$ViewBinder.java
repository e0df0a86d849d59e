/*
 * Connects PersonInfoActivity's annotated view fields and its single click handler to the inflated
 * layout. For each id, bind looks the view up in the source, casts it to the field's declared type
 * and stores it on the target. For twelve clickable ids it also installs a listener that forwards
 * to target.onClick. unbind clears the same twenty-seven fields. Binding happens when the activity
 * calls ButterKnife.bind(this) after setContentView, so every id must already exist in the
 * inflated layout or binding fails.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.views.customviews.CircleImageView;

/**
 * The type parameter lets this binder serve any subclass of PersonInfoActivity, because it only
 * touches fields and the onClick method declared there.
 */
public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder hides where views come from, so source is the activity itself when bound from the
   * activity. The description strings are used only in the error raised when a lookup or cast
   * fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so
    // reassigning view later does not retarget earlier listeners.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, which is why
    // setOnClickListener below needs no null check.
    view = finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
    // castView checks the view against the field's declared type (ImageView here). If the layout
    // switches this id to another widget class, the failure happens at bind time rather than at
    // first use.
    target.mImgBack = finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
    // DebouncingOnClickListener ignores a repeat click that arrives before it has been re-enabled
    // after the previous one, so a fast double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same target.onClick, which branches on the view id,
        // so passing p0 through unchanged is what makes that dispatch work.
        target.onClick(p0);
      }
    });
    // The title views are bound only so their content can be set; they get no listener.
    view = finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    target.mTvTitleRight = finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
    // Layouts 10 to 21 are the editable rows. Each is bound both as a field and as a click source,
    // and this set must match the ids in the activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.m_layout10, "field 'mLayout10' and method 'onClick'");
    target.mLayout10 = finder.castView(view, R.id.m_layout10, "field 'mLayout10'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_layout12, "field 'mLayout12' and method 'onClick'");
    target.mLayout12 = finder.castView(view, R.id.m_layout12, "field 'mLayout12'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_layout13, "field 'mLayout13' and method 'onClick'");
    target.mLayout13 = finder.castView(view, R.id.m_layout13, "field 'mLayout13'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_layout14, "field 'mLayout14' and method 'onClick'");
    target.mLayout14 = finder.castView(view, R.id.m_layout14, "field 'mLayout14'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_layout15, "field 'mLayout15' and method 'onClick'");
    target.mLayout15 = finder.castView(view, R.id.m_layout15, "field 'mLayout15'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_layout16, "field 'mLayout16' and method 'onClick'");
    target.mLayout16 = finder.castView(view, R.id.m_layout16, "field 'mLayout16'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_layout17, "field 'mLayout17' and method 'onClick'");
    target.mLayout17 = finder.castView(view, R.id.m_layout17, "field 'mLayout17'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_layout18, "field 'mLayout18' and method 'onClick'");
    target.mLayout18 = finder.castView(view, R.id.m_layout18, "field 'mLayout18'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_layout19, "field 'mLayout19' and method 'onClick'");
    target.mLayout19 = finder.castView(view, R.id.m_layout19, "field 'mLayout19'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.m_layout20, "field 'mLayout20' and method 'onClick'");
    target.mLayout20 = finder.castView(view, R.id.m_layout20, "field 'mLayout20'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // m_layout21 is cast to RelativeLayout, while the other rows are LinearLayout, so the field
    // type and the layout's widget for this row must change together.
    view = finder.findRequiredView(source, R.id.m_layout21, "field 'mLayout21' and method 'onClick'");
    target.mLayout21 = finder.castView(view, R.id.m_layout21, "field 'mLayout21'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are display-only: the activity fills them from the profile response, and
    // no listener is attached.
    view = finder.findRequiredView(source, R.id.m_img_photo, "field 'mImgPhoto'");
    target.mImgPhoto = finder.castView(view, R.id.m_img_photo, "field 'mImgPhoto'");
    view = finder.findRequiredView(source, R.id.m_tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.m_tv_id, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.m_tv_nick_name, "field 'mTvNickName'");
    target.mTvNickName = finder.castView(view, R.id.m_tv_nick_name, "field 'mTvNickName'");
    view = finder.findRequiredView(source, R.id.m_tv_sex, "field 'mTvSex'");
    target.mTvSex = finder.castView(view, R.id.m_tv_sex, "field 'mTvSex'");
    view = finder.findRequiredView(source, R.id.m_tv_profession, "field 'mTvProfession'");
    target.mTvProfession = finder.castView(view, R.id.m_tv_profession, "field 'mTvProfession'");
    view = finder.findRequiredView(source, R.id.m_tv_signature, "field 'mTvSignature'");
    target.mTvSignature = finder.castView(view, R.id.m_tv_signature, "field 'mTvSignature'");
    view = finder.findRequiredView(source, R.id.m_tv_invitor_nickname, "field 'mTvInvitorNickname'");
    target.mTvInvitorNickname = finder.castView(view, R.id.m_tv_invitor_nickname, "field 'mTvInvitorNickname'");
    view = finder.findRequiredView(source, R.id.m_tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.m_tv_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.m_tv_emotion, "field 'mTvEmotion'");
    target.mTvEmotion = finder.castView(view, R.id.m_tv_emotion, "field 'mTvEmotion'");
    view = finder.findRequiredView(source, R.id.m_img_level, "field 'mImgLevel'");
    target.mImgLevel = finder.castView(view, R.id.m_img_level, "field 'mImgLevel'");
    view = finder.findRequiredView(source, R.id.m_tv_home_town, "field 'mTvHomeTown'");
    target.mTvHomeTown = finder.castView(view, R.id.m_tv_home_town, "field 'mTvHomeTown'");
    view = finder.findRequiredView(source, R.id.m_tv_sfrz, "field 'mTvSfrz'");
    target.mTvSfrz = finder.castView(view, R.id.m_tv_sfrz, "field 'mTvSfrz'");
    view = finder.findRequiredView(source, R.id.m_tv_zbrz, "field 'mTvZbrz'");
    target.mTvZbrz = finder.castView(view, R.id.m_tv_zbrz, "field 'mTvZbrz'");
  }

  /**
   * Clears every field bound above so the target no longer holds the view hierarchy. The click
   * listeners set in bind stay attached to the views. After this runs, any access to these fields
   * reads null.
   */
  @Override
  public void unbind(T target) {
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.mLayout10 = null;
    target.mLayout12 = null;
    target.mLayout13 = null;
    target.mLayout14 = null;
    target.mLayout15 = null;
    target.mLayout16 = null;
    target.mLayout17 = null;
    target.mLayout18 = null;
    target.mLayout19 = null;
    target.mLayout20 = null;
    target.mLayout21 = null;
    target.mImgPhoto = null;
    target.mTvId = null;
    target.mTvNickName = null;
    target.mTvSex = null;
    target.mTvProfession = null;
    target.mTvSignature = null;
    target.mTvInvitorNickname = null;
    target.mTvAge = null;
    target.mTvEmotion = null;
    target.mImgLevel = null;
    target.mTvHomeTown = null;
    target.mTvSfrz = null;
    target.mTvZbrz = null;
  }
}
