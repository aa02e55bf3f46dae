/*
 * Timer that remembers the settings it was started with (event name, repeat flag, and delay and
 * interval in seconds) and runs a single KKTimerTask created on the first start. APIModuleSchedule
 * reads these settings back when it replaces a timer with one that has a new interval.
 */
package com.dorrobex.moduleSchedule;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;

import java.util.Timer;

public class KKTimer extends Timer {
    
	/**
	 * These defaults hold only until start overwrites all four fields.
	 */
	private String event = "timer";
    private Boolean crycle = false;
    private Integer delay = 0;
    private Integer interval = 1;
    private KKTimerTask task;

    public void start(UZModule module, String event, Boolean crycle, Integer delay, int interval) {
        this.event = event;
        this.crycle = crycle;
        this.delay = delay;
        this.interval = interval;

        // The task is created once, and a TimerTask can be scheduled only once, so start must be
        // called only once per KKTimer; a second schedule throws IllegalStateException.
        if (task == null) {
            task = new KKTimerTask();
            task.setModule(module);
            task.setEvent(event);
        }

        // Values are seconds: delay 2, interval 5 fires after 2000 ms, then every 5000 ms. Timer
        // rejects negative delays and non-positive periods; this timer's thread is then ended and
        // the error goes on to the caller.
        try {
            if (crycle) {
                // The products are int, so delay and interval must stay at or below 2147483
                // seconds to keep the millisecond values correct.
                schedule(task, ( delay * 1000 ), ( interval * 1000 ));
            } else {
                schedule(task, ( delay * 1000 ));
            }
        } catch (IllegalArgumentException e) {
            cancel();
            throw e;
        }
    }

    public void reSchedule(Integer interval) {
        this.interval = interval;
        schedule(task, ( this.delay * 1000 ), ( this.interval * 1000 ));
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public Boolean getCrycle() {
        return crycle;
    }

    /**
     * Setters change only the stored values; the running schedule is unaffected.
     */
    public void setCrycle(Boolean crycle) {
        this.crycle = crycle;
    }

    public Integer getDelay() {
        return delay;
    }

    public void setDelay(Integer delay) {
        this.delay = delay;
    }

    public Integer getInterval() {
        return interval;
    }

    public void setInterval(Integer interval) {
        this.interval = interval;
    }
}
