/*
 * Binds the back arrow, three title-bar text views and the WebView of the link screen into a
 * LinkWebViewActivity's fields, and clears them on unbind. Each view is fetched by id from the
 * source and cast to its field's type. A missing id or a wrong type fails at bind time, and the
 * error names the quoted field. Only the back arrow gets a listener, and it forwards to the
 * target's onClick.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class LinkWebViewActivity$$ViewBinder<T extends LinkWebViewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack' and method 'onClick'");
        target.ivMCGeneralBack = (ImageView) finder.castView(view, R.id.iv_m_c_general_back, "field 'ivMCGeneralBack'");
        // Debounced: taps that arrive before the first one is handled are dropped, so finish is
        // requested once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
        target.tvMCGeneralTitle = (TextView) finder.castView(view, R.id.tv_m_c_general_title, "field 'tvMCGeneralTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
        target.tvMCGeneralSubtitle = (TextView) finder.castView(view, R.id.tv_m_c_general_subtitle, "field 'tvMCGeneralSubtitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle'");
        target.tvMCGeneralSecondSubtitle = (TextView) finder.castView(view, R.id.tv_m_c_general_second_subtitle, "field 'tvMCGeneralSecondSubtitle'");
        view = (View) finder.findRequiredView(source, R.id.m_link_webview, "field 'mLinkWebview'");
        target.mLinkWebview = (WebView) finder.castView(view, R.id.m_link_webview, "field 'mLinkWebview'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all five fields releases the activity's hold on its views once it is unbound.
        target.ivMCGeneralBack = null;
        target.tvMCGeneralTitle = null;
        target.tvMCGeneralSubtitle = null;
        target.tvMCGeneralSecondSubtitle = null;
        target.mLinkWebview = null;
    }
}
