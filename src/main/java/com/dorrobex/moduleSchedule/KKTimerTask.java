/*
 * TimerTask that, each time the timer fires it, sends its event name to the page with a success
 * JSON payload wrapping {"event": name}. Failures are logged under the event name rather than
 * thrown, so one failed run does not end the timer thread.
 */
package com.dorrobex.moduleSchedule;

import android.util.Log;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONException;

public class KKTimerTask extends TimerTask {

    private String event;
    private UZModule module;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setModule(UZModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        Map<String, Object> result = new HashMap<String, Object>(); // 返回参数组
        result.put("event", this.event);
        try {
            Log.d(this.event, "kktask run: ");
            // A missing module is turned into an exception so that it is logged like any other
            // failure.
            if (this.module == null) {
                throw new Exception("module is null");
            }
            this.module.sendEventToHtml5(this.event, Util.apiJsonSuccResult(result));
        } catch (JSONException e) {
            Log.e(this.event + "-error",  e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(this.event + "-error", e.getMessage());
            e.printStackTrace();
        }
    }
}
