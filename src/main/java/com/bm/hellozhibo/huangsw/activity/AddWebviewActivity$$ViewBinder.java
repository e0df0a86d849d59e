/*
 * Binds AddWebviewActivity's back icon, title text and WebView from the given source. Each view is
 * found with findRequiredView, which fails with the quoted field description if the id is missing,
 * and is cast to its field's type. unbind clears the same three fields so the activity no longer
 * holds the views.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class AddWebviewActivity$$ViewBinder<T extends AddWebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_chat_back, "field 'imgChatBack'");
    target.imgChatBack = finder.castView(view, R.id.img_chat_back, "field 'imgChatBack'");
    view = finder.findRequiredView(source, R.id.tv_chat_username, "field 'tvChatUsername'");
    target.tvChatUsername = finder.castView(view, R.id.tv_chat_username, "field 'tvChatUsername'");
    view = finder.findRequiredView(source, R.id.webview_addwebview, "field 'webviewAddwebview'");
    target.webviewAddwebview = finder.castView(view, R.id.webview_addwebview, "field 'webviewAddwebview'");
  }

  @Override
  public void unbind(T target) {
    target.imgChatBack = null;
    target.tvChatUsername = null;
    target.webviewAddwebview = null;
  }
}
