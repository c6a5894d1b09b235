/*
 * Receives XGPush pass-through messages and parses their JSON content into a PMessage. Type 5
 * messages drive the game-upgrade flow instead of a notification. Every other valid message
 * becomes a notification whose tap is broadcast to PushReceiver with the message as the
 * push_extra. The other XGPushBaseReceiver callbacks are empty, except that tag results are
 * logged.
 */
package com.garveno.sjxyx.app.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.garveno.pkpk.game.GameUpgradeManager;
import com.garveno.pkpk.model.PMessage;
import com.garveno.pkpk.model.SGame;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.JsonUtils;
import com.garveno.pkpk.util.Logger;
import com.garveno.pkpk.util.UpgradeNotifier;
import com.garveno.sjxyx.R;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.List;

/**
 * 功能描述：信鸽推送消息
 */
public class MessageReceiver extends XGPushBaseReceiver {

    /**
     * Builds one notification per message, using the stored sound and vibrate settings; both
     * default to on when unset.
     */
    private void showPushNotification(Context context, PMessage message) {
        Intent notifyIntent = new Intent(context, PushReceiver.class);
        notifyIntent.setAction("com.garveno.pkpk.PUSH_MSG_CLICK");
        notifyIntent.putExtra("push_extra", message);

        boolean hasSound = $.getBooleanByKey(context, "push_setting_sound",
                true);
        boolean hasVibrate = $.getBooleanByKey(context, "push_setting_vibrate",
                true);
        // Lights are always on, and sound and vibration are OR-ed in only when their settings
        // allow them.
        int defaultPushOptions = Notification.DEFAULT_LIGHTS;
        if (hasSound) {
            defaultPushOptions |= Notification.DEFAULT_SOUND;
        }
        if (hasVibrate) {
            defaultPushOptions |= Notification.DEFAULT_VIBRATE;
        }
        String tickerText = message.title;
        String contents = message.content;
        // Masking with 0x7FFFFFFF clears the sign bit, so the id always falls in 0 to 2147483647.
        // It serves as both the PendingIntent request code and the notification id, keeping each
        // tap's extras separate.
        int id = (int) (System.currentTimeMillis() & 0x7FFFFFFF);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id,
                notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder
                .setSmallIcon(R.drawable.ic_notification_small)
                .setTicker(tickerText + "\n" + contents).setContentTitle(tickerText)
                .setContentText(contents).setDefaults(defaultPushOptions).setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag groups these notifications apart from untagged ones, such as those PushService
        // posts.
        nm.notify("pkpk_push", id, notificationBuilder.build());
    }

    private void logMessage(String log) {
        Logger.verbose("XG", log);
    }

    // 注册结果
    @Override
    public void onRegisterResult(Context context, int errorCode,
                                 XGPushRegisterResult result) {
    }

    // 反注册结果
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
    }

    // tag设置结果
    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        logMessage("settag " + tagName);
    }

    // 删除tag结果
    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }

    // 通知被打开触发的结果
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult msg) {
    }

    // 通知被展示触发的结果
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult result) {
    }

    // 透传消息推送过来触发该函数
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        logMessage(message.toString());
        String content = message.getContent();
        // Empty content is skipped without parsing.
        if (!$.isEmpty(content)) {
            logMessage(content);
            try {
                // Any parse failure, or a failure further down, is caught below, so a malformed
                // message is only logged and dropped.
                PMessage pushMessage = JsonUtils.fromJson(
                        content, PMessage.class);
                if (pushMessage.isValid()) {
                    // 游戏更新
                    if (pushMessage.type == 5) {
                        // Stops GameUpgradeManager before the upgrade state is refreshed. If the
                        // message lists no games, a full upgrade check runs; otherwise the listed
                        // games are announced directly.
                        GameUpgradeManager.getInstance(context).stop();
                        List<SGame> updates = pushMessage.getUpgradeGames();
                        if ($.isEmpty(updates)) {
                            UpgradeNotifier.checkUpgrades(context, true);
                        } else {
                            UpgradeNotifier.notifyUpgradable(updates);
                        }
                    } else {
                        // Reached for every valid type other than 5; PushReceiver later decides
                        // what a tap on it opens.
                        showPushNotification(context, pushMessage);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
