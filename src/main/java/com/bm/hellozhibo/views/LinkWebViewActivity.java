/*
 * Shows an H5 page in a WebView, taking both the page address and the title text from the
 * launching Intent's "url" and "title" extras. onCreate sets the layout, binds the views and calls
 * init, which fills the title bar and then configures and loads the WebView. The WebView setup
 * takes the view and the URL as parameters. It matches the introduction screen's setup: DOM
 * storage, app cache, JavaScript, pinch zoom without on-screen buttons, and a layout chosen by
 * Android version.
 */
package com.bm.hellozhibo.views;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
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

/**
 * 实现功能:H5的WebView
 **/
public class LinkWebViewActivity extends BaseActivity {

    @Bind(R.id.iv_m_c_general_back)
    ImageView ivMCGeneralBack;
    @Bind(R.id.tv_m_c_general_title)
    TextView tvMCGeneralTitle;
    @Bind(R.id.tv_m_c_general_subtitle)
    TextView tvMCGeneralSubtitle;
    @Bind(R.id.tv_m_c_general_second_subtitle)
    TextView tvMCGeneralSecondSubtitle;
    @Bind(R.id.m_link_webview)
    WebView mLinkWebview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_linkwebview);
        // Binding must follow setContentView, since the views are looked up in that layout, and
        // must precede init, which reads the bound fields.
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        initTitle();
        initWebView(mLinkWebview, getIntent().getStringExtra("url"));
    }

    private void initTitle() {
        // GONE rather than INVISIBLE, so the hidden subtitle takes no space in the title bar.
        tvMCGeneralSubtitle.setVisibility(View.GONE);
        // Without a "title" extra, getStringExtra returns null and the TextView shows empty text.
        tvMCGeneralTitle.setText(getIntent().getStringExtra("title"));
    }

    private void initWebView(WebView mWebview, String url) {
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
        // TEXT_AUTOSIZING is available only from API 19 (KitKat); below that, SINGLE_COLUMN is
        // used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING); //自适应屏幕
        } else {
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        mWebview.setWebChromeClient(new WebChromeClient()); //设置基础的控制，可以控制加载进度，但是样式只能看到默认的条
        mWebview.setWebViewClient(new WebViewClient() {  //该类主要处理一些跳转、客户端请求等比较方便的接口回调
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.e(TAG, "开始加载webView");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link the page follows is logged and loaded in this same WebView.
                LogUtil.e(TAG, url);
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.e(TAG, "完成加载webView");
                super.onPageFinished(view, url);
            }
        });

        // Here url is the Intent's "url" extra, passed in by init.
        mWebview.loadUrl(url); //加载页面链接
    }

    @OnClick(R.id.iv_m_c_general_back)
    public void onClick() {
        // finish closes this activity and returns to the screen beneath it in the back stack.
        finish();
    }
}
