/*
 * Copies the chat dialog's views into the fragment's fields and clears them again. bind looks up
 * each view by its layout id in source and casts it to the type of the field it fills; unbind then
 * sets the same nineteen fields back to null. bind must run after the layout is inflated and
 * before the fragment touches any of these fields, which ChatDialogFragment arranges by binding in
 * onCreateView.
 */
package com.bm.hellozhibo.huangsw.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

/**
 * Generic over T so one binder can fill any ChatDialogFragment subclass. It writes the target's
 * fields directly, so those fields must stay visible to this package and cannot be private.
 */
public class ChatDialogFragment$$ViewBinder<T extends ChatDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable is reused for every lookup. Each result is cast and stored before the
    // next lookup overwrites it.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error. A layout missing any of these ids therefore stops binding at that
    // lookup.
    view = finder.findRequiredView(source, R.id.img_chat_back, "field 'imgChatBack'");
    // castView's result type is inferred from the field being assigned, here an ImageView.
    target.imgChatBack = finder.castView(view, R.id.img_chat_back, "field 'imgChatBack'");
    view = finder.findRequiredView(source, R.id.img_chat_close, "field 'imgChatClose'");
    target.imgChatClose = finder.castView(view, R.id.img_chat_close, "field 'imgChatClose'");
    view = finder.findRequiredView(source, R.id.tv_chat_username, "field 'tvChatUsername'");
    target.tvChatUsername = finder.castView(view, R.id.tv_chat_username, "field 'tvChatUsername'");
    view = finder.findRequiredView(source, R.id.img_plus, "field 'imgPlus'");
    target.imgPlus = finder.castView(view, R.id.img_plus, "field 'imgPlus'");
    view = finder.findRequiredView(source, R.id.tv_chat_send, "field 'tvChatSend'");
    target.tvChatSend = finder.castView(view, R.id.tv_chat_send, "field 'tvChatSend'");
    view = finder.findRequiredView(source, R.id.rl_chat_plus, "field 'rlChatPlus'");
    target.rlChatPlus = finder.castView(view, R.id.rl_chat_plus, "field 'rlChatPlus'");
    view = finder.findRequiredView(source, R.id.img_expression, "field 'imgExpression'");
    target.imgExpression = finder.castView(view, R.id.img_expression, "field 'imgExpression'");
    view = finder.findRequiredView(source, R.id.edt_chat, "field 'edtChat'");
    target.edtChat = finder.castView(view, R.id.edt_chat, "field 'edtChat'");
    view = finder.findRequiredView(source, R.id.rl_chat_editparent, "field 'rlChatEditparent'");
    target.rlChatEditparent = finder.castView(view, R.id.rl_chat_editparent, "field 'rlChatEditparent'");
    view = finder.findRequiredView(source, R.id.listview_chat, "field 'listviewChat'");
    target.listviewChat = finder.castView(view, R.id.listview_chat, "field 'listviewChat'");
    view = finder.findRequiredView(source, R.id.img_chat_album, "field 'imgChatAlbum'");
    target.imgChatAlbum = finder.castView(view, R.id.img_chat_album, "field 'imgChatAlbum'");
    view = finder.findRequiredView(source, R.id.img_chat_camera, "field 'imgChatCamera'");
    target.imgChatCamera = finder.castView(view, R.id.img_chat_camera, "field 'imgChatCamera'");
    view = finder.findRequiredView(source, R.id.img_chat_gift, "field 'imgChatGift'");
    target.imgChatGift = finder.castView(view, R.id.img_chat_gift, "field 'imgChatGift'");
    view = finder.findRequiredView(source, R.id.ll_chat_input_ohter, "field 'llChatInputOhter'");
    target.llChatInputOhter = finder.castView(view, R.id.ll_chat_input_ohter, "field 'llChatInputOhter'");
    view = finder.findRequiredView(source, R.id.ll_message_parent, "field 'llMessageParent'");
    target.llMessageParent = finder.castView(view, R.id.ll_message_parent, "field 'llMessageParent'");
    view = finder.findRequiredView(source, R.id.ll_message_toplayout, "field 'llMessageToplayout'");
    target.llMessageToplayout = finder.castView(view, R.id.ll_message_toplayout, "field 'llMessageToplayout'");
    // The emoji panel container is bound from ll_personchat_expression_container into
    // llChatInputExpressoon, a RelativeLayout.
    view = finder.findRequiredView(source, R.id.ll_personchat_expression_container, "field 'llChatInputExpressoon'");
    target.llChatInputExpressoon = finder.castView(view, R.id.ll_personchat_expression_container, "field 'llChatInputExpressoon'");
    view = finder.findRequiredView(source, R.id.viewpager_expression, "field 'viewpagerExpressoon'");
    target.viewpagerExpressoon = finder.castView(view, R.id.viewpager_expression, "field 'viewpagerExpressoon'");
    // The indicator row comes from ll_gift_dot_parent. The fragment adds one dot to it per emoji
    // page.
    view = finder.findRequiredView(source, R.id.ll_gift_dot_parent, "field 'll_dotparent'");
    target.ll_dotparent = finder.castView(view, R.id.ll_gift_dot_parent, "field 'll_dotparent'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, in the same order, so the target keeps no views from
    // the old layout after unbinding.
    target.imgChatBack = null;
    target.imgChatClose = null;
    target.tvChatUsername = null;
    target.imgPlus = null;
    target.tvChatSend = null;
    target.rlChatPlus = null;
    target.imgExpression = null;
    target.edtChat = null;
    target.rlChatEditparent = null;
    target.listviewChat = null;
    target.imgChatAlbum = null;
    target.imgChatCamera = null;
    target.imgChatGift = null;
    target.llChatInputOhter = null;
    target.llMessageParent = null;
    target.llMessageToplayout = null;
    target.llChatInputExpressoon = null;
    target.viewpagerExpressoon = null;
    target.ll_dotparent = null;
  }
}
