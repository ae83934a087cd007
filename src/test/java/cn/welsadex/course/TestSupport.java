package cn.welsadex.course;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.branoren.learningcenter.app.monitor.AppStatsHelper;
import cn.branoren.learningcenter.app.monitor.AppUpdateListController;
import cn.branoren.learningcenter.app.monitor.LocalAppActionInformer;
import cn.branoren.learningcenter.database.AppCacheDatabaseHelper;
import cn.branoren.learningcenter.database.DatabaseManager;
import cn.branoren.learningcenter.database.DownloadDatabaseHelper;
import cn.branoren.learningcenter.download.applicationstatus.DownloadStatusHub;
import cn.branoren.learningcenter.download.util.DownloadHelper;
import cn.branoren.learningcenter.download.util.SpeedCalculator;
import cn.branoren.learningcenter.view.TextProgressBar;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.LoginActivity;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.control.api.config.ServerConfig;
import cn.welsadex.course.control.my.download.LectureListFragment;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.user.AccountSettings;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.PasswordEncoder;

import com.dorrerel.account.ServiceBridge;
import com.dorrerel.padasf.sdk.aidl.StandInPadaSdkService;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.xmlpull.v1.XmlPullParser;

import server.StandInServer;

/**
 * What the tests share: the stand-in server of stubs/server on a free loopback port with the app's
 * server setting pointed at it, the seed user signed in, the main looper run until an answer has
 * arrived (Volley answers there), lookups in views, and raw calls that check what the server holds.
 * As a rule ({@code @Rule public final TestSupport support = new TestSupport();}) it starts the
 * server before each test and stops it after; {@link App} starts it before the app itself, for
 * the app store's tests ({@link AppStoreCase}).
 */
public class TestSupport extends ExternalResource {
    /** The seed user 13800000001 (小明, password 123456). */
    public static final String USER = "5480a1b2c3d4e5f600000001";
    /** The free course the seed user is enrolled in, a paid course and a free one he is not in. */
    public static final String COURSE = "5470c0a1e4b0f1a2b3c4d501";
    public static final String PAID = "5470c0a1e4b0f1a2b3c4d502";
    public static final String FREE = "5470c0a1e4b0f1a2b3c4d503";
    /** The first lecture of COURSE, and a discussion of it in the seed. */
    public static final String LECTURE = "5470f0a1e4b0f1a2b3c4d901";
    public static final String DISCUSSION = "54a0a1b2c3d4e5f600000201";
    /** A tall screen, so that the lists show all their rows. */
    public static final String SCREEN = "w360dp-h2400dp";
    private static final File SEED = new File("stubs/server/seed.json");

    /** The running server's root, and the token of the seed user signed in by login(). */
    public static String base;
    public static String token;

    private boolean login;
    private boolean wifi;
    private final List<ServiceController<?>> services = new ArrayList<ServiceController<?>>();

    /** Signs the seed user in before each test, too. */
    public TestSupport loggedIn() {
        login = true;
        return this;
    }

    /** Puts the device on Wi-Fi before each test, too. */
    public TestSupport onWifi() {
        wifi = true;
        return this;
    }

    @Override
    protected void before() throws Throwable {
        if (wifi) {
            network(ConnectivityManager.TYPE_WIFI);
        }
        if (!(RuntimeEnvironment.getApplication() instanceof App)) {
            start();
        }
        if (login) {
            login();
        }
    }

    @Override
    protected void after() {
        for (ServiceController<?> service : services) {
            service.destroy();
        }
        stop();
    }

    /** Creates one of the app's services; it is destroyed after the test. */
    public void startService(Class<? extends Service> type) {
        services.add(Robolectric.buildService(type).create());
    }

    /** Starts the server on the default seed and points the app at it; returns its root. */
    public static String start() throws IOException {
        return start(null);
    }

    /** The same on another seed (see seedFile). */
    public static String start(File seed) throws IOException {
        start(RuntimeEnvironment.getApplication(), seed);
        BaseApi.baseUrl = base;
        return base;
    }

    private static void start(Context app, File seed) throws IOException {
        base = "http://127.0.0.1:" + (seed == null ? StandInServer.start(0) : StandInServer.start(0, seed));
        ServerConfig.getInstance().setServer(app, base);
    }

    /** Signs out a signed-in user and stops the server. */
    public static void stop() {
        if (AccountManager.getInstance().isLoggedIn()) {
            AccountManager.getInstance().logout(RuntimeEnvironment.getApplication());
        }
        StandInServer.stop();
    }

    /** The default seed, to change before seedFile. */
    public static JSONObject seed() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(SEED.toPath()), StandardCharsets.UTF_8));
    }

    /** Writes a changed seed to a new folder, beside a link to the seed's files. */
    public static File seedFile(JSONObject seed) throws IOException {
        File dir = Files.createTempDirectory("seed").toFile();
        Files.createSymbolicLink(new File(dir, "files").toPath(), new File("stubs/server/files").getAbsoluteFile().toPath());
        File file = new File(dir, "seed.json");
        Files.write(file.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** A condition to wait for; it may make a raw call, which may throw. */
    public interface Check {
        boolean holds() throws Exception;
    }

    /** Runs the main looper until the condition holds, for up to 10 s. */
    public static void await(Check condition) {
        await(10000, condition);
    }

    public static void await(long millis, Check condition) {
        long end = System.currentTimeMillis() + millis;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.holds()) {
                    return;
                }
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for a while, for answers that change nothing a test can wait on. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(millis + 1000, () -> System.currentTimeMillis() >= end);
    }

    /** Signs the seed user in through the app's login call, as the login screen does; keeps id and token. */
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
        user.setToken(token = session[0].getNickname());
        user.setName("小明");
        AccountManager.getInstance().setUser(RuntimeEnvironment.getApplication(), user);
    }

    /** Signs in through the login screen and waits for the fetched profile. */
    public static void signIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edittext, account);
        type(login, R.id.pwEdit, password);
        click(login, R.id.sign_in_button);
        await(() -> AccountManager.getInstance().isLoggedIn() && AccountManager.getInstance().getUser().getPlatform() != null);
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts the device on a connected network of this type (ConnectivityManager.TYPE_WIFI, TYPE_MOBILE). */
    public static void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Installs a user app on the shadow package manager. */
    public static PackageInfo install(String packageName, String label, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    /**
     * Installs the Pada service package and binds its intent to the service stand-in; the
     * bridge's singletons are dropped first, since they keep the context of an earlier test.
     */
    public static void installPadaService() throws Exception {
        clear(com.dorrerel.account.AccountManager.class, "instance");
        clear(ServiceBridge.class, "instance");
        PackageInfo info = install("com.dorrerel.padasf", null, 0);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.dorrerel.sdk.service").setPackage(info.packageName),
                new ComponentName(info.packageName, "PadaSdkService"), new StandInPadaSdkService());
    }

    private static void clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Shows the fragment in a new bare screen. */
    public static ActionBarActivity show(Fragment fragment) {
        return show(Robolectric.buildActivity(ActionBarActivity.class).setup().get(), fragment);
    }

    /** Shows the fragment in the host's content, in place of the one there. */
    public static <A extends FragmentActivity> A show(A host, Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return host;
    }

    /** The lecture list of COURSE in a bare screen, once its rows are there. */
    public static ActionBarActivity lectureList() {
        Course course = new Course();
        course.setCourseId(COURSE);
        course.setName("英语口语入门");
        ActionBarActivity host = show(LectureListFragment.newInstance(course, 1));
        await(() -> host.findViewById(R.id.action_area) != null);
        return host;
    }

    /** The intent a tap on the lecture list's row (0 = the course's first lecture) starts, on Wi-Fi. */
    public static Intent lectureIntent(int row) {
        network(ConnectivityManager.TYPE_WIFI);
        ActionBarActivity host = lectureList();
        ((View) views(host.getWindow().getDecorView(), R.id.action_area).get(row).getParent()).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    /** Waits for the showing confirm dialog with this title. */
    public static Dialog dialog(int title) {
        final String text = RuntimeEnvironment.getApplication().getString(title);
        final Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView t = (TextView) d.findViewById(R.id.confirm_title);
                if (d.isShowing() && t != null && text.contentEquals(t.getText())) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The views under root (itself included) that match, in layout order; visibleOnly skips hidden ones. */
    public static List<View> views(View root, Predicate<View> match, boolean visibleOnly) {
        List<View> found = new ArrayList<View>();
        collect(root, match, visibleOnly, found);
        return found;
    }

    private static void collect(View view, Predicate<View> match, boolean visibleOnly, List<View> found) {
        if (visibleOnly && view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (match.test(view)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, visibleOnly, found);
            }
        }
    }

    /** The views with this id under root, in layout order. */
    public static List<View> views(View root, int id) {
        return views(root, v -> v.getId() == id, false);
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        for (View v : views(view, v -> v instanceof TextView, true)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The first view under root showing exactly this text (a label or a download button), or null. */
    public static View findText(View root, String text) {
        List<View> found = views(root, v -> v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))
                || v instanceof TextProgressBar && text.equals(((TextProgressBar) v).getText()), false);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A raw GET as the seed user (userId and token added): what the server holds. */
    public static JSONObject get(String path) throws Exception {
        return new JSONObject(call("GET", path + (path.contains("?") ? "&" : "?") + "userId=" + USER + "&token=" + token, null));
    }

    /** A raw call to the server, past the app. */
    public static String call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        return body.toString("UTF-8");
    }

    /**
     * The app, started against a fresh stand-in server (the app store calls it while starting).
     * Robolectric keeps static fields between tests, so the app store's singletons are dropped
     * first and the app builds them anew (the informer's queues are only emptied: a checker thread
     * of an earlier test may still read them).
     */
    public static class App extends MainApplication {
        @Override
        public void onCreate() {
            try {
                for (Class<?> type : new Class<?>[] {AppUpdateListController.class, LocalAppActionInformer.class,
                        AppStatsHelper.class, DatabaseManager.class, AppCacheDatabaseHelper.class,
                        DownloadDatabaseHelper.class, DownloadStatusHub.class, DownloadHelper.class,
                        SpeedCalculator.class}) {
                    clear(type, "instance");
                }
                clear(EventBus.class, "defaultInstance");
                for (String queue : new String[] {"addQueue", "deleteQueue"}) {
                    Field field = LocalAppActionInformer.class.getDeclaredField(queue);
                    field.setAccessible(true);
                    if (field.get(null) != null) {
                        ((List<?>) field.get(null)).clear();
                    }
                }
                start(this, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            super.onCreate();
        }
    }

    /** The base of the app store's tests: the app (App) on Wi-Fi, against the stand-in server. */
    @RunWith(RobolectricTestRunner.class)
    @Config(application = App.class)
    public abstract static class AppStoreCase {
        @Rule
        public final TestSupport support = new TestSupport().onWifi();
        protected final Application app = RuntimeEnvironment.getApplication();
    }

    /**
     * The host's SearchManager knows no searchable activity. This one answers as a device does for
     * the two search activities, whose manifest entries both name @xml/searchable.
     */
    @Implements(SearchManager.class)
    public static class ManifestSearchManager {
        @Implementation
        protected SearchableInfo getSearchableInfo(ComponentName name) throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            Method parse = SearchableInfo.class.getDeclaredMethod("getActivityMetaData", Context.class,
                    XmlPullParser.class, ComponentName.class);
            parse.setAccessible(true);
            return (SearchableInfo) parse.invoke(null, context, context.getResources().getXml(R.xml.searchable), name);
        }
    }
}
