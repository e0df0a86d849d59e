/*
 * Shows the URL passed in the adurl extra inside a WebView with JavaScript, DOM storage, a
 * database and geolocation turned on. Both the back icon and the hardware back key step back
 * through the WebView's history first, and leave the activity only when there is no earlier page.
 */
package com.bm.hellozhibo.huangsw.activity;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bm.hellozhibo.R;

public class AddWebviewActivity extends BaseActivity {

    @Bind(R.id.img_chat_back)
    ImageView imgChatBack;
    @Bind(R.id.tv_chat_username)
    TextView tvChatUsername;
    @Bind(R.id.webview_addwebview)
    WebView webviewAddwebview;
    private String adurl;
    @Override
    protected void InitView() {
        setContentView(R.layout.activity_add_webview);
    }

    @Override
    protected void InitId() {
        ButterKnife.bind(this);
        imgChatBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through finishActivity so the exit animation plays.
                if (webviewAddwebview.canGoBack()) {
                    webviewAddwebview.goBack();
                } else {
                    finishActivity();
                }
            }
        });
    }

    @Override
    protected void InitData() {
        adurl = getIntent().getStringExtra("adurl");

        WebSettings webSettings = webviewAddwebview.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);

        // The web database is kept in the app-private directory named database, which getDir
        // creates if it is absent.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();

        webSettings.setDatabasePath(dir);

        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // 支持javascript
        webSettings.setJavaScriptEnabled(true);
        // Setting any WebViewClient keeps link navigation inside this WebView instead of handing
        // it to another app; the override keeps the default decision.
        webviewAddwebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);

            }
        });
        webviewAddwebview.loadUrl(adurl);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while the history has an earlier page. Otherwise default handling
        // runs, which reaches BaseActivity's onBackPressed and closes with the exit animation.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (webviewAddwebview.canGoBack()) {
                webviewAddwebview.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
