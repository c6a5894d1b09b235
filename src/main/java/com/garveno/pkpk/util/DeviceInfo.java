/*
 * Public fields hold device identifiers; DeviceInfoCollector.collect creates and fills one.
 */
package com.garveno.pkpk.util;

/**
 * 设备信息
 */
public class DeviceInfo {

    public String model;

    public String imei;

    public String subscriberId;

    public String macAddress;

    public String uniqueId;

    public DeviceInfo() {

    }

}
