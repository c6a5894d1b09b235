/*
 * Passes a web view's load progress to the host activity's window progress.
 */
package com.garveno.sjxyx.app.gamedetails;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

// 资讯详情页的加载进度
class NewsWebChromeClient extends WebChromeClient {
    final NewsDetailActivity owner;
    final Activity host;

    NewsWebChromeClient(NewsDetailActivity activity, Activity host) {
        this.owner = activity;
        this.host = host;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // WebView reports 0 to 100, while Activity.setProgress takes 0 to 10000. For example, 45
        // becomes 4500.
        host.setProgress(newProgress * 100);
    }
}
