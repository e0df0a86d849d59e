/*
 * Connects a TopicLiveAdapter.ViewHolder to the views of one list row. bind looks up each of
 * eleven ids under the given source view, casts the result to the field's declared type and stores
 * it. unbind clears the same eleven fields. ViewHolder's constructor reaches bind through
 * ButterKnife.bind, so every field is set before getView first reads the holder.
 */
package com.bm.hellozhibo.chris.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.views.customviews.CircleImageView;

public class TopicLiveAdapter$ViewHolder$$ViewBinder<T extends TopicLiveAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, so every id
   * listed here must exist in the inflated row layout. castView then converts the found View to
   * the field's type, such as ImageView or CircleImageView.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    view = finder.findRequiredView(source, R.id.topiclive_cover, "field 'topicliveCover'");
    target.topicliveCover = finder.castView(view, R.id.topiclive_cover, "field 'topicliveCover'");
    view = finder.findRequiredView(source, R.id.topiclive_logo, "field 'topicliveLogo'");
    target.topicliveLogo = finder.castView(view, R.id.topiclive_logo, "field 'topicliveLogo'");
    view = finder.findRequiredView(source, R.id.topiclive_user_description, "field 'topicliveUserDescription'");
    target.topicliveUserDescription = finder.castView(view, R.id.topiclive_user_description, "field 'topicliveUserDescription'");
    view = finder.findRequiredView(source, R.id.topiclive_avatar, "field 'topicliveAvatar'");
    target.topicliveAvatar = finder.castView(view, R.id.topiclive_avatar, "field 'topicliveAvatar'");
    view = finder.findRequiredView(source, R.id.topiclive_rank_img, "field 'topicliveRankImg'");
    target.topicliveRankImg = finder.castView(view, R.id.topiclive_rank_img, "field 'topicliveRankImg'");
    view = finder.findRequiredView(source, R.id.topiclive_title, "field 'topicliveTitle'");
    target.topicliveTitle = finder.castView(view, R.id.topiclive_title, "field 'topicliveTitle'");
    view = finder.findRequiredView(source, R.id.topiclive_host_name, "field 'topicliveHostName'");
    target.topicliveHostName = finder.castView(view, R.id.topiclive_host_name, "field 'topicliveHostName'");
    view = finder.findRequiredView(source, R.id.topiclive_lbs, "field 'topicliveLbs'");
    target.topicliveLbs = finder.castView(view, R.id.topiclive_lbs, "field 'topicliveLbs'");
    view = finder.findRequiredView(source, R.id.topiclive_members, "field 'topicliveMembers'");
    target.topicliveMembers = finder.castView(view, R.id.topiclive_members, "field 'topicliveMembers'");
    view = finder.findRequiredView(source, R.id.topiclive_praises, "field 'topiclivePraises'");
    target.topiclivePraises = finder.castView(view, R.id.topiclive_praises, "field 'topiclivePraises'");
    view = finder.findRequiredView(source, R.id.tv_topiclive_looklive_follows, "field 'tvTopicliveLookliveFollows'");
    target.tvTopicliveLookliveFollows = finder.castView(view, R.id.tv_topiclive_looklive_follows, "field 'tvTopicliveLookliveFollows'");
  }

  /**
   * Sets every bound field back to null so the holder stops referencing the row's views. It
   * mirrors bind exactly, so a field added there needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.topicliveCover = null;
    target.topicliveLogo = null;
    target.topicliveUserDescription = null;
    target.topicliveAvatar = null;
    target.topicliveRankImg = null;
    target.topicliveTitle = null;
    target.topicliveHostName = null;
    target.topicliveLbs = null;
    target.topicliveMembers = null;
    target.topiclivePraises = null;
    target.tvTopicliveLookliveFollows = null;
  }
}
