package cn.welsadex.course;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.control.api.config.ServerConfig;
import cn.welsadex.course.domain.entity.user.AccountSettings;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.PasswordEncoder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Starts the stand-in server and points the app's own server setting at it; waits for answers. */
public final class StartSupport {
    private StartSupport() {
    }

    /** The default seed: the app (version code 1) is supported, and version 2 is the latest. */
    public static void start() throws IOException {
        start(1, 2);
    }

    /** A copy of the seed with the app's lowest supported and latest version codes changed. */
    public static void start(int base, int latest) throws IOException {
        File seed = new File("stubs/server/seed.json");
        if (base != 1 || latest != 2) {
            String json = new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)
                    .replace("\"base\": {\"versionCode\": 1,", "\"base\": {\"versionCode\": " + base + ",")
                    .replace("\"latest\": {\"versionCode\": 2,", "\"latest\": {\"versionCode\": " + latest + ",");
            File dir = Files.createTempDirectory("seed").toFile();
            Files.createSymbolicLink(new File(dir, "files").toPath(), new File("stubs/server/files").getAbsoluteFile().toPath());
            seed = new File(dir, "seed.json");
            Files.write(seed.toPath(), json.getBytes(StandardCharsets.UTF_8));
        }
        int port = StandInServer.start(0, seed);
        ServerConfig.getInstance().setServer(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + port);
    }

    public static void stop() {
        if (AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
        }
        StandInServer.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive from Volley's threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs the seed user 13800000001 in through the app's login call; keeps its id and token. */
    public static void login() {
        final AccountSettings[] session = new AccountSettings[1];
        RequestManager.getInstance().login("13800000001", PasswordEncoder.encode("123456"), "test",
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
        // the session's id and token come back under these two names
        UserInfoEntity user = new UserInfoEntity();
        user.setId(session[0].getAvatarUrl());
        user.setToken(session[0].getNickname());
        user.setName("小明");
        AccountManager.getInstance().setUser(RuntimeEnvironment.getApplication(), user);
    }
}
