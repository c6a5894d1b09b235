/*
 * Shows the page given by the "url" extra in a WebView created in code, using the optional "title"
 * extra as the window title. setupWebView attaches WebProgressClient as the chrome client, and
 * hideProgressDelayed posts HideProgressRunnable 200 ms later. Back presses walk the page history
 * before leaving the screen.
 */
package com.garveno.sjxyx.app;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.garveno.pkpk.util.$;
import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;

public class WebSiteActivity extends BaseActivity {

    private RelativeLayout contentLayout;
    protected WebView webView;
    private String url;
    ProgressBar progressBar;

    final void hideProgressDelayed() {
        // Posted on the progress bar, so it runs on the UI thread after 200 ms.
        progressBar.postDelayed(new HideProgressRunnable(this), 200);
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView() {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebProgressClient(this));
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to another app.
            webView.setWebViewClient(new WebViewClient());
            // url must already be set; initData assigns it before calling this method.
            webView.loadUrl(url);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_browser;
    }

    @Override
    protected void initViews() {
        contentLayout = (RelativeLayout) findViewById(R.id.layout_content);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressBar.setMax(100);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (!$.isEmpty(title)) {
            setTitle(title);
        }

        // A missing extra leaves url null.
        url = intent.getStringExtra("url");
        webView = new WebView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        // Index 0 places the WebView beneath the content layout's other children, so the layout's
        // progress bar draws over it.
        contentLayout.addView(webView, 0);
        setupWebView();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the field after destroy makes onBackPressed skip the destroyed view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }



}
