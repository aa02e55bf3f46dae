package com.uzmap.pkg.uzcore;

import android.content.Context;

import com.uzmap.pkg.uzcore.uzmodule.AppInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Stand-in for the APICloud engine's page, not the real one: it holds the page's Context and the
 * app's AppInfo, and keeps the events sent to HTML5 in order as "event json".
 */
public class UZWebView {

    private final Context context;
    private final AppInfo appInfo;
    private final List<String> events = new CopyOnWriteArrayList<String>();

    public UZWebView(Context context, AppInfo appInfo) {
        this.context = context;
        this.appInfo = appInfo;
    }

    public Context getContext() {
        return context;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void sendEventToHtml5(String event, JSONObject json) {
        events.add(event + " " + json);
    }

    public List<String> getEvents() {
        return events;
    }
}
