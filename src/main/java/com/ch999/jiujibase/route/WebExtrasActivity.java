package com.ch999.jiujibase.route;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.ch999.jiujibase.config.RoutePaths;

/**
 * The app's web page container: shows the page of the string extra "url" in a WebView, titled by
 * the extra RoutePaths.KEY_TITLE when given. Web links that no native screen answers open here.
 */
public class WebExtrasActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "url";

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String title = getIntent().getStringExtra(RoutePaths.KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
