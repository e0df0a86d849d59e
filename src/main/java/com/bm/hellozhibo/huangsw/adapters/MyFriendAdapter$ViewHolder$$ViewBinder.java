/*
 * Finds the five views of one friend-conversation row by resource id and stores each in the
 * matching ViewHolder field. All of them are cleared on unbind.
 */
package com.bm.hellozhibo.huangsw.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyFriendAdapter$ViewHolder$$ViewBinder<T extends MyFriendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar is a SimpleDraweeView, so the adapter can set rounding on its hierarchy and load
    // the image from a URI.
    view = finder.findRequiredView(source, R.id.roundimg_myfriend_avadar, "field 'roundimgMyfriendAvadar'");
    target.roundimgMyfriendAvadar = finder.castView(view, R.id.roundimg_myfriend_avadar, "field 'roundimgMyfriendAvadar'");
    view = finder.findRequiredView(source, R.id.tv_myfriend_username, "field 'tvMyfriendUsername'");
    target.tvMyfriendUsername = finder.castView(view, R.id.tv_myfriend_username, "field 'tvMyfriendUsername'");
    view = finder.findRequiredView(source, R.id.tv_myfriend_content, "field 'tvMyfriendContent'");
    target.tvMyfriendContent = finder.castView(view, R.id.tv_myfriend_content, "field 'tvMyfriendContent'");
    // Ids and field names are used exactly as written, including the "myfrined" spelling, so they
    // have to match the layout and the holder.
    view = finder.findRequiredView(source, R.id.tv_myfrined_lasttime, "field 'tvMyfrinedLasttime'");
    target.tvMyfrinedLasttime = finder.castView(view, R.id.tv_myfrined_lasttime, "field 'tvMyfrinedLasttime'");
    // The unread-count badge, which the adapter shows or hides per conversation.
    view = finder.findRequiredView(source, R.id.tv_myfrined_unreadnum, "field 'tvMyfrinedUnReadNum'");
    target.tvMyfrinedUnReadNum = finder.castView(view, R.id.tv_myfrined_unreadnum, "field 'tvMyfrinedUnReadNum'");
  }

  /**
   * Nulls each field so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.roundimgMyfriendAvadar = null;
    target.tvMyfriendUsername = null;
    target.tvMyfriendContent = null;
    target.tvMyfrinedLasttime = null;
    target.tvMyfrinedUnReadNum = null;
  }
}
