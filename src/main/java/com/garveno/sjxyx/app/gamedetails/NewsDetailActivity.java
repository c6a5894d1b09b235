/*
 * Shows a web article in a WebView made at run time. initData builds the page url from the "id"
 * extra, adds the WebView to the content layout and loads the page. JavaScript is on, with a
 * chrome client built with this activity and a plain WebViewClient. Back steps through the
 * WebView's history before leaving, and onDestroy destroys it.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.annotation.SuppressLint;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.base.BaseActivity;

public class NewsDetailActivity extends BaseActivity {

	private String url;

	private RelativeLayout contentLayout;

	private WebView webView;

	private String buildUrl() {
		// A missing id reads as 0; the id becomes the page name before ".html".
		int id = getIntent().getIntExtra("id", 0);
		return "http://m2.portal.example/article/" + id + ".html";
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void loadArticle() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new NewsWebChromeClient(this, this));
		// Setting any WebViewClient makes clicked links load inside this WebView rather than being
		// handed to another app.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
	}

	@Override
	protected void onConfigureWindow(Window window) {
		super.onConfigureWindow(window);
		// Window features can only be requested before the content view is set; the progress bar
		// turned on here belongs to the window.
		window.requestFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);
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
	}

	@Override
	protected void initData() {
		url = buildUrl();
		webView = new WebView(getApplicationContext());
		contentLayout.addView(webView);
		loadArticle();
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
		// Nulled after destroy so onBackPressed's null check stops it being used.
		if (webView != null) {
			webView.destroy();
			webView = null;
		}
	}

}
