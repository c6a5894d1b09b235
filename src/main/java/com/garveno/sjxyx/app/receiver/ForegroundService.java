/*
 * Keeps the app running as a foreground service with an ongoing notification that opens
 * MainActivity. Each start command re-posts the notification and starts PushService. Because
 * PushService restarts its fetch cycle on every start, each start here also triggers an immediate
 * push fetch.
 */
package com.garveno.sjxyx.app.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.garveno.sjxyx.R;
import com.garveno.sjxyx.app.MainActivity;

/**
 * 让service进入前台
 *
 */
public class ForegroundService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showForegroundNotification();
        // 前台服务运行时同时轮询推送消息
        startService(new Intent(this, PushService.class));
        // Sticky, so the system recreates the service after killing it and onStartCommand runs
        // again.
        return START_STICKY;
    }

    private void showForegroundNotification() {
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the current time truncated to an int, so each call gets a fresh
        // PendingIntent; CLEAR_TOP reuses an existing MainActivity rather than stacking a new one.
        PendingIntent contentIntent = PendingIntent.getActivity(this,
                (int) System.currentTimeMillis(), i, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        builder.setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("示例应用正在运行").setContentText("点击进入示例应用")
                .setContentIntent(contentIntent).setPriority(NotificationCompat.PRIORITY_MAX);

        Notification notification = builder.build();
        // Assigning the flags replaces whatever flags the builder set, leaving only no-clear, so
        // the user cannot swipe the notification away.
        notification.flags = Notification.FLAG_NO_CLEAR;
        startForeground(9999999, notification);
    }

}
