/*
 * Exercises APIModuleSchedule's start, setInterval, stop and onClean through reflection, reading
 * back the page's sent events as "name json" strings. The timers run on their own threads, so each
 * test polls with await and uses the elapsed time, or a second "marker" event, as its clock.
 * Delays and intervals are in seconds: a delay of 2 must take at least 1900 ms. KKTimerTask and
 * Util.jsonArrayToList are also checked on their own.
 */
package com.dorrobex.moduleSchedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class APIModuleScheduleTest {

    private Activity activity;
    private UZWebView page;
    private APIModuleSchedule module;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new UZWebView(activity, new AppInfo(new JSONObject()));
        module = new APIModuleSchedule(page);
    }

    @After
    public void tearDown() {
        // Cancels any timer a test left repeating, so it stops sending once the test is over.
        module.onClean();
    }

    private void call(String method, String args) throws Exception {
        UZModuleContext context = new UZModuleContext(args, activity);
        // Calls jsmethod_<method> the way the engine would, with the JSON args wrapped in a
        // UZModuleContext.
        APIModuleSchedule.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, context);
    }

    private int count(String event) {
        int n = 0;
        for (String sent : page.getEvents()) {
            // Matching the name plus a space keeps "tick" from also counting an event named, say,
            // "ticker".
            if (sent.startsWith(event + " ")) {
                n++;
            }
        }
        return n;
    }

    /** Polls until the event has been sent n times; returns the milliseconds that took. */
    private long await(String event, int n) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (count(event) < n) {
            // The 10 s limit turns a timer that never fires into a failure instead of a hang.
            if (System.currentTimeMillis() - start > 10000) {
                fail(event + " sent " + count(event) + " times, not " + n);
            }
            Thread.sleep(10);
        }
        return System.currentTimeMillis() - start;
    }

    @Test
    public void startSendsOneShotAndRepeatingEvents() throws Exception {
        call("start", "{\"event\":\"once\", \"delay\":0}");
        call("start", "{\"event\":\"tick\", \"crycle\":true, \"delay\":0, \"interval\":1}");
        // Two ticks at a 1 s interval leave the one-shot "once" time enough to have fired twice if
        // it repeated.
        await("tick", 2);
        assertEquals(1, count("once"));
        // The payload carries errno 0, errmsg "success" and the event name under result.
        assertTrue(page.getEvents().contains("once {\"errno\":0,\"errmsg\":\"success\",\"result\":{\"event\":\"once\"}}"));
    }

    @Test
    public void secondStartForAKnownEventIsIgnored() throws Exception {
        call("start", "{\"event\":\"tick\", \"delay\":0}");
        await("tick", 1);
        // Sent after the first tick has fired, so a one-shot event stays known even after it is
        // done.
        call("start", "{\"event\":\"tick\", \"delay\":0}");
        // The marker, due 1 s later, is the clock: by then a second delay-0 tick would have
        // arrived, so a count of 1 proves the restart was ignored.
        call("start", "{\"event\":\"marker\", \"delay\":1}");
        await("marker", 1);
        assertEquals(1, count("tick"));
    }

    @Test
    public void setIntervalReplacesTheTimerKeepingRepeatAndDelay() throws Exception {
        call("start", "{\"event\":\"tick\", \"crycle\":true, \"delay\":2, \"interval\":60}");
        // The new 1 s interval replaces the 60 s one, while the 2 s delay and the repeat flag from
        // start are kept.
        call("setInterval", "{\"event\":\"tick\", \"interval\":1}");
        call("setInterval", "{\"event\":\"unknown\", \"interval\":1}");
        // At least 1900 ms shows the 2 s delay survived; a second tick within the 10 s limit shows
        // the repeat did too, which a 60 s interval could not give.
        assertTrue(await("tick", 1) >= 1900);
        await("tick", 2);
        // setInterval for an event that was never started creates no timer.
        assertEquals(0, count("unknown"));
    }

    @Test
    public void stopCancelsAndForgetsTheTimer() throws Exception {
        call("start", "{\"event\":\"tick\", \"crycle\":true, \"delay\":0, \"interval\":1}");
        await("tick", 1);
        call("stop", "{\"event\":\"tick\"}");
        // The 2 s marker spans about two more 1 s ticks, none of which may arrive after stop.
        call("start", "{\"event\":\"marker\", \"delay\":2}");
        await("marker", 1);
        assertEquals(1, count("tick"));
        // Start is accepted again, so stop also forgot the name.
        call("start", "{\"event\":\"tick\", \"delay\":0}");
        await("tick", 2);
    }

    @Test
    public void onCleanCancelsEveryTimerAndFreesTheNames() throws Exception {
        call("start", "{\"event\":\"tick\", \"crycle\":true, \"delay\":0, \"interval\":1}");
        await("tick", 1);
        module.onClean();
        call("start", "{\"event\":\"tick\", \"delay\":2}");
        // Needing at least 1900 ms for the second tick shows the old 1 s timer is gone, and that
        // the name was free for the new start.
        assertTrue(await("tick", 2) >= 1900);
    }

    @Test
    public void taskWithoutModuleDoesNotThrow() {
        KKTimerTask task = new KKTimerTask();
        task.setEvent("tick");
        // A task that has an event but no module must run without throwing.
        task.run();
    }

    @Test
    public void jsonArrayToListTurnsObjectsIntoStringMaps() throws Exception {
        assertEquals("[{a=1, b=x}]", Util.jsonArrayToList(new JSONArray("[{\"a\":1, \"b\":\"x\"}]")).toString());
        // A single element that is not an object makes the whole result null.
        assertNull(Util.jsonArrayToList(new JSONArray("[{\"a\":1}, 2]")));
    }
}
