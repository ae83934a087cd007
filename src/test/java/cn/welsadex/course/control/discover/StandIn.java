package cn.welsadex.course.control.discover;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.control.api.config.ServerConfig;
import cn.welsadex.course.domain.entity.user.AccountSettings;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.PasswordEncoder;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** The Discover tests' access to the stand-in server, through the app's own settings and calls. */
public final class StandIn {
    public static final String FREE_ENROLLED = "5470c0a1e4b0f1a2b3c4d501";
    public static final String PAID = "5470c0a1e4b0f1a2b3c4d502";
    public static final String FREE = "5470c0a1e4b0f1a2b3c4d503";
    /** A tall screen, so that the lists show all their rows. */
    public static final String SCREEN = "w360dp-h2400dp";

    private StandIn() {
    }

    /** Starts the server (on the given seed, or the default one) and points the app at it. */
    public static void start(File seed) throws Exception {
        int port = seed == null ? StandInServer.start(0) : StandInServer.start(0, seed);
        ServerConfig.getInstance().setServer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + port);
    }

    public static void stop() {
        AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
        StandInServer.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Logs the seed user 13800000001 in, as the login screen does: id and token kept. */
    public static void login() throws InterruptedException {
        final AccountSettings[] session = new AccountSettings[1];
        RequestManager.getInstance().login("13800000001", PasswordEncoder.encode("123456"), "test-device",
                new RequestCallback<AccountSettings>() {
                    @Override
                    public void onSuccess(AccountSettings result, Object tag) {
                        session[0] = result;
                    }

                    @Override
                    public void onError(Exception error, Object tag) {
                        throw new AssertionError(error);
                    }
                }, null);
        await(() -> session[0] != null);
        UserInfoEntity user = new UserInfoEntity();
        user.setId(session[0].getAvatarUrl());
        user.setToken(session[0].getNickname());
        user.setName("13800000001");
        AccountManager.getInstance().setUser(RuntimeEnvironment.getApplication(), user);
    }
}
