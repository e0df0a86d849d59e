/*
 * Finds the two tab labels, their two indicator views, an ignore label, the fragment container,
 * the parent layout and the top layout by resource id and stores them in a LiveMessageActivity.
 * Any missing id makes findRequiredView throw. The two indicator fields are typed as plain View,
 * so they are stored without castView, while every other field is cast to its declared type.
 * unbind nulls all eight fields that bind set.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class LiveMessageActivity$$ViewBinder<T extends LiveMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_message_myfriend, "field 'tvMessageMyfriend'");
        target.tvMessageMyfriend = finder.castView(view, R.id.tv_message_myfriend, "field 'tvMessageMyfriend'");
        view = finder.findRequiredView(source, R.id.view_myfriend_line, "field 'viewMyfriendLine'");
        // This field is declared as a plain View, so the found view is assigned without a cast.
        // The same holds for tvMessageNoattentionLine below.
        target.viewMyfriendLine = view;
        view = finder.findRequiredView(source, R.id.tv_message_noattention, "field 'tvMessageNoattention'");
        target.tvMessageNoattention = finder.castView(view, R.id.tv_message_noattention, "field 'tvMessageNoattention'");
        view = finder.findRequiredView(source, R.id.tv_message_noattention_line, "field 'tvMessageNoattentionLine'");
        target.tvMessageNoattentionLine = view;
        view = finder.findRequiredView(source, R.id.tv_message_ignore, "field 'tvMessageIgnore'");
        target.tvMessageIgnore = finder.castView(view, R.id.tv_message_ignore, "field 'tvMessageIgnore'");
        view = finder.findRequiredView(source, R.id.fl_message_container, "field 'flMessageContainer'");
        target.flMessageContainer = finder.castView(view, R.id.fl_message_container, "field 'flMessageContainer'");
        view = finder.findRequiredView(source, R.id.ll_message_parent, "field 'llMessageParent'");
        target.llMessageParent = finder.castView(view, R.id.ll_message_parent, "field 'llMessageParent'");
        view = finder.findRequiredView(source, R.id.ll_message_toplayout, "field 'llMessageToplayout'");
        target.llMessageToplayout = finder.castView(view, R.id.ll_message_toplayout, "field 'llMessageToplayout'");
    }

    /**
     * These are the same eight fields that bind filled, so nothing bound here stays referenced
     * after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tvMessageMyfriend = null;
        target.viewMyfriendLine = null;
        target.tvMessageNoattention = null;
        target.tvMessageNoattentionLine = null;
        target.tvMessageIgnore = null;
        target.flMessageContainer = null;
        target.llMessageParent = null;
        target.llMessageToplayout = null;
    }
}
