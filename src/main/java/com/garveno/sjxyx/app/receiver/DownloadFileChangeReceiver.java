package com.garveno.sjxyx.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.m;

/**
 * 监听下载的文件是否发生变化
 */
public class DownloadFileChangeReceiver extends BroadcastReceiver {

    public DownloadFileChangeReceiver(Context context) {
        IntentFilter filter = new IntentFilter("com.garveno.sjxyx.ACTION_CHANGE");
        m.a(context).a(this, filter);
    }

    public static void sendChangeBroadcast(Context context) {
        m.a(context)
                .a(new Intent("com.garveno.sjxyx.ACTION_CHANGE"));
    }

    public void unregister(Context context) {
        m.a(context).a(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
