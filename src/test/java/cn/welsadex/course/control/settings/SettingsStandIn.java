package cn.welsadex.course.control.settings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.control.api.config.ServerConfig;
import cn.welsadex.course.domain.entity.user.AccountSettings;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import server.StandInServer;

/**
 * The stand-in server of stubs/server on a free loopback port, the app pointed at it, and a
 * signed-in user for the screens that need one.
 */
public final class SettingsStandIn {

    private SettingsStandIn() {
    }

    /** Starts the server with its seed, points the app at it and signs out; returns its root. */
    public static String start() throws IOException {
        String url = "http://127.0.0.1:" + StandInServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        ServerConfig.getInstance().setServer(context, url);
        if (AccountManager.getInstance().getUser() != null) {
            AccountManager.getInstance().logout(context);
        }
        return url;
    }

    /** Runs the main looper until the condition holds; answers arrive from other threads. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Signs in the seed's 小明 (phone 13800000001, password 123456 as the app sends it). */
    public static void signIn() {
        final AtomicReference<AccountSettings> session = new AtomicReference<>();
        RequestManager.getInstance().login("13800000001", "e10adc3949ba59abbe56e057f20f883e", "test",
                new RequestCallback<AccountSettings>() {
                    @Override
                    public void onSuccess(AccountSettings result, Object tag) {
                        session.set(result);
                    }

                    @Override
                    public void onFailure(Exception error, Object tag) {
                        throw new AssertionError(error);
                    }
                }, null);
        await(() -> session.get() != null);
        UserInfoEntity user = new UserInfoEntity();
        user.setId(session.get().getAvatarUrl());
        user.setToken(session.get().getNickname());
        AccountManager.getInstance().setUser(RuntimeEnvironment.getApplication(), user);
    }
}
