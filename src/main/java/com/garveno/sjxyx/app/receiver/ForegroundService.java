package com.garveno.sjxyx.app.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.bg;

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
        return START_STICKY;
    }

    private void showForegroundNotification() {
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(this,
                (int) System.currentTimeMillis(), i, PendingIntent.FLAG_UPDATE_CURRENT);

        bg builder = new bg(getApplicationContext());
        builder.a(R.drawable.ic_launcher)
                .a("示例应用正在运行").b("点击进入示例应用")
                .a(contentIntent).c(2);

        Notification notification = builder.a();
        notification.flags = Notification.FLAG_NO_CLEAR;
        startForeground(9999999, notification);
    }

}
