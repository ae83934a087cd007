/*
 * Checks that ApiUrls builds each API root from the server set in ServerConfig, and that setServer
 * persists that choice. The choice is stored under the key "server" in the private "server_config"
 * preferences. The roots are the server address plus a path: /course, /user, /provider and
 * /category.
 */
package cn.welsadex.course.control.api.url;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import cn.welsadex.course.control.api.config.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The API roots follow the server chosen in the settings, which is kept in preferences. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiUrlsTest {

    @Test
    public void rootsFollowTheChosenServer() {
        Context context = RuntimeEnvironment.getApplication();
        // After setServer, every root reads the new address without any other call.
        ServerConfig.getInstance().setServer(context, "http://127.0.0.1:9000");
        assertEquals("http://127.0.0.1:9000/course", ApiUrls.courseBase());
        assertEquals("http://127.0.0.1:9000/user", ApiUrls.userBase());
        assertEquals("http://127.0.0.1:9000/provider", ApiUrls.courseListBase());
        // Reading the preferences directly shows the exact address was written there.
        assertEquals("http://127.0.0.1:9000", context.getSharedPreferences("server_config",
                Context.MODE_PRIVATE).getString("server", null));
        // Setting SERVERS[0] leaves the singleton on the first listed server and checks that the
        // category root follows it.
        ServerConfig.getInstance().setServer(context, ServerConfig.SERVERS[0]);
        assertEquals(ServerConfig.SERVERS[0] + "/category", ApiUrls.categoryBase());
    }
}
