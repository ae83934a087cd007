package cn.welsadex.course.control.my;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.ViewGroup;

import cn.welsadex.course.R;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.config.ServerConfig;
import cn.welsadex.course.control.my.download.LectureListFragment;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.StandInServer;

/**
 * The stand-in server for the study tests: started in-process, the app pointed at it, and the seed
 * user 13800000001 (enrolled in the course below) signed in. Raw calls check what the server holds.
 */
public final class StudyTestSupport {
    public static final String USER = "5480a1b2c3d4e5f600000001";
    public static final String COURSE = "5470c0a1e4b0f1a2b3c4d501";
    public static final String LECTURE = "5470f0a1e4b0f1a2b3c4d901";
    public static final String DISCUSSION = "54a0a1b2c3d4e5f600000201";
    public static String base;
    public static String token;

    public static void startAndLogin() throws Exception {
        base = "http://127.0.0.1:" + StandInServer.start(0);
        Context context = RuntimeEnvironment.getApplication();
        ServerConfig.getInstance().setServer(context, base);
        JSONObject session = new JSONObject(call("POST", "/login",
                "account=13800000001&password=e10adc3949ba59abbe56e057f20f883e"));
        token = session.getString("token");
        UserInfoEntity user = new UserInfoEntity();
        user.setId(session.getString("_id"));
        user.setToken(token);
        user.setName("小明");
        AccountManager.getInstance().setUser(context, user);
    }

    /** The intent a tap on the lecture list's row (0 = the course's first lecture) starts, on Wi-Fi. */
    public static Intent lectureIntent(int row) throws Exception {
        final ActionBarActivity host = Robolectric.buildActivity(ActionBarActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Course course = new Course();
        course.setCourseId(COURSE);
        course.setName("英语口语入门");
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LectureListFragment.newInstance(course, 1)).commit();
        waitFor(() -> host.findViewById(R.id.action_area) != null);
        ((View) views(host.getWindow().getDecorView(), R.id.action_area).get(row).getParent()).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    /** The views with this id under root, in layout order. */
    public static List<View> views(View root, int id) {
        List<View> found = new ArrayList<View>();
        collect(root, id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    public static JSONObject get(String path) throws Exception {
        return new JSONObject(call("GET", path + (path.contains("?") ? "&" : "?") + "userId=" + USER + "&token=" + token, null));
    }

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

    /** Runs the main looper (where Volley answers) until the condition holds, for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for a while, for answers that change nothing a test can wait on. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private StudyTestSupport() {
    }
}
