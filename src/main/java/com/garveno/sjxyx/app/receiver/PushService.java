/*
 * Polls the server for push messages on a dedicated background thread and posts each one as a
 * notification. onCreate starts the thread and a PushHandler on its looper. Every onStartCommand
 * replaces any queued poll with an immediate one, and onDestroy removes the queue and quits the
 * looper. The last system message id is kept in preferences under push_sid and sent with the next
 * request.
 */
package com.garveno.sjxyx.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.garveno.pkpk.model.PushMessage;
import com.garveno.pkpk.model.response.account.PushMessageResponse;
import com.garveno.pkpk.request.GameApi;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.AccountManager;
import com.garveno.sjxyx.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 拉取服务器上的推送消息，由PushHandler在后台线程中每小时轮询一次
 */
public class PushService extends Service {

    /**
     * Created lazily and reused; every field is set again for each notification, so nothing
     * carries over between messages.
     */
    private NotificationCompat.Builder notificationBuilder;
    private Looper looper;
    private PushHandler handler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Network calls in fetchPushMessages run on this thread, off the main thread.
        HandlerThread handlerThread = new HandlerThread("push",
                android.os.Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        looper = handlerThread.getLooper();
        handler = new PushHandler(this, looper);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the queued poll before quitting keeps the handler from scheduling another
        // fetch.
        cancelPendingFetch();
        looper.quit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Clears any pending delayed poll so that repeated starts do not run parallel hourly
        // chains, then fetches at once.
        cancelPendingFetch();
        handler.removeMessages(8);
        handler.sendEmptyMessage(8);
        return START_STICKY;
    }

    private void cancelPendingFetch() {
        handler.removeMessages(8);
    }

    /**
     * 拉取消息
     */
    final List<PushMessage> fetchPushMessages() {
        // Stays null when offline, when the account id is -1, on an IOException, or when the
        // response is missing, unsuccessful or has no data. A successful response with no messages
        // yields an empty list.
        List<PushMessage> pushMessages = null;
        if ($.isNetworkAvailable(this)) {
            int uid = AccountManager.getInstance(this).getAccountID();
            // 已经读过的消息id
            final int firstId = $.getIntByKey(PushService.this,
                    "push_sid");
            // An account id of -1 skips the request entirely.
            if (-1 != uid) {
                try {
                    PushMessageResponse response = GameApi.getPushMessages(uid,
                            firstId);
                    if (null != response && response.Success && response.data != null) {

                        // Member messages come first in the result, then system messages, so
                        // notifications are posted in that order.
                        pushMessages = new ArrayList<PushMessage>();
                        List<PushMessage> userPushList = response.data.Member;
                        List<PushMessage> systemPushList = response.data.System;
                        if (!$.isEmpty(userPushList)) {
                            for (PushMessage msg : userPushList) {
                                msg.type = PushMessage.TYPE.MEMBER;
                            }
                            pushMessages.addAll(userPushList);
                        }

                        // Only system messages advance push_sid: the last one's id is saved, so
                        // the next request asks from it onward. Example: system ids 40, 41 and 42
                        // store 42.
                        if (!$.isEmpty(systemPushList)) {
                            final int size = systemPushList.size();
                            for (int i = 0; i < size; i++) {
                                systemPushList.get(i).type = PushMessage.TYPE.SYSTEM;
                            }
                            // 保存最新一条的消息id
                            $.saveIntByKey(PushService.this,
                                    "push_sid",
                                    systemPushList.get(size - 1).id);

                            pushMessages.addAll(systemPushList);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return pushMessages;
    }

    /**
     * 实现推送
     */
    private void showNotification(PushMessage message) {
        // The message itself travels as the extra, so PushReceiver can tell it apart from pushes
        // sent through MessageReceiver.
        Intent notifyIntent = new Intent(this, PushReceiver.class);
        notifyIntent.setAction("com.garveno.pkpk.PUSH_MSG_CLICK");
        notifyIntent.putExtra("push_extra", message);

        boolean hasSound = $.getBooleanByKey(this, "push_setting_sound",
                true);
        boolean hasVibrate = $.getBooleanByKey(this, "push_setting_vibrate",
                true);
        int defaults = Notification.DEFAULT_LIGHTS;
        if (hasSound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (hasVibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }

        String gameName = message.gameName;
        String contents = message.contents;

        // Each message gets its own request code and notification id, so its tap keeps its own
        // extras and no message replaces another shown in the same millisecond.
        int id = message.id;

        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id,
                notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The builder is first created here, on the polling thread, and is then shared by later
        // calls.
        if (null == notificationBuilder) {
            notificationBuilder = new NotificationCompat.Builder(this);
        }
        notificationBuilder
                .setSmallIcon(R.drawable.ic_notification_small)
                .setTicker(gameName + "\n" + contents).setContentTitle(gameName)
                .setContentText(contents).setDefaults(defaults).setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // 爆炸式通知
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationManager.notify(id, notificationBuilder.build());
    }

    /**
     * 显示推送消息列表
     */
    void showNotifications(List<PushMessage> pushMessages) {
        // Posts the messages in list order, one notification each.
        for (PushMessage pm : pushMessages) {
            showNotification(pm);
        }
    }

}
