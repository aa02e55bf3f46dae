/*
 * Drives delegate through application create, then activity resume, pause and finish, with an
 * AppInfo that holds a tencentCloudMta feature keyed android_appkey and android_channel. It then
 * checks what reached the MTA stub under "MTA" and the status lines delegate logged under
 * "tencentCloudMta". When the stub refuses the start, the refusal must only appear as a logged
 * failure and never escape as an exception.
 */
package com.dorrobex.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.uzmap.pkg.uzcore.uzmodule.AppInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class delegateTest {

    /**
     * Joins every message of a tag with a newline after each, so the checks see the whole ordered
     * sequence; a tag with no lines gives "".
     */
    private static String logs(String tag) {
        StringBuilder lines = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.append(item.msg).append('\n');
        }
        return lines.toString();
    }

    @Test
    public void applicationCreateStartsMtaAndActivitiesReachIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppInfo appInfo = new AppInfo(new JSONObject(
                "{\"tencentCloudMta\":{\"android_appkey\":\"AKEY\", \"android_channel\":\"store\"}}"));
        delegate appDelegate = new delegate();
        appDelegate.onApplicationCreate(app, appInfo);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().pause().get();
        appDelegate.onActivityResume(activity, appInfo);
        appDelegate.onActivityPause(activity, appInfo);
        appDelegate.onActivityFinish(activity, appInfo);

        // startsWith proves that key and channel reach StatConfig before any other SDK call,
        // startStatService included.
        assertTrue(logs("MTA").startsWith("StatConfig.appKey [AKEY]\nStatConfig.installChannel [store]\n"));
        // The SDK is started with the key and version 3.4.7, and the activity's resume is
        // forwarded right after that start.
        assertTrue(logs("MTA").contains("startStatService [AKEY, 3.4.7]\nonResume [" + activity + "]\nonPause ["));
        // One status line per step, in call order: app opened, MTA started, back to foreground, to
        // background, app closed.
        assertEquals("打开APP啦\nMTA初始化成功\nAPP从后台回到前台啦\nAPP从前台退到后台啦\n关闭APP啦\n", logs("tencentCloudMta"));
        assertFalse(appDelegate.supportMulti());
    }

    @Test
    public void aRefusedStartIsOnlyLogged() throws Exception {
        // An empty AppInfo carries no app key, so the stub's startStatService throws
        // MtaSDkException; the test passes only if delegate catches it and logs its class name.
        new delegate().onApplicationCreate(RuntimeEnvironment.getApplication(), new AppInfo(new JSONObject()));
        assertTrue(logs("tencentCloudMta").contains("MTA初始化失败com.tencent.stat.MtaSDkException"));
    }
}
