/*
 * Mirrors a web view's load progress on the activity's progress bar. Values below 100 show and
 * update the bar, and a value of 100 or more asks the activity to hide it after a delay.
 */
package com.garveno.sjxyx.app;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 自定义WEB视图需要的Chrome客户端。
 */
class WebProgressClient extends WebChromeClient {
  final WebSiteActivity activity;

  WebProgressClient(WebSiteActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onProgressChanged(WebView view, int newProgress) {
    activity.progressBar.setProgress(newProgress);
    // The bar is set to the new value first, so it shows as full before it is hidden.
    if (newProgress >= 100) {
      activity.hideProgressDelayed();
    } else {
      activity.progressBar.setVisibility(View.VISIBLE);
    }
  }
}
