/*
 * Wires the chat screen's views into a PersonChatActivity. bind looks up each view by resource id
 * in source through the Finder, casts it to the field's declared type and assigns it to the
 * target. unbind sets the same fourteen fields back to null so the activity no longer holds its
 * views.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class PersonChatActivity$$ViewBinder<T extends com.bm.hellozhibo.huangsw.activity.PersonChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local: each pair of lines finds a view and then casts it into its field. Order
    // does not matter because every lookup is independent.
    View view;
    // findRequiredView fails with an error that quotes the given description string when the id is
    // missing from source. castView fails when the found view is not of the field's type.
    view = finder.findRequiredView(source, R.id.img_chat_back, "field 'imgChatBack'");
    target.imgChatBack = (ImageView) finder.castView(view, R.id.img_chat_back, "field 'imgChatBack'");
    view = finder.findRequiredView(source, R.id.tv_chat_username, "field 'tvChatUsername'");
    target.tvChatUsername = (TextView) finder.castView(view, R.id.tv_chat_username, "field 'tvChatUsername'");
    view = finder.findRequiredView(source, R.id.img_plus, "field 'imgPlus'");
    target.imgPlus = (ImageView) finder.castView(view, R.id.img_plus, "field 'imgPlus'");
    view = finder.findRequiredView(source, R.id.img_expression, "field 'imgExpression'");
    target.imgExpression = (ImageView) finder.castView(view, R.id.img_expression, "field 'imgExpression'");
    view = finder.findRequiredView(source, R.id.img_chat_album, "field 'imgChatAlbum'");
    target.imgChatAlbum = (ImageView) finder.castView(view, R.id.img_chat_album, "field 'imgChatAlbum'");
    view = finder.findRequiredView(source, R.id.img_chat_camera, "field 'imgChatCamera'");
    target.imgChatCamera = (ImageView) finder.castView(view, R.id.img_chat_camera, "field 'imgChatCamera'");
    view = finder.findRequiredView(source, R.id.img_chat_gift, "field 'imgChatGift'");
    target.imgChatGift = (ImageView) finder.castView(view, R.id.img_chat_gift, "field 'imgChatGift'");
    view = finder.findRequiredView(source, R.id.ll_chat_input_ohter, "field 'llChatInputOhter'");
    target.llChatInputOhter = (LinearLayout) finder.castView(view, R.id.ll_chat_input_ohter, "field 'llChatInputOhter'");
    // The container id ll_personchat_expression_container is cast to RelativeLayout, so the layout
    // must declare it as a RelativeLayout or a subclass.
    view = finder.findRequiredView(source, R.id.ll_personchat_expression_container, "field 'llChatInputExpressoon'");
    target.llChatInputExpressoon = (RelativeLayout) finder.castView(view, R.id.ll_personchat_expression_container, "field 'llChatInputExpressoon'");
    view = finder.findRequiredView(source, R.id.viewpager_expression, "field 'viewpagerExpressoon'");
    target.viewpagerExpressoon = (ViewPager) finder.castView(view, R.id.viewpager_expression, "field 'viewpagerExpressoon'");
    view = finder.findRequiredView(source, R.id.edt_chat, "field 'edtChat'");
    target.edtChat = (EditText) finder.castView(view, R.id.edt_chat, "field 'edtChat'");
    view = finder.findRequiredView(source, R.id.listview_personchat, "field 'listview_personchat'");
    target.listview_personchat = (ListView) finder.castView(view, R.id.listview_personchat, "field 'listview_personchat'");
    view = finder.findRequiredView(source, R.id.tv_personchat_send, "field 'tvPersonchatSend'");
    target.tvPersonchatSend = (TextView) finder.castView(view, R.id.tv_personchat_send, "field 'tvPersonchatSend'");
    // The dot row under the emoji pager; PersonChatActivity.initDot fills it with five dot views.
    view = finder.findRequiredView(source, R.id.ll_gift_dot_parent, "field 'll_dotparent'");
    target.ll_dotparent = (LinearLayout) finder.castView(view, R.id.ll_gift_dot_parent, "field 'll_dotparent'");
  }

  /**
   * Each field bound in bind is cleared here, one for one, so any field added to bind needs its
   * matching null assignment.
   */
  @Override
  public void unbind(T target) {
    target.imgChatBack = null;
    target.tvChatUsername = null;
    target.imgPlus = null;
    target.imgExpression = null;
    target.imgChatAlbum = null;
    target.imgChatCamera = null;
    target.imgChatGift = null;
    target.llChatInputOhter = null;
    target.llChatInputExpressoon = null;
    target.viewpagerExpressoon = null;
    target.edtChat = null;
    target.listview_personchat = null;
    target.tvPersonchatSend = null;
    target.ll_dotparent = null;
  }
}
