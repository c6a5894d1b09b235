/*
 * Web page screen that catches downloads started in its WebView and hands them to
 * GameDownloadManager for the DownloadTask passed in the intent's download_object extra. It then
 * shows the download screen and closes itself.
 */
package com.garveno.sjxyx.app;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.DownloadListener;
import android.widget.TextView;
import android.widget.Toast;

import com.garveno.pkpk.download.DownloadTask;
import com.garveno.pkpk.download.GameDownloadManager;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.Logger;
import com.garveno.sjxyx.R;

public class DownloadWebSiteActivity extends WebSiteActivity implements
        DownloadListener {

    private DownloadTask downloadTask;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void setupWebView() {
        webView.getSettings().setDomStorageEnabled(true);
        // This activity is the download listener, so a link that the WebView treats as a download
        // arrives in onDownloadStart instead of loading as a page.
        webView.setDownloadListener(this);
        super.setupWebView();
    }

    @Override
    protected void initData() {
        super.initData();
        downloadTask = (DownloadTask) getIntent().getSerializableExtra(
                "download_object");
        TextView text1 = (TextView) findViewById(R.id.text1);
        text1.setVisibility(View.GONE);
        text1.setText(R.string.baiduyuntoast);
        Toast.makeText(this, R.string.baiduyuntoast, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        Logger.info(url);

        // An APK mime type sets the task's original URL and starts a download; any other type sets
        // the data URL and starts an update instead.
        if (mimetype.equalsIgnoreCase("application/vnd.android.package-archive")) {
            // APK下载直接有MIMETYPE
            downloadTask.setOriginalUrl(url);
            GameDownloadManager manager = GameDownloadManager
                    .getInstance(this);
            manager.startDownload(downloadTask);
        } else {
            downloadTask.setDataUrl(url);
            GameDownloadManager.getInstance(this).startUpdate(downloadTask);
        }
        // Both branches end here, so the screen closes after the first download it catches.
        $.showDownload(this);
        finish();
    }

}
