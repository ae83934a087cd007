/*
 * Drives the invite screen through its input field and button against StandInServer, and checks
 * the result through the latest toast, InviteState and whether the activity is finishing. One test
 * enters a refused code and then an accepted one on the same activity. The other stops the server
 * first, so the request cannot be answered, and expects a different hint string from the one shown
 * for a refusal.
 */
package cn.welsadex.course.control.invitate;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.welsadex.course.MainActivity;
import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import server.StandInServer;

/** T9: a wrong invite code is refused with its hint; the right one lets the user in. */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();
    private InviteActivity invite;

    @Before
    public void setUp() throws Exception {
        invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
    }

    /**
     * Shared by both tests: the text is set before the click so the click handler reads the new
     * code.
     */
    private void enter(String code) {
        invite.inviteInput.setText(code);
        invite.inviteButton.performClick();
    }

    @Test
    public void wrongCodeIsRefusedRightCodeAdmits() {
        // Right after setup, with nothing typed, the button starts disabled.
        assertFalse(invite.inviteButton.isEnabled());
        enter("NOPE");
        // The refusal hint is the fragment's string resource, which is distinct from the
        // activity's hint used when the server cannot be reached.
        String refused = invite.getString(R.string.invite_fragment_error_code_hint);
        await(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(InviteState.getInstance().isInvited(invite));
        // A refused code keeps the screen open, so the second attempt below runs on this same
        // activity.
        assertFalse(invite.isFinishing());

        enter("WELCOME");
        // An accepted code finishes the screen, records the invite and starts MainActivity.
        await(() -> invite.isFinishing());
        assertTrue(InviteState.getInstance().isInvited(invite));
        assertEquals(MainActivity.class.getName(), shadowOf(invite).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unreachableServerGetsTheGeneralHint() {
        // With the server stopped, even the accepted code must end in the activity's general hint
        // rather than the refusal hint.
        StandInServer.stop();
        enter("WELCOME");
        String hint = invite.getString(R.string.invite_activity_error_code_hint);
        await(() -> hint.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(InviteState.getInstance().isInvited(invite));
    }
}
