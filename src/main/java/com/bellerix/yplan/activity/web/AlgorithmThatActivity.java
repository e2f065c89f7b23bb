/*
 * Shows one web page, whose address comes from the "urlString" intent extra, in a WebView with
 * zoom, file access and saved form data turned off and caching disabled. If there is no connection
 * at start, the WebView is hidden and a no-network layout is shown instead. Tapping that layout
 * runs the same setup again. Every link stays in the same WebView.
 */
package com.bellerix.yplan.activity.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.bellerix.yplan.R;
import com.bellerix.yplan.base.BaseActivity;
import com.bellerix.yplan.utils.ConnectionNetWorkUtil;
import com.bellerix.yplan.utils.HandlerUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_algorithm_that)
public class AlgorithmThatActivity extends BaseActivity implements HandlerUtils.OnReceiveMessageListener{

    @ViewInject(R.id.home_webview)
    private WebView webView;

    @ViewInject(R.id.net_unuseable_layout)
    private RelativeLayout netUnusableLayout;

    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before initWebView, which loads this value; a missing extra leaves it null.
        url = getIntent().getStringExtra("urlString");

        initWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs from onCreate and again from the retry tap, so it must tolerate running twice: each
     * call reapplies every setting and installs new client objects.
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(true);
        // Each load goes to the network rather than the cache, so the page is fetched fresh on
        // every visit.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setWebChromeClient(new AlgorithmChromeClient());
        webView.setWebViewClient(new AlgorithmWebViewClient());
        // The connection is checked only here, when setup runs; a connection lost later does not
        // reach this branch.
        if (ConnectionNetWorkUtil.isConnectInternet(AlgorithmThatActivity.this))
            webView.loadUrl(url);
        else {
            webView.setVisibility(View.GONE);
            netUnusableLayout.setVisibility(View.VISIBLE);
        }
        webView.setOnLongClickListener(new AlgorithmThatLongClickListener(this));
    }

    @Event({R.id.img_back, R.id.net_unuseable_layout})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.net_unuseable_layout:
                initWebView();
                break;

            default:
                break;
        }
    }

    /**
     * Message code 10002 swaps the page for the no-network layout; other codes are ignored.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 10002:
                webView.setVisibility(View.GONE);
                netUnusableLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    final class AlgorithmChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            result.confirm();
            return true;
        }
    }

    final class AlgorithmWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }
}
