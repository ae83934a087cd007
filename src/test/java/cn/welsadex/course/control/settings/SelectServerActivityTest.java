/*
 * Covers the debug settings screen and server selection. The first test checks that the debug
 * switch survives into a new activity and that its server row opens SelectServerActivity. The
 * second lists an unreachable address first and the running server second, then selects the
 * second. It proves the choice took effect by sending feedback through FeedbackApi and finding it
 * stored. ServerConfig.SERVERS is static, so setUp saves it and tearDown puts it back.
 */
package cn.welsadex.course.control.settings;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Switch;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.FeedbackApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.config.ServerConfig;
import server.StandInServer;

/** T6: the debug switch is kept; choosing the stand-in server in the list sends the app's calls there. */
@RunWith(RobolectricTestRunner.class)
public class SelectServerActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();
    private String[] servers;
    private String standIn;

    @Before
    public void setUp() throws Exception {
        servers = ServerConfig.SERVERS;
        // The running server's base URL, used as the second list entry.
        standIn = TestSupport.base;
    }

    @After
    public void tearDown() {
        ServerConfig.SERVERS = servers;
    }

    @Test
    public void debugSwitchIsKept() {
        DebugSettingActivity debug = Robolectric.buildActivity(DebugSettingActivity.class).setup().get();
        Switch toggle = (Switch) debug.findViewById(R.id.settings_debug_switch);
        assertFalse(toggle.isChecked());
        toggle.performClick();
        assertTrue(DebugConfig.getInstance().isDebugEnabled());
        DebugSettingActivity again = Robolectric.buildActivity(DebugSettingActivity.class).setup().get();
        assertTrue(((Switch) again.findViewById(R.id.settings_debug_switch)).isChecked());

        again.findViewById(R.id.settings_server).performClick();
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(SelectServerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void chosenServerAnswersTheAppsCalls() {
        // Port 1 on loopback is made current in both ServerConfig and BaseApi.baseUrl. A call that
        // ignored the selection would therefore go there instead of to the server.
        ServerConfig.SERVERS = new String[] {"http://127.0.0.1:1", standIn};
        ServerConfig.getInstance().setServer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:1");
        BaseApi.baseUrl = "http://127.0.0.1:1";
        SelectServerActivity select = Robolectric.buildActivity(SelectServerActivity.class).setup().get();
        ListView list = (ListView) select.findViewById(R.id.server_list);
        // The checked row follows the current server, the first entry.
        assertEquals(0, list.getCheckedItemPosition());

        shadowOf(list).performItemClick(1);
        // Idling lets the click's posted work finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getCheckedItemPosition());
        assertEquals(standIn, ServerConfig.getInstance().getCurrentServer());
        // Selection must update BaseApi.baseUrl as well as ServerConfig, since the API call below
        // reads the former.
        assertEquals(standIn, BaseApi.baseUrl);

        final AtomicReference<Object> answer = new AtomicReference<>();
        // The callback stores whichever outcome arrives, so await ends on failure too. Only a
        // String result counts as success.
        new FeedbackApi().submitFeedback(null, "hi", "", new RequestCallback() {
            @Override
            public void onSuccess(Object result, Object tag) {
                answer.set(result);
            }

            @Override
            public void onFailure(Exception error, Object tag) {
                answer.set(error);
            }
        }, null);
        await(() -> answer.get() != null);
        assertTrue(answer.get() instanceof String);
        // Exactly one stored feedback shows the call reached the chosen server.
        assertEquals(1, StandInServer.feedback().size());
    }
}
