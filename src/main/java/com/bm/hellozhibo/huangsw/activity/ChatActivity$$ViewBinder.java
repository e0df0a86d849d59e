/*
 * Looks up each chat-screen view by resource id in the source and stores it in the matching field
 * of a ChatActivity, and clears those fields on unbind. In bind, findRequiredView throws if the id
 * is not in the source, and castView converts the found view to the field's declared type. The
 * quoted field name is passed along only so that a failure message names the field. unbind nulls
 * the same thirteen fields that bind fills, so the activity stops holding its views.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

/**
 * The type parameter lets one binder serve ChatActivity and any subclass, since it only writes
 * fields those types inherit.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found first and then cast. A missing id or a view of the wrong type stops
     * binding at that field with an exception, and the fields after it stay unset.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The same local is reused for every lookup, because each found view is needed only until
        // it is cast and stored.
        View view;
        view = finder.findRequiredView(source, R.id.img_chat_back, "field 'imgChatBack'");
        target.imgChatBack = finder.castView(view, R.id.img_chat_back, "field 'imgChatBack'");
        view = finder.findRequiredView(source, R.id.img_chat_close, "field 'imgChatClose'");
        target.imgChatClose = finder.castView(view, R.id.img_chat_close, "field 'imgChatClose'");
        view = finder.findRequiredView(source, R.id.tv_chat_username, "field 'tvChatUsername'");
        target.tvChatUsername = finder.castView(view, R.id.tv_chat_username, "field 'tvChatUsername'");
        view = finder.findRequiredView(source, R.id.img_plus, "field 'imgPlus'");
        target.imgPlus = finder.castView(view, R.id.img_plus, "field 'imgPlus'");
        view = finder.findRequiredView(source, R.id.img_expression, "field 'imgExpression'");
        target.imgExpression = finder.castView(view, R.id.img_expression, "field 'imgExpression'");
        view = finder.findRequiredView(source, R.id.ll_message_toplayout, "field 'llMessageToplayout'");
        target.llMessageToplayout = finder.castView(view, R.id.ll_message_toplayout, "field 'llMessageToplayout'");
        view = finder.findRequiredView(source, R.id.img_chat_album, "field 'imgChatAlbum'");
        target.imgChatAlbum = finder.castView(view, R.id.img_chat_album, "field 'imgChatAlbum'");
        view = finder.findRequiredView(source, R.id.img_chat_camera, "field 'imgChatCamera'");
        target.imgChatCamera = finder.castView(view, R.id.img_chat_camera, "field 'imgChatCamera'");
        view = finder.findRequiredView(source, R.id.img_chat_gift, "field 'imgChatGift'");
        target.imgChatGift = finder.castView(view, R.id.img_chat_gift, "field 'imgChatGift'");
        view = finder.findRequiredView(source, R.id.ll_chat_input_ohter, "field 'llChatInputOhter'");
        target.llChatInputOhter = finder.castView(view, R.id.ll_chat_input_ohter, "field 'llChatInputOhter'");
        view = finder.findRequiredView(source, R.id.edt_chat, "field 'edtChat'");
        target.edtChat = finder.castView(view, R.id.edt_chat, "field 'edtChat'");
        // The field names with underscores are written exactly as declared, because the binder
        // assigns the fields directly.
        view = finder.findRequiredView(source, R.id.listview_chat, "field 'listview_chat'");
        target.listview_chat = finder.castView(view, R.id.listview_chat, "field 'listview_chat'");
        view = finder.findRequiredView(source, R.id.tv_chat_send, "field 'tv_chat_send'");
        target.tv_chat_send = finder.castView(view, R.id.tv_chat_send, "field 'tv_chat_send'");
    }

    /**
     * After this runs, any use of these fields (for example in a late click callback) sees null.
     */
    @Override
    public void unbind(T target) {
        target.imgChatBack = null;
        target.imgChatClose = null;
        target.tvChatUsername = null;
        target.imgPlus = null;
        target.imgExpression = null;
        target.llMessageToplayout = null;
        target.imgChatAlbum = null;
        target.imgChatCamera = null;
        target.imgChatGift = null;
        target.llChatInputOhter = null;
        target.edtChat = null;
        target.listview_chat = null;
        target.tv_chat_send = null;
    }
}
