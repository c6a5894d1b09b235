/*
 * Fills a new DeviceInfo from the build model, the Wi-Fi service and the telephony service each
 * time collect is called.
 */
package com.garveno.pkpk.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * 设备信息收集器
 */
public class DeviceInfoCollector {

    private Context context;

    public DeviceInfoCollector(Context context) {
        this.context = context;
    }

    /**
     * 收集相关信息
     */
    public DeviceInfo collect() {
        DeviceInfo info = new DeviceInfo();
        info.model = Build.MODEL;
        // The MAC address is taken from the Wi-Fi service's current connection info.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        info.macAddress = wifiInfo.getMacAddress();
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId and getSubscriberId need the READ_PHONE_STATE permission; without it the
        // platform throws SecurityException.
        info.imei = telephonyManager.getDeviceId();
        info.subscriberId = telephonyManager.getSubscriberId();
        String operator = telephonyManager.getNetworkOperator();
        if (!TextUtils.isEmpty(operator)) {

        }
        return info;
    }
}
