/*
 * Reads the features JSON into one AppInfo shared by the delegate and both modules, then runs the
 * calls file line by line. "wait S" sleeps S seconds, "gps LAT LON" sends a fix to the
 * application's LocationManager, and "MODULE METHOD [JSON]" invokes jsmethod_METHOD and prints its
 * callback. Events the modules send to the page are printed as they come. After the last line,
 * every module is cleaned, then the activity pauses and the delegate hears of pause and finish.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.dorrobex.delegate.delegate;
import com.dorrobex.moduleSchedule.APIModuleSchedule;
import com.dorrobex.tencentCloudMta.tencentCloudMta;
import com.uzmap.pkg.uzcore.UZWebView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the APICloud engine's part: starts the app through the delegate, puts both modules on one
 * page and sends them the JS calls of a calls file, then closes the page. Run with
 * mvn -q test -Dtest=ModulesExample [-Dfeatures=FILE] [-Dcalls=FILE].
 */
@RunWith(RobolectricTestRunner.class)
public class ModulesExample {

    @Test
    public void run() throws Exception {
        // Sends every Robolectric log line to standard output alongside the prints, the MTA stub's
        // included.
        ShadowLog.stream = System.out;
        AppInfo appInfo = new AppInfo(new JSONObject(read("features", "src/test/resources/example/features.json")));
        Application app = RuntimeEnvironment.getApplication();
        delegate appDelegate = new delegate();
        appDelegate.onApplicationCreate(app, appInfo);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        appDelegate.onActivityResume(activity, appInfo);

        UZWebView page = new UZWebView(activity, appInfo) {
            @Override
            public void sendEventToHtml5(String event, JSONObject json) {
                // Keeps the base behaviour and only adds the print.
                super.sendEventToHtml5(event, json);
                System.out.println("event to HTML5: " + event + " " + json);
            }
        };
        // The keys are the module names used as first word, and insertion order fixes the onClean
        // order.
        Map<String, UZModule> modules = new LinkedHashMap<String, UZModule>();
        modules.put("moduleSchedule", new APIModuleSchedule(page));
        modules.put("tencentCloudMta", new tencentCloudMta(page));

        for (String line : read("calls", "src/test/resources/example/calls.txt").split("\n")) {
            // A limit of 3 keeps JSON that contains spaces whole: "tencentCloudMta
            // trackPageViewBegin {"pageName": "home"}" splits into exactly three words.
            String[] words = line.trim().split(" ", 3);
            if (words[0].equals("wait")) {
                // A real sleep, since the schedule timers run on their own threads: "wait 1.5"
                // sleeps 1500 ms.
                Thread.sleep((long) (Double.parseDouble(words[1]) * 1000));
            } else if (words[0].equals("gps")) {
                Location fix = new Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(Double.parseDouble(words[1]));
                fix.setLongitude(Double.parseDouble(words[2]));
                shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
                // Idling delivers the fix to listeners on the main looper.
                shadowOf(Looper.getMainLooper()).idle();
            } else if (words.length > 1) {
                // The first word must be a key of modules, and the second a jsmethod_ name of that
                // module.
                UZModule module = modules.get(words[0]);
                // A call without arguments gets "{}".
                UZModuleContext call = new UZModuleContext(words.length > 2 ? words[2] : "{}", activity);
                module.getClass().getMethod("jsmethod_" + words[1], UZModuleContext.class).invoke(module, call);
                System.out.println("call: " + line + "\n  callback: " + call.getResult());
            }
        }

        for (UZModule module : modules.values()) {
            module.onClean();
        }
        controller.pause();
        appDelegate.onActivityPause(activity, appInfo);
        appDelegate.onActivityFinish(activity, appInfo);
    }

    private static String read(String property, String shipped) throws Exception {
        // A set system property replaces the shipped path, and the file is read as UTF-8.
        return new String(Files.readAllBytes(Paths.get(System.getProperty(property, shipped))), "UTF-8");
    }
}
