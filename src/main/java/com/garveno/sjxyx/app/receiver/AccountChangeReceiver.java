/*
 * Turns three account broadcasts into callbacks. The constructor registers the receiver with the
 * given context for all three actions, and onReceive sends each action to one hook. A switched
 * account also re-registers push through PushHelper before the subclass hears of it. Subclasses
 * must handle login and logout, while the info-change hook does nothing unless overridden.
 */
package com.garveno.sjxyx.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garveno.pkpk.util.PushHelper;

/**
 * 功能描述：账号登录、登出及账号信息变化的消息通知接口，构造时自动注册广播
 */
public abstract class AccountChangeReceiver extends BroadcastReceiver {

    /**
     * Registration is a side effect of construction, so the receiver is live as soon as it exists,
     * and this same context is the one it must later be unregistered from.
     */
    public AccountChangeReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.garveno.pkpk.ACTION_CHANGE_ACCOUNT");
        filter.addAction("com.garveno.pkpk.ACTION_LOGOUT_ACCOUNT");
        filter.addAction("com.garveno.pkpk.ACTION_CHANGE_INFO");
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        if (action.equals("com.garveno.pkpk.ACTION_CHANGE_ACCOUNT")) {
            // Push registration runs first, so by the time onAccountChanged runs, PushHelper has
            // already been called for the new account.
            PushHelper.register(context);
            onAccountChanged();
        } else if (action.equals("com.garveno.pkpk.ACTION_LOGOUT_ACCOUNT")) {
            onAccountLoggedOut();
        } else if (action.equals("com.garveno.pkpk.ACTION_CHANGE_INFO")) {
            onAccountInfoChanged();
        }
    }

    /**
     * 登录
     */
    public abstract void onAccountChanged();

    /**
     * 登出
     */
    public abstract void onAccountLoggedOut();

    /**
     * 账号信息发生变化消息
     */
    public void onAccountInfoChanged() {

    }
}
