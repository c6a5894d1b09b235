/*
 * Handles taps on push notifications posted by MessageReceiver and PushService, both delivered as
 * the PUSH_MSG_CLICK action. A PushMessage extra opens MainActivity. A PMessage extra chooses a
 * target activity by its type and fills in that activity's extras. The target is then started,
 * with a synthetic back stack when MainActivity is not in the foreground.
 */
package com.garveno.sjxyx.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import com.garveno.pkpk.model.PMessage;
import com.garveno.pkpk.model.PushMessage;
import com.garveno.pkpk.util.Logger;
import com.garveno.pkpk.util.SlotType;
import com.garveno.sjxyx.app.GameDetailActivity;
import com.garveno.sjxyx.app.MainActivity;
import com.garveno.sjxyx.app.WebSiteActivity;
import com.garveno.sjxyx.app.card.CardDetailActivity;
import com.garveno.sjxyx.app.gamedetails.ReplyListActivity;
import com.garveno.sjxyx.app.personal.UpgradeGamesActivity;

/**
 * 功能描述：推送消息的点击广播，接收通知栏消息的点击，之后再分发给对应的activity处理.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        Logger.verbose(action);

        if ("com.garveno.pkpk.PUSH_MSG_CLICK".equals(action)) {
            Intent messageIntent = null;
            Class<?> activityClz = null;

            // The two sources put different types under the same key, so the type check decides
            // the path; a missing or other extra opens nothing.
            Object extra = intent.getSerializableExtra("push_extra");
            // PushService轮询到的预约消息(PushMessage)没有跳转类型, 点击后打开首页
            if (extra instanceof PushMessage) {
                Intent mainIntent = new Intent(context, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
                return;
            }
            if (!(extra instanceof PMessage)) {
                return;
            }
            PMessage msg = (PMessage) extra;
            Logger.verbose("click msg" + msg.toString());
            switch (msg.type) {
                case 1:
                    // 游戏详情
                    messageIntent = new Intent();
                    messageIntent.putExtra("game_id", msg.id);
                    activityClz = GameDetailActivity.class;
                    break;
                case 2:
                    // 抢号详情
                    messageIntent = new Intent();
                    messageIntent.putExtra("card_id", msg.id);
                    messageIntent.putExtra("card_detail",
                            SlotType.QIANGHAO);
                    activityClz = CardDetailActivity.class;
                    break;
                case 3:
                    // 网页类型
                    messageIntent = new Intent();
                    messageIntent.putExtra("title", msg.title);
                    messageIntent.putExtra("url", msg.url);
                    activityClz = WebSiteActivity.class;
                    break;
                case 4:
                    // A type 4 message without a topic leaves the intent null, so the tap opens
                    // nothing.
                    if (msg.topic != null) {
                        // 跳转到回复详情
                        messageIntent = new Intent();
                        messageIntent.putExtra("comment", msg.topic);
                        activityClz = ReplyListActivity.class;
                    }
                    break;
                case 5:
                    messageIntent = new Intent();
                    activityClz = UpgradeGamesActivity.class;
                    break;
                default:
                    // do nothing
                    break;
            }

            // 分发Activity处理
            if (null != messageIntent && null != activityClz) {
                // NEW_TASK is needed because the activity is started from a receiver context
                // rather than from an activity.
                messageIntent.setClass(context, activityClz);
                messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 打开activity
                Logger.debug("activity is running " + MainActivity.isInForeground());
                // With the app in the foreground, the target is pushed onto the current task.
                if (MainActivity.isInForeground()) {
                    context.startActivity(messageIntent);
                } else {
                    // Otherwise, the manifest's declared parents of the target are stacked beneath
                    // it, so Back leads into the app instead of leaving it.
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                    stackBuilder.addParentStack(activityClz);
                    stackBuilder.addNextIntent(messageIntent);
                    stackBuilder.startActivities();
                }
            }
        }
    }

}
