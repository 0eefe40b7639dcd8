package com.bh.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bh.sdk.SdkAdRegistry;
import com.bh.sdk.model.PendingAdInfo;

/**
 * An ad's web page: the "url" extra in a WebView, titled from the ad registered under "adID".
 */
public final class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingAdInfo ad = SdkAdRegistry.nativeAds.get(getIntent().getIntExtra("adID", 0));
        setTitle(ad.adData.optString("title"));
        WebView webView = new WebView(this);
        // Links and redirects of the page stay in this screen.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
