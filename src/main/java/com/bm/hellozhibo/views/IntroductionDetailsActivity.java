/*
 * Shows a web page whose address comes from the launching Intent's "url" extra, under a fixed
 * title and a back arrow that closes the screen. onCreate sets the window and layout, binds the
 * views through ButterKnife, and then calls initView. initView fills in the title and configures
 * the WebView before loading the page. The WebViewClient logs page start, each navigation and page
 * finish.
 */
package com.bm.hellozhibo.views;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.hellozhibo.R;
import com.bm.hellozhibo.utils.LogUtil;
import com.bm.hellozhibo.views.customviews.BaseActivity;

public class IntroductionDetailsActivity extends BaseActivity {
	@Bind(R.id.m_img_back)
	ImageView mImgBack;
	@Bind(R.id.m_tv_title)
	TextView mTvTitle;
	@Bind(R.id.m_tv_title_right)
	TextView mTvTitleRight;
	@Bind(R.id.m_webview)
	WebView mWebview;
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//请求没有标题的Activity.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_introductiondetails);
		// Binding must follow setContentView, since the views are found in that layout, and must
		// precede initView, which uses the bound fields.
		ButterKnife.bind(this);
		initView();
	}
	private void initView () {
		/**
		 * 设置标题
		 */
		mTvTitle.setText(getString(R.string.introductiodetails_str0));

		initWebView();
	}
	private void initWebView () {

		mWebview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //滚动条风格，滚动条不占用空间，直接覆盖在webview上
		//WebSettings 对webView的一些基本设置
		WebSettings mWebSettings = mWebview.getSettings();
		mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //缓存模式
		mWebSettings.setDomStorageEnabled(true); //开启dom
		mWebSettings.setAppCacheEnabled(true); //开启app缓存
		//支持js脚本
		mWebSettings.setJavaScriptEnabled(true);  //是否支持js,不写的话支持不了js效果

		mWebSettings.setBuiltInZoomControls(true);//开启内置缩放
		mWebSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件
		mWebSettings.setSupportZoom(true);//支持缩放
		// TEXT_AUTOSIZING exists only from KitKat (API 19) on, so older devices fall back to
		// SINGLE_COLUMN.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING); //自适应屏幕
		} else {
			mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		}

		mWebview.setWebChromeClient(new WebChromeClient()); //设置基础的控制，可以控制加载进度，但是样式只能看到默认的条
		mWebview.setWebViewClient(new WebViewClient() {  //该类主要处理一些跳转、客户端请求等比较方便的接口回调
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				LogUtil.e(TAG,"开始加载webView");
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Each link the page follows is logged and then loaded in this same WebView.
				LogUtil.e(TAG, url);
				view.loadUrl(url);
				return false;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				LogUtil.e(TAG,"完成加载webView");
				super.onPageFinished(view, url);
			}
		});

		// Precondition: the launching Intent must carry the page address under the key "url".
		mWebview.loadUrl(getIntent().getStringExtra("url")); //加载页面链接
	}

	@OnClick(R.id.m_img_back)
	public void onClick () {
		// The back arrow closes this screen without any other cleanup.
		finish();
	}
}
