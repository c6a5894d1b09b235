/*
 * In-process change signal for downloaded files. The constructor registers with
 * LocalBroadcastManager, and sendChangeBroadcast is what the file observer services call. The
 * empty onReceive is meant to be overridden, and unregister must be called with the same manager
 * to stop delivery.
 */
package com.garveno.sjxyx.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 监听下载的文件是否发生变化
 */
public class DownloadFileChangeReceiver extends BroadcastReceiver {

    public DownloadFileChangeReceiver(Context context) {
        IntentFilter filter = new IntentFilter("com.garveno.sjxyx.ACTION_CHANGE");
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter);
    }

    /**
     * A static helper, so senders need no receiver instance. The broadcast stays inside this app's
     * process.
     */
    public static void sendChangeBroadcast(Context context) {
        LocalBroadcastManager.getInstance(context)
                .sendBroadcast(new Intent("com.garveno.sjxyx.ACTION_CHANGE"));
    }

    public void unregister(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
