/*
 * Binds the four views of the introduction details screen into an IntroductionDetailsActivity's
 * fields and clears them on unbind; bind must run after the activity's layout is set, because each
 * view is looked up by id in that layout.
 */
package com.bm.hellozhibo.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.hellozhibo.R;

public class IntroductionDetailsActivity$$ViewBinder<T extends IntroductionDetailsActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted description when the id is absent, so every id
		// used here must exist in the layout.
		view = (View) finder.findRequiredView(source, R.id.m_img_back, "field 'mImgBack' and method 'onClick'");
		target.mImgBack = (ImageView) finder.castView(view, R.id.m_img_back, "field 'mImgBack'");
		// The debouncing listener drops repeat taps that arrive before the first is handled, so
		// onClick runs once per burst.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
		view = (View) finder.findRequiredView(source, R.id.m_tv_title, "field 'mTvTitle'");
		target.mTvTitle = (TextView) finder.castView(view, R.id.m_tv_title, "field 'mTvTitle'");
		view = (View) finder.findRequiredView(source, R.id.m_tv_title_right, "field 'mTvTitleRight'");
		target.mTvTitleRight = (TextView) finder.castView(view, R.id.m_tv_title_right, "field 'mTvTitleRight'");
		view = (View) finder.findRequiredView(source, R.id.m_webview, "field 'mWebview'");
		target.mWebview = (WebView) finder.castView(view, R.id.m_webview, "field 'mWebview'");
	}

	@Override
	public void unbind(T target) {
		// Nulling the fields drops the activity's references to its views after unbind.
		target.mImgBack = null;
		target.mTvTitle = null;
		target.mTvTitleRight = null;
		target.mWebview = null;
	}
}
