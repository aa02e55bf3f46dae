package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the APICloud engine's JS call, not the real one: the call's JSON arguments, the
 * page's Context and the result handed to the JS callback.
 */
public class UZModuleContext extends JSONObject {

    private final Context context;
    private JSONObject result;

    public UZModuleContext(String args, Context context) throws JSONException {
        super(args);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Only stores ret, ignoring delete; APICloud instead passes it to the JS callback.
     */
    public void success(JSONObject ret, boolean delete) {
        result = ret;
    }

    /** The call ends without a callback. */
    public void interrupt() {
    }

    public JSONObject getResult() {
        return result;
    }
}
