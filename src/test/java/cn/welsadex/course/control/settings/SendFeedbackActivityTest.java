/*
 * Tests the feedback form. Send is enabled only for non-blank content. A successful send finishes
 * with a toast, and the server stores content, contact and the signed-in user's id. With the
 * server stopped, the form stays open with its text. setUp builds a fresh form before each test.
 */
package cn.welsadex.course.control.settings;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import server.StandInServer;

/** T5: the form sends the feedback to the server; a failure keeps the form open. */
@RunWith(RobolectricTestRunner.class)
public class SendFeedbackActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();
    private SendFeedbackActivity form;

    @Before
    public void setUp() throws Exception {
        form = Robolectric.buildActivity(SendFeedbackActivity.class).setup().get();
    }

    @Test
    public void feedbackIsStoredOnTheServer() {
        TestSupport.login();
        assertFalse(form.sendButton.isEnabled());
        // Whitespace alone counts as empty.
        form.contentEdit.setText("   ");
        assertFalse(form.sendButton.isEnabled());
        form.contentEdit.setText("视频加载有点慢");
        form.contactEdit.setText("13800000001");
        assertTrue(form.sendButton.isEnabled());
        form.sendButton.performClick();
        // The activity finishing is the signal that the send succeeded.
        await(() -> form.isFinishing());

        assertEquals(form.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> stored = StandInServer.feedback();
        assertEquals(1, stored.size());
        assertEquals("视频加载有点慢", stored.get(0).get("content"));
        assertEquals("13800000001", stored.get(0).get("contact"));
        // The id of the user signed in by TestSupport.login.
        assertEquals("5480a1b2c3d4e5f600000001", stored.get(0).get("userId"));
    }

    @Test
    public void failureKeepsTheForm() {
        // Stopping the server before the click makes the request fail.
        StandInServer.stop();
        form.contentEdit.setText("hello");
        form.sendButton.performClick();
        // Waits on the failure toast's text, since there is no finishing state to wait for.
        await(() -> form.getString(R.string.feedback_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        assertEquals("hello", form.contentEdit.getText().toString());
    }
}
