/*
 * Runs push polling on PushService's background looper. Each message 8 fetches pending messages
 * from the service, shows any that came back, and schedules the next message 8. Because each run
 * schedules the next one, the chain keeps going until PushService removes the queued message.
 */
package com.garveno.sjxyx.app.receiver;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garveno.pkpk.model.PushMessage;
import com.garveno.pkpk.util.$;
import com.garveno.pkpk.util.Logger;

import java.util.List;

final class PushHandler extends Handler {

    final PushService service;


    public PushHandler(PushService pushService, Looper looper) {
        super(looper);
        service = pushService;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only message 8 is handled; any other what value is ignored.
        switch (msg.what) {
            case 8:
                Logger.verbose("handle msg");
                List<PushMessage> pushMessages = service.fetchPushMessages();
                if (!$.isEmpty(pushMessages)) {
                    service.showNotifications(pushMessages);
                }
                // 轮询去拉取推送消息, 每小时去拉取一次
                this.sendEmptyMessageDelayed(8, 1000 * 60 * 60);
                break;
        }
    }
}
