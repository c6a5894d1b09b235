package com.garveno.sjxyx.app.receiver;

import android.content.BroadcastReceiver;

/**
 * 功能描述: 安卓系统安装/卸载程序的接收广播
 */
public abstract class InstallAndUninstallReceiver extends BroadcastReceiver {
}
