/*
 * Every call only logs its name and values; startStatService also keeps the application context
 * that getContext returns, and reportCustomProperty copies its keys into StatConfig's custom
 * property map.
 */
package com.tencent.stat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.tencent.stat.StatMultiAccount.AccountType;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;

import org.json.JSONObject;

/**
 * Stand-in for the MTA SDK's service, not the real one: there is no server, so every call is
 * logged under tag "MTA" with its values; custom properties are kept for StatConfig.
 */
public class StatService {

    private static Context context;

    static void log(String call, Object... values) {
        Log.i("MTA", call + " " + Arrays.toString(values));
    }

    /** The application context the SDK was started with, or null before a start. */
    public static Context getContext() {
        return context;
    }

    public static void startStatService(Context context, String appKey, String version) throws MtaSDkException {
        log("startStatService", appKey, version);
        if (appKey == null || appKey.isEmpty()) {
            throw new MtaSDkException("no app key");
        }
        StatService.context = context.getApplicationContext();
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
        log("registerActivityLifecycleCallbacks", application);
        // Only resume and pause are forwarded, to onResume and onPause, which just log; the other
        // lifecycle events do nothing.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                onPause(activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void onResume(Context context) {
        log("onResume", context);
    }

    public static void onPause(Context context) {
        log("onPause", context);
    }

    public static void trackBeginPage(Context context, String pageName) {
        log("trackBeginPage", pageName);
    }

    public static void trackEndPage(Context context, String pageName) {
        log("trackEndPage", pageName);
    }

    public static void trackCustomKVEvent(Context context, String eventId, Properties properties) {
        log("trackCustomKVEvent", eventId, properties);
    }

    public static void trackCustomBeginKVEvent(Context context, String eventId, Properties properties) {
        log("trackCustomBeginKVEvent", eventId, properties);
    }

    public static void trackCustomEndKVEvent(Context context, String eventId, Properties properties) {
        log("trackCustomEndKVEvent", eventId, properties);
    }

    public static void trackCustomEvent(Context context, String eventId, String... args) {
        log("trackCustomEvent", eventId, Arrays.toString(args));
    }

    public static void trackCustomBeginEvent(Context context, String eventId, String... args) {
        log("trackCustomBeginEvent", eventId, Arrays.toString(args));
    }

    public static void trackCustomEndEvent(Context context, String eventId, String... args) {
        log("trackCustomEndEvent", eventId, Arrays.toString(args));
    }

    public static void commitEvents(Context context, int maxNumber) {
        log("commitEvents", maxNumber);
    }

    public static void reportMultiAccount(Context context, StatMultiAccount account) {
        log("reportMultiAccount", account);
    }

    public static void removeMultiAccount(Context context, AccountType accountType) {
        log("removeMultiAccount", accountType);
    }

    public static void reportCustomProperty(Context context, JSONObject properties) {
        log("reportCustomProperty", properties);
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns each value into a string, so a number 5 is stored as "5", and a key
            // reported again overwrites the earlier value.
            StatConfig.customProperties.put(key, properties.optString(key));
        }
    }

    public static void reportAppMonitorStat(Context context, StatAppMonitor monitor) {
        log("reportAppMonitorStat", monitor);
    }

    public static void reportQQ(Context context, String qq) {
        log("reportQQ", qq);
    }

    public static void reportError(Context context, String error) {
        log("reportError", error);
    }

    public static void reportException(Context context, Throwable throwable) {
        log("reportException", throwable);
    }
}
