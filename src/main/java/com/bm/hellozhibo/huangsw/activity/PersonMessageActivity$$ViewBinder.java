/*
 * Binds the three view fields of PersonMessageActivity from its layout by resource id and clears
 * them again. bind finds each view as a required view through the Finder and casts it into its
 * field. unbind nulls the same three fields. The layout has to be set before bind runs.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bm.hellozhibo.R;

public class PersonMessageActivity$$ViewBinder<T extends com.bm.hellozhibo.huangsw.activity.PersonMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description goes into ButterKnife's error when the id is missing or the view's
    // type does not match the field.
    view = finder.findRequiredView(source, R.id.tv_personmessage_ignore, "field 'tvMessageIgnore'");
    target.tvMessageIgnore = finder.castView(view, R.id.tv_personmessage_ignore, "field 'tvMessageIgnore'");
    view = finder.findRequiredView(source, R.id.listview_my_friend, "field 'listviewMyFriend'");
    target.listviewMyFriend = finder.castView(view, R.id.listview_my_friend, "field 'listviewMyFriend'");
    view = finder.findRequiredView(source, R.id.img_personmessage_back, "field 'imgPersonMessageBack'");
    target.imgPersonMessageBack = finder.castView(view, R.id.img_personmessage_back, "field 'imgPersonMessageBack'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields stops the activity from holding views after unbind.
    target.tvMessageIgnore = null;
    target.listviewMyFriend = null;
    target.imgPersonMessageBack = null;
  }
}
