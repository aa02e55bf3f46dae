/*
 * Gives the web page named timers. start creates one KKTimer per event name and keeps it in
 * timerPool; setInterval swaps that timer for a new one with a new period; stop cancels it and
 * removes it; onClean cancels them all. Each timer reports back to the page through its
 * KKTimerTask, and every JS call ends with moduleContext.interrupt().
 */
package com.dorrobex.moduleSchedule;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;
import java.util.Map;

public class APIModuleSchedule extends UZModule {

    /**
     * Keyed by event name, holding at most one timer per name; the values are always KKTimer
     * instances.
     */
    private Map<String, Object> timerPool = new HashMap<String, Object>();

    private UZModuleContext mJsModuleContext;

    public APIModuleSchedule(UZWebView webView) {
        super(webView);
    }

    public void jsmethod_start(UZModuleContext moduleContext) {
        mJsModuleContext = moduleContext;
        final String event = moduleContext.optString("event");
        final Boolean crycle = moduleContext.optBoolean("crycle");
        final Integer delay = moduleContext.optInt("delay");
        final Integer interval = moduleContext.optInt("interval");

        // A second start for an event that is already running is ignored, and its new settings are
        // not applied; to change them, call setInterval, or call stop and then start.
        if (!timerPool.containsKey(event)) {
            KKTimer t = new KKTimer();
            t.start(this, event, crycle, delay, interval);
            timerPool.put(event, t);
        }
        moduleContext.interrupt();
    }

    public void jsmethod_setInterval(UZModuleContext moduleContext) {
        final String event = moduleContext.optString("event");
        final int interval = moduleContext.optInt("interval");

        if (timerPool.containsKey(event)) {
            KKTimer t = (KKTimer) timerPool.get(event);
            Boolean crycle = t.getCrycle();
            Integer delay = t.getDelay();
            // Delay and cycle flag carry over from the old timer, which is cancelled and replaced
            // because a cancelled Timer cannot schedule again.
            t.cancel();

            KKTimer t1 = new KKTimer();
            t1.start(this, event, crycle, delay, interval);
            timerPool.put(event, t1);
        }
        moduleContext.interrupt();
    }

    public void jsmethod_stop(UZModuleContext moduleContext) {
        final String event = moduleContext.optString("event");
        if (timerPool.containsKey(event)) {
            KKTimer t = (KKTimer) timerPool.get(event);
            t.cancel();
            timerPool.remove(event);
        }
        moduleContext.interrupt();
    }

    @Override
    protected void onClean() {
        if (!timerPool.isEmpty()) {
            for (String key : timerPool.keySet()) {
                KKTimer t = (KKTimer) timerPool.get(key);
                t.cancel();
            }
        }
        // Replacing the map drops every cancelled timer, so a later start with the same event name
        // creates a new one.
        timerPool = new HashMap<String, Object>();
    }
}
