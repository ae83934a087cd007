package cn.welsadex.course.control.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.config.ServerConfig;
import server.StandInServer;

import com.dorrerel.account.ServiceBridge;
import com.dorrerel.padasf.sdk.aidl.StandInPadaSdkService;

/**
 * Starts the stand-in server of stubs/server on a free loopback port and points the app's
 * server setting at it; helpers to wait for answers and to sign in through the login screen.
 */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /** Starts the server with its seed (phone 13800000001 / 123456 is 小明) and signs out. */
    public static void startServer() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:" + StandInServer.start(0);
        ServerConfig.getInstance().setServer(app, url);
        BaseApi.baseUrl = url;
        if (AccountManager.getInstance().getUser() != null) {
            AccountManager.getInstance().logout(app);
        }
    }

    /** Runs the main looper until the condition holds; answers arrive from Volley's threads. */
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

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Installs the Pada service package and binds its intent to the service stand-in; the
     * bridge's singletons are dropped first, since they keep the context of an earlier test.
     */
    public static void installPadaService() throws ReflectiveOperationException {
        for (Class<?> type : new Class<?>[] {com.dorrerel.account.AccountManager.class, ServiceBridge.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Context app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.dorrerel.padasf";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf((Application) app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.dorrerel.sdk.service").setPackage(info.packageName),
                new ComponentName(info.packageName, "PadaSdkService"), new StandInPadaSdkService());
    }

    /** Signs in through LoginActivity and waits for the profile. */
    public static LoginActivity signIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.accountInput.setText(account);
        ((EditText) login.findViewById(R.id.pwEdit)).setText(password);
        click(login, R.id.sign_in_button);
        await(() -> AccountManager.getInstance().isLoggedIn() && AccountManager.getInstance().getUser().getPlatform() != null);
        return login;
    }
}
