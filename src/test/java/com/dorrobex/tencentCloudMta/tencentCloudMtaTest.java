/*
 * Exercises tencentCloudMta's JS methods through reflection, reading each callback from the
 * UZModuleContext and reading what reached the SDK from the MTA stub's log. The module takes its
 * key and channel from the tencentCloudMta feature of the page's AppInfo. Every method answers
 * statusCode -1 before init has succeeded. It answers 1000 when config or a required parameter is
 * missing or the SDK refuses, and 0 on success; a failed parameter check sends nothing to the SDK.
 * The remaining tests check how each method turns its JSON into SDK arguments and codes.
 */
package com.dorrobex.tencentCloudMta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class tencentCloudMtaTest {

    /**
     * The feature keys here are androidAppKey and channel, not the android_appkey and
     * android_channel that delegate reads.
     */
    private static final String FEATURES = "{\"tencentCloudMta\":{\"androidAppKey\":\"AKEY\", \"channel\":\"store\"}}";
    /**
     * After init, each of these must answer 1000 when called with {}.
     */
    private static final String[] METHODS_WITH_PARAMETERS = {"trackPageViewBegin", "trackPageViewEnd",
            "trackCustomKeyValueEvent", "trackCustomKeyValueEventBegin", "trackCustomKeyValueEventEnd",
            "trackCustomEvent", "trackCustomEventBegin", "trackCustomEventEnd", "commitCachedStats",
            "reportAccountExt", "removeAccountExt", "getCustomProperty", "reportAppMonitorStat", "setUserProperty",
            "reportQQ", "trackError", "trackException"};
    /**
     * These take no parameters, so only the before-init check applies to them.
     */
    private static final String[] METHODS_WITHOUT_PARAMETERS = {"trackActiveBegin", "trackActiveEnd", "startMonitor",
            "stopMonitor", "getLastLocation"};

    private Activity activity;
    private tencentCloudMta mta;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh module with no init, so tests that need the SDK must call init first.
        mta = module(FEATURES);
    }

    private tencentCloudMta module(String features) throws Exception {
        // Each module gets its own page and AppInfo, so a test can replace mta to try other
        // features.
        return new tencentCloudMta(new UZWebView(activity, new AppInfo(new JSONObject(features))));
    }

    private JSONObject call(String method, String args) throws Exception {
        UZModuleContext context = new UZModuleContext(args, activity);
        tencentCloudMta.class.getMethod("jsmethod_" + method, UZModuleContext.class).invoke(mta, context);
        // The JSON the method answered with, which carries statusCode and status.
        return context.getResult();
    }

    /** Initialises the module, then forgets what reached the SDK so far. */
    private void init() throws Exception {
        assertEquals(0, call("init", "{}").getInt("statusCode"));
        // Clearing the log leaves only the calls under test for the exact sdk() comparisons.
        ShadowLog.clear();
    }

    /** What reached the SDK: its log lines, one a line. */
    private static String sdk() {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MTA")) {
            lines.append(item.msg).append('\n');
        }
        return lines.toString();
    }

    @Test
    public void initStartsMtaWithTheConfiguredKeyAndChannel() throws Exception {
        JSONObject ret = call("init", "{}");
        assertEquals(0, ret.getInt("statusCode"));
        assertTrue(ret.getBoolean("status"));
        // Key and channel are set before the start, which is the last call init makes.
        assertTrue(sdk().contains("StatConfig.appKey [AKEY]\nStatConfig.installChannel [store]\n"));
        assertTrue(sdk().endsWith("startStatService [AKEY, 3.4.7]\n"));
    }

    @Test
    public void initAnswers1000WithoutConfigOrWhenTheSdkRefuses() throws Exception {
        // Without a key, init answers 1000.
        mta = module("{\"tencentCloudMta\":{\"channel\":\"store\"}}");
        assertEquals(1000, call("init", "{}").getInt("statusCode"));
        mta = module("{\"tencentCloudMta\":{\"androidAppKey\":\"AKEY\"}}");
        assertEquals(1000, call("init", "{}").getInt("statusCode"));
        // A missing key or channel stops init before startStatService.
        assertFalse(sdk().contains("startStatService"));
        // An empty key, which the stub's startStatService refuses, must also give 1000 with status
        // false.
        mta = module("{\"tencentCloudMta\":{\"androidAppKey\":\"\", \"channel\":\"store\"}}");
        JSONObject ret = call("init", "{}");
        assertEquals(1000, ret.getInt("statusCode"));
        assertFalse(ret.getBoolean("status"));
    }

    @Test
    public void everyMethodAnswersMinusOneBeforeInit() throws Exception {
        for (String[] methods : new String[][] {METHODS_WITH_PARAMETERS, METHODS_WITHOUT_PARAMETERS}) {
            for (String method : methods) {
                // pageName is given, so the page-view methods would pass their parameter check;
                // their -1 must come from the missing init.
                assertEquals(method, -1, call(method, "{\"pageName\":\"home\"}").getInt("statusCode"));
            }
        }
        // Not one SDK call may be made before init.
        assertEquals("", sdk());
    }

    @Test
    public void aMissingRequiredParameterAnswers1000() throws Exception {
        init();
        for (String method : METHODS_WITH_PARAMETERS) {
            assertEquals(method, 1000, call(method, "{}").getInt("statusCode"));
        }
        // An eventId alone is not enough, because kvs is required too.
        assertEquals(1000, call("trackCustomKeyValueEvent", "{\"eventId\":\"buy\"}").getInt("statusCode"));
        // userInfo is required alongside name and reason.
        assertEquals(1000, call("trackException", "{\"name\":\"E\", \"reason\":\"r\"}").getInt("statusCode"));
        assertEquals("", sdk());
    }

    @Test
    public void initHandsTheReportStrategyAndLimitsToStatConfig() throws Exception {
        String[] strategies = {"INSTANT", "BATCH", "APP_LAUNCH", "ONLY_WIFI", "PERIOD", "DEVELOPER",
                "ONLY_WIFI_NO_CACHE"};
        // Codes 1 to 7 follow the enum order: code c picks strategies[c - 1], so 3 sets APP_LAUNCH
        // and 7 sets ONLY_WIFI_NO_CACHE.
        for (int code = 1; code <= strategies.length; code++) {
            ShadowLog.clear();
            call("init", "{\"reportStrategy\":" + code + "}");
            assertTrue(sdk().contains("StatConfig.statSendStrategy [" + strategies[code - 1] + "]\n"));
        }
        ShadowLog.clear();
        // 8 lies outside 1 to 7, so no strategy is set at all.
        call("init", "{\"reportStrategy\":8}");
        assertFalse(sdk().contains("statSendStrategy"));
        // Without those keys, init sends its defaults in this order: 1024, 30, 3, 1440, 1024 and
        // 4096.
        assertTrue(sdk().contains("maxStoreEventCount [1024]\nStatConfig.maxBatchReportCount [30]\n"
                + "StatConfig.maxSendRetryCount [3]\nStatConfig.sendPeriodMinutes [1440]\n"
                + "StatConfig.maxParallelTimmingEvents [1024]\nStatConfig.maxReportEventLength [4096]\n"));
        ShadowLog.clear();
        // Values that are given pass through unchanged, in the same order.
        call("init", "{\"maxStoreEventCount\":1, \"maxBatchReportCount\":2, \"maxSendRetryCount\":3, "
                + "\"sendPeriodMinutes\":4, \"maxParallelTimmingEvents\":5, \"maxReportEventLength\":6}");
        assertTrue(sdk().contains("maxStoreEventCount [1]\nStatConfig.maxBatchReportCount [2]\n"
                + "StatConfig.maxSendRetryCount [3]\nStatConfig.sendPeriodMinutes [4]\n"
                + "StatConfig.maxParallelTimmingEvents [5]\nStatConfig.maxReportEventLength [6]\n"));
    }

    @Test
    public void trackActiveBeginAndEndResumeAndPause() throws Exception {
        init();
        assertEquals(0, call("trackActiveBegin", "{}").getInt("statusCode"));
        assertEquals(0, call("trackActiveEnd", "{}").getInt("statusCode"));
        // Both reach the SDK with the activity of the UZModuleContext.
        assertEquals("onResume [" + activity + "]\nonPause [" + activity + "]\n", sdk());
    }

    @Test
    public void trackPageViewBeginAndEnd() throws Exception {
        init();
        assertEquals(0, call("trackPageViewBegin", "{\"pageName\":\"home\"}").getInt("statusCode"));
        assertEquals(0, call("trackPageViewEnd", "{\"pageName\":\"home\"}").getInt("statusCode"));
        assertEquals("trackBeginPage [home]\ntrackEndPage [home]\n", sdk());
    }

    @Test
    public void trackCustomKeyValueEvents() throws Exception {
        init();
        // kvs is one object whose name and value become a single property, count=2; all three
        // calls convert it the same way.
        String args = "{\"eventId\":\"buy\", \"kvs\":{\"name\":\"count\", \"value\":2}}";
        assertEquals(0, call("trackCustomKeyValueEvent", args).getInt("statusCode"));
        assertEquals(0, call("trackCustomKeyValueEventBegin", args).getInt("statusCode"));
        assertEquals(0, call("trackCustomKeyValueEventEnd", args).getInt("statusCode"));
        assertEquals("trackCustomKVEvent [buy, {count=2}]\ntrackCustomBeginKVEvent [buy, {count=2}]\n"
                + "trackCustomEndKVEvent [buy, {count=2}]\n", sdk());
    }

    @Test
    public void trackCustomEvents() throws Exception {
        init();
        // args is one string and is sent as a one-element argument list.
        String args = "{\"eventId\":\"share\", \"args\":\"wechat\"}";
        // This method is checked by its status flag rather than by statusCode.
        assertTrue(call("trackCustomEvent", args).getBoolean("status"));
        assertEquals(0, call("trackCustomEventBegin", args).getInt("statusCode"));
        assertEquals(0, call("trackCustomEventEnd", args).getInt("statusCode"));
        assertEquals("trackCustomEvent [share, [wechat]]\ntrackCustomBeginEvent [share, [wechat]]\n"
                + "trackCustomEndEvent [share, [wechat]]\n", sdk());
    }

    @Test
    public void commitCachedStatsCommitsEvents() throws Exception {
        init();
        assertEquals(0, call("commitCachedStats", "{\"maxCount\":5}").getInt("statusCode"));
        // maxCount becomes the limit passed to commitEvents.
        assertEquals("commitEvents [5]\n", sdk());
    }

    @Test
    public void reportAndRemoveAccount() throws Exception {
        init();
        // Codes map to SDK values: accountType 1 is PHONE_NO, requestType 1 is NORMAL_LOGIN and
        // accountStatus 0 is LOGOUT, and both dates pass through as seconds.
        assertEquals(0, call("reportAccountExt", "{\"userInfo\":{\"accountType\":1, \"account\":\"13800000000\", "
                + "\"requestType\":1, \"accountStatus\":0, \"expireDate\":1900000000, \"lastUpdateDate\":1800000000}}")
                .getInt("statusCode"));
        assertEquals(0, call("removeAccountExt", "{\"accountType\":1}").getInt("statusCode"));
        assertEquals("reportMultiAccount [PHONE_NO 13800000000 NORMAL_LOGIN LOGOUT expire=1900000000 "
                + "last=1800000000]\nremoveMultiAccount [PHONE_NO]\n", sdk());
    }

    @Test
    public void accountCodesAndTimeFallbacks() throws Exception {
        init();
        // In seconds, like the times the module fills in for absent dates.
        long now = System.currentTimeMillis() / 1000;
        // The unknown type 99 gives UNDEFINED, and so do the absent request type and status; none
        // of the three accounts here has dates.
        call("reportAccountExt", "{\"userInfo\":{\"accountType\":99, \"account\":\"a\"}}");
        // 1008 is OPEN_GOOGLE, requestType 4 is EXCH_3PART_TOKEN and accountStatus 1 is NORMAL.
        call("reportAccountExt", "{\"userInfo\":{\"accountType\":1008, \"account\":\"b\", \"requestType\":4, "
                + "\"accountStatus\":1}}");
        // 2001 is CUSTOM, while the unknown requestType 9 and status 7 fall back to UNDEFINED.
        call("reportAccountExt", "{\"userInfo\":{\"accountType\":2001, \"account\":\"c\", \"requestType\":9, "
                + "\"accountStatus\":7}}");
        call("removeAccountExt", "{\"accountType\":99}");
        // Removing 99 gives UNDEFINED, and removing 2000 gives GUEST_MODE.
        call("removeAccountExt", "{\"accountType\":2000}");
        // The first match belongs to account "a".
        Matcher times = Pattern.compile("expire=(\\d+) last=(\\d+)").matcher(sdk());
        assertTrue(times.find());
        // An absent expiry is now plus 1440 s, so at now = 1000 it is 2440, and an absent last
        // update is now; the 5 s slack allows for the clock moving between module and test.
        assertEquals(now + 1440, Long.parseLong(times.group(1)), 5);
        assertEquals(now, Long.parseLong(times.group(2)), 5);
        // The times are replaced with t so that the rest can be compared exactly.
        assertEquals(sdk().replaceAll("expire=\\d+ last=\\d+", "t"), "reportMultiAccount [UNDEFINED a UNDEFINED UNDEFINED t]\n"
                + "reportMultiAccount [OPEN_GOOGLE b EXCH_3PART_TOKEN NORMAL t]\n"
                + "reportMultiAccount [CUSTOM c UNDEFINED UNDEFINED t]\n"
                + "removeMultiAccount [UNDEFINED]\nremoveMultiAccount [GUEST_MODE]\n");
    }

    @Test
    public void getCustomPropertyAnswersTheStoredValueOrTheDefault() throws Exception {
        init();
        // The stub keeps reported properties for getCustomProperty, so setUserProperty has to come
        // first.
        call("setUserProperty", "{\"user\":{\"level\":\"gold\"}}");
        assertEquals("gold", call("getCustomProperty", "{\"key\":\"level\", \"defaultValue\":\"none\"}").getString("value"));
        // An unset key gives back defaultValue; the answer sits under "value".
        assertEquals("none", call("getCustomProperty", "{\"key\":\"unset\", \"defaultValue\":\"none\"}").getString("value"));
    }

    @Test
    public void reportAppMonitorStatSendsTheMonitor() throws Exception {
        init();
        // Each field maps to one monitor setting, and status is true on success.
        assertTrue(call("reportAppMonitorStat", "{\"interface\":\"login\", \"requestPackageSize\":512, "
                + "\"responsePackageSize\":2048, \"consumeMilliseconds\":120, \"returnCode\":5, \"resultType\":1, "
                + "\"sampling\":2}").getBoolean("status"));
        // A negative size is sent as 0, absent fields as 0, and resultType 3 also as 0, while the
        // 1 above was kept.
        call("reportAppMonitorStat", "{\"interface\":\"pay\", \"requestPackageSize\":-1, \"resultType\":3}");
        assertEquals("reportAppMonitorStat [login reqSize=512 respSize=2048 ms=120 returnCode=5 resultType=1 sampling=2]\n"
                + "reportAppMonitorStat [pay reqSize=0 respSize=0 ms=0 returnCode=0 resultType=0 sampling=0]\n", sdk());
    }

    @Test
    public void setUserPropertySendsEveryValueAsText() throws Exception {
        init();
        // The number 3 goes out as the string "3": every value is sent as text.
        assertEquals(0, call("setUserProperty", "{\"user\":{\"level\":3}}").getInt("statusCode"));
        assertEquals("reportCustomProperty [{\"level\":\"3\"}]\n", sdk());
    }

    @Test
    public void reportQQ() throws Exception {
        init();
        assertEquals(0, call("reportQQ", "{\"qq\":10000}").getInt("statusCode"));
        assertEquals("reportQQ [10000]\n", sdk());
    }

    @Test
    public void trackErrorAndException() throws Exception {
        init();
        // The error text is sent as it is.
        assertEquals(0, call("trackError", "{\"error\":\"down\"}").getInt("statusCode"));
        assertEquals(0, call("trackException", "{\"name\":\"E\", \"reason\":\"r\", \"userInfo\":{\"page\":\"home\"}}")
                .getInt("statusCode"));
        // trackException sends an Exception whose message joins the name, the reason and the
        // userInfo JSON, each after a label.
        assertEquals("reportError [down]\nreportException [java.lang.Exception: 异常名称：E  错误信息：r  "
                + "详细信息：{\"page\":\"home\"}]\n", sdk());
    }

    @Test
    public void monitorReportsTheLastGpsFix() throws Exception {
        init();
        LocationManager gps = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        assertEquals(0, call("startMonitor", "{}").getInt("statusCode"));
        shadowOf(gps).simulateLocation(fix(39.9, 116.4));
        // Idling the main looper delivers the first fix before stopMonitor.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, call("stopMonitor", "{}").getInt("statusCode"));
        // Runs any main-looper work due within the next 11 s before the second fix is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        shadowOf(gps).simulateLocation(fix(31.2, 121.5));
        // This fix comes after stopMonitor, so it must not replace the stored fix.
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject location = call("getLastLocation", "{}").getJSONObject("location");
        // getLastLocation still reports the first fix, as lat and lon.
        assertEquals(39.9, location.getDouble("lat"), 0);
        assertEquals(116.4, location.getDouble("lon"), 0);
    }

    /**
     * Builds a GPS fix at the given place, stamped with the current elapsed realtime.
     */
    private static Location fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }
}
