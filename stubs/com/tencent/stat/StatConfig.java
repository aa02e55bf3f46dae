/*
 * Each setter only puts its value into the settings map under its own name and logs it; neither
 * this class nor StatService reads that map back, so no setting changes how any call behaves.
 */
package com.tencent.stat;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the MTA SDK's settings, not the real one: it keeps and logs the settings it is
 * given, and answers the custom properties that StatService stored.
 */
public class StatConfig {

    static final Map<String, Object> settings = new HashMap<String, Object>();
    static final Map<String, String> customProperties = new HashMap<String, String>();

    private static void set(String name, Object value) {
        settings.put(name, value);
        StatService.log("StatConfig." + name, value);
    }

    public static void setAppKey(Context context, String appKey) {
        set("appKey", appKey);
    }

    public static void setInstallChannel(Context context, String channel) {
        set("installChannel", channel);
    }

    public static void setDebugEnable(boolean enable) {
        set("debugEnable", enable);
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
        set("statSendStrategy", strategy);
    }

    public static void setEnableSmartReporting(boolean enable) {
        set("enableSmartReporting", enable);
    }

    public static void setMaxStoreEventCount(int count) {
        set("maxStoreEventCount", count);
    }

    public static void setMaxBatchReportCount(int count) {
        set("maxBatchReportCount", count);
    }

    public static void setMaxSendRetryCount(int count) {
        set("maxSendRetryCount", count);
    }

    public static void setSendPeriodMinutes(int minutes) {
        set("sendPeriodMinutes", minutes);
    }

    public static void setMaxParallelTimmingEvents(int count) {
        set("maxParallelTimmingEvents", count);
    }

    public static void setMaxReportEventLength(int length) {
        set("maxReportEventLength", length);
    }

    public static String getCustomProperty(String key, String defaultValue) {
        String value = customProperties.get(key);
        StatService.log("StatConfig.getCustomProperty", key, defaultValue);
        return value == null ? defaultValue : value;
    }
}
