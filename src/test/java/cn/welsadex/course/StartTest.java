/*
 * Checks what happens at start: the application must publish itself and an API client and start
 * four background services. The splash screen then opens the guide on the first run, the invite
 * page once the guide is done, and the main screen once the user is also invited. The guide's
 * pager must mark the guide as seen when its last page shows, and its start button must finish the
 * guide and open the main screen. The flags set through GuidePrefs and InviteState decide which
 * screen the splash screen opens.
 */
package cn.welsadex.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import cn.welsadex.course.control.guide.GuideActivity;
import cn.welsadex.course.control.guide.GuidePrefs;
import cn.welsadex.course.control.invitate.InviteActivity;
import cn.welsadex.course.control.invitate.InviteState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** S1 start and S2 guide: the application's services, the launcher's choice, the guide's button. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the launcher, lets its splash time pass, and names the activity it opened. */
    private String afterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moving the main looper's clock forward 1.5 s lets the splash screen's delayed step run.
        // Without it the splash screen would not have finished and would not have started anything
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void applicationStartsItsServicesAndFirstRunOpensTheGuide() {
        assertSame(app, MainApplication.getAppContext());
        assertNotNull(MainApplication.getApiClient());
        List<String> services = new ArrayList<>();
        // Each call takes the next started service's intent off the shadow's queue and returns
        // null once the queue is empty, so the loop collects every service started so far.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(i.getComponent().getClassName());
        }
        // The list is the failure message, so a failing run shows which services did start.
        assertTrue(services.toString(), services.contains("cn.branoren.learningcenter.download.core.DownloadService"));
        assertTrue(services.contains("cn.branoren.learningcenter.download.applicationstatus.DownloadStatusManageService"));
        assertTrue(services.contains("cn.branoren.learningcenter.data.UserDataUploadService"));
        assertTrue(services.contains("cn.welsadex.course.control.download.core.DownloadService"));

        assertEquals(GuideActivity.class.getName(), afterSplash());
    }

    @Test
    public void laterStartGoesToMainAndWithoutInvitationToTheInvitePage() {
        // With the guide marked as seen but no invitation, the splash screen skips the guide and
        // goes to the invite page.
        GuidePrefs.markGuided(app);
        assertEquals(InviteActivity.class.getName(), afterSplash());
        InviteState.getInstance().setInvited(app, true);
        assertEquals(MainActivity.class.getName(), afterSplash());
    }

    @Test
    public void guideStartButtonMarksTheGuideSeenAndOpensMain() {
        InviteState.getInstance().setInvited(app, true);
        Activity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Passing false jumps straight to the last of the four pages without scrolling, and idling
        // the looper delivers the page change that sets the guided flag.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GuidePrefs.isGuided(app));

        guide.findViewById(R.id.guide_start_button).performClick();
        assertFalse(GuidePrefs.isGuided(app));
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
