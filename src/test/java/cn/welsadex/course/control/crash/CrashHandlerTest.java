/*
 * Builds MainActivity, which replaces the process-wide default uncaught exception handler with a
 * CrashHandler. The test then calls that handler directly with two threads. A thread other than
 * the current one must leave the process running. The current thread, which is Robolectric's main
 * thread, must kill the process and show the try_again toast. setUp and tearDown save and restore
 * the previous default handler, since the installed one would otherwise stay for later tests.
 */
package cn.welsadex.course.control.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import cn.welsadex.course.MainActivity;
import cn.welsadex.course.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** S7: the handler MainActivity installs shows the toast and ends the process on a main-thread crash. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private Thread.UncaughtExceptionHandler previous;

    @Before
    public void setUp() {
        // The default handler is static across the JVM, so it is saved here and put back in
        // tearDown.
        previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(previous);
    }

    @Test
    public void mainThreadCrashShowsTheToastAndEndsTheProcessOtherThreadsOnlyLog() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashHandler);

        // The new "worker" thread is not the main thread, so the handler must not end the process.
        handler.uncaughtException(new Thread("worker"), new IllegalStateException("worker crash"));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // Under Robolectric the test thread is the main thread, and ShadowProcess records the kill
        // instead of performing it.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("main crash"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.try_again),
                ShadowToast.getTextOfLatestToast());
    }
}
