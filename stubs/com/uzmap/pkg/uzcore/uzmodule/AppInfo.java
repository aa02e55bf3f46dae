package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

/**
 * Stand-in for the APICloud engine's app description, not the real one: the feature config,
 * feature -> param -> value.
 */
public class AppInfo {

    private final JSONObject features;

    public AppInfo(JSONObject features) {
        this.features = features;
    }

    /** The configured value, or null when it is not configured. */
    public String getFeatureValue(String feature, String param) {
        JSONObject params = features.optJSONObject(feature);
        return params == null ? null : params.optString(param, null);
    }
}
