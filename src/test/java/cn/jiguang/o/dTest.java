/*
 * Runs d with the stub a, whose access$2700 logs the name and the package name under JCore. With
 * the application context, the first JCore line must be "report" plus the package name. With a
 * null context, on which that stub call throws, run must still return normally and log nothing.
 */
package cn.jiguang.o;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class dTest {

    @Test
    public void runDoesTheOwnersWorkForTheName() {
        new d(new a(), RuntimeEnvironment.getApplication(), "report").run();
        assertEquals("report " + RuntimeEnvironment.getApplication().getPackageName(),
                ShadowLog.getLogsForTag("JCore").get(0).msg);
    }

    @Test
    public void runSwallowsAFailureInTheWork() {
        new d(new a(), null, "report").run();
        assertEquals(0, ShadowLog.getLogsForTag("JCore").size());
    }
}
