package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import com.uzmap.pkg.uzcore.UZWebView;

import org.json.JSONObject;

/**
 * Stand-in for the APICloud engine's module base class, not the real one: a module lives on one
 * page, reads the app's feature config and sends events to that page.
 */
public class UZModule {

    protected Context mContext;
    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
        this.mContext = webView.getContext();
    }

    public String getFeatureValue(String feature, String param) {
        return webView.getAppInfo().getFeatureValue(feature, param);
    }

    public void sendEventToHtml5(String event, JSONObject json) {
        webView.sendEventToHtml5(event, json);
    }

    /** Called by the engine when the page closes. */
    protected void onClean() {
    }
}
