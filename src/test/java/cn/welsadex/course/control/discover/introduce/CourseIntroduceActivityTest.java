/*
 * Drives the course introduction screen from end to end under Robolectric: its tabs and collect
 * menu, the provider page and posting an evaluation. It also covers each path of the buy button:
 * offline, logged out, a failed response, a free enrolment and a paid course. Each test opens a
 * course through open(), which follows the same start intent the app records and waits for the
 * asynchronous detail load. Enrolment is checked against the server's own list through
 * myCourses(). One case points ServerConfig at a local HttpServer for a while and then restores
 * TestSupport.base.
 */
package cn.welsadex.course.control.discover.introduce;

import static cn.welsadex.course.TestSupport.await;
import static cn.welsadex.course.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.control.account.LoginActivity;
import cn.welsadex.course.control.api.CourseDetailService;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.config.ServerConfig;
import cn.welsadex.course.control.my.CourseStudyActivity;
import cn.welsadex.course.control.pay.PayActivity;
import cn.welsadex.course.domain.entity.course.Course;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** D6 to D9: a course's introduction, buying or enrolling, its provider and its evaluations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = TestSupport.SCREEN)
public class CourseIntroduceActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();
    /**
     * Application context, used both to start activities and to read back the intents Robolectric
     * records as started from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens a course the way the lists do, and waits for it. */
    private CourseIntroduceActivity open(String courseId) throws InterruptedException {
        // start is called on the application, so the resulting intent is read from the
        // application's shadow and not from an activity.
        CourseIntroduceActivity.start(app, courseId);
        final CourseIntroduceActivity activity = Robolectric.buildActivity(CourseIntroduceActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The course, the intro fragment and its detail arrive asynchronously, and text assertions
        // must not run before all three are set.
        await(() -> activity.course != null && activity.introFragment != null
                && activity.introFragment.detail != null);
        return activity;
    }

    /**
     * Reads a view's text as a String; the id must belong to a TextView or the cast fails.
     */
    private static String text(CourseIntroduceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void introductionTabsAndMenu() throws Exception {
        final CourseIntroduceActivity activity = open(TestSupport.FREE);
        assertEquals("高考数学冲刺", text(activity, R.id.course_title));
        assertEquals("加入学习", text(activity, R.id.status_label));
        assertEquals("免费", text(activity, R.id.price));
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.scrollable_view_pager);
        assertEquals("课时", pager.getAdapter().getPageTitle(1));
        List<String> intro = texts(activity.introFragment.getView());
        assertTrue(intro.contains("函数与数列的常见题型。"));
        assertTrue(intro.contains("码上学堂"));
        assertTrue(intro.contains("暂无相关课程"));

        // The lessons and evaluations tabs fill in after they are selected, so each switch is
        // followed by a wait and not by a direct assertion.
        pager.setCurrentItem(1);
        await(() -> texts(pager).contains("函数的单调性"));
        pager.setCurrentItem(2);
        await(() -> activity.evaluateFragment != null
                && texts(activity.evaluateFragment.getView()).contains("暂无评价"));

        // Calls the options handler directly with the collect item's id; the toast names the
        // course title.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_collect_course));
        assertEquals("已收藏《高考数学冲刺》", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyEnrolsFreeAndLeavesPaidUnpaid() throws Exception {
        // offline: nothing but a toast; logged out: the buy button asks for a login first
        CourseIntroduceActivity activity = open(TestSupport.FREE);
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored after simulating no connection.
        NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        activity.findViewById(R.id.buy_layout).performClick();
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        // With the network back but nobody logged in, the same click starts LoginActivity instead
        // of buying.
        shadowOf(network).setActiveNetworkInfo(connected);
        activity.findViewById(R.id.buy_layout).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a free course enrols and opens the study screen; an answer that is not JSON ends the wait
        TestSupport.login();
        activity = open(TestSupport.FREE);
        // Binds to loopback on port 0 so the system picks a free port, which is read back below to
        // build the server URL.
        HttpServer text = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        text.createContext("/", exchange -> {
            // The declared length of 8 matches the eight UTF-8 bytes of the body, so the client
            // gets a complete response that simply is not JSON.
            exchange.sendResponseHeaders(200, 8);
            exchange.getResponseBody().write("not json".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        text.start();
        ServerConfig.getInstance().setServer(app, "http://127.0.0.1:" + text.getAddress().getPort());
        activity.findViewById(R.id.buy_layout).performClick();
        // The parse failure surfaces as the network-unavailable toast, and the progress dialog
        // must be dismissed and not left showing.
        await(() -> "网络不可用，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The real server must be back before the next click, or the enrolment below would go to
        // the stopped local server.
        text.stop(0);
        ServerConfig.getInstance().setServer(app, TestSupport.base);
        activity.findViewById(R.id.buy_layout).performClick();
        final CourseIntroduceActivity enrolling = activity;
        // A successful free enrolment finishes the introduction screen and starts the study
        // screen.
        await(() -> enrolling.isFinishing());
        assertEquals(CourseStudyActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Enrolment is confirmed from the server's list of the user's courses, not only from the
        // UI.
        assertTrue(courseIds(myCourses()).contains(TestSupport.FREE));

        // a paid course goes to payment, where the billing leaves it unpaid
        activity = open(TestSupport.PAID);
        // Spaces are stripped so the check does not depend on how the price text is spaced.
        assertEquals("¥19.90", text(activity, R.id.price).replace(" ", ""));
        activity.findViewById(R.id.buy_layout).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        final PayActivity payment = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        payment.findViewById(R.id.payButton).performClick();
        // Paying with no method selected only shows a prompt.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        payment.findViewById(R.id.alipay_radiobutton).performClick();
        payment.findViewById(R.id.payButton).performClick();
        // The billing result comes back asynchronously and ends in the unpaid status text.
        await(() -> ((TextView) payment.findViewById(R.id.pay_status_textview)).getText()
                .toString().contains("课程未购买"));
        assertFalse(courseIds(myCourses()).contains(TestSupport.PAID));
        // Reopening loads the course again, so a false enrolled flag confirms the unpaid attempt
        // changed nothing.
        activity = open(TestSupport.PAID);
        assertFalse(activity.course.getEnrolled());
    }

    @Test
    public void providerPageListsItsCourses() throws Exception {
        CourseIntroduceActivity activity = open(TestSupport.FREE);
        // Clicking the provider block in the intro tab starts the provider page; that intent is
        // then built into the activity.
        activity.introFragment.getView().findViewById(R.id.container_provider).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        final ProviderDetailActivity provider = Robolectric.buildActivity(ProviderDetailActivity.class, intent)
                .setup().get();
        // Waits for the grid to load, then expects the provider name and its courses but not
        // 英语口语入门.
        await(() -> texts(provider.gridView).contains("高考数学冲刺"));
        List<String> shown = texts(provider.gridView);
        assertTrue(shown.contains("码上学堂"));
        assertTrue(shown.contains("Java 编程基础"));
        assertFalse(shown.contains("英语口语入门"));
    }

    @Test
    public void evaluateAnEnrolledCourse() throws Exception {
        TestSupport.login();
        final CourseIntroduceActivity activity = open(TestSupport.COURSE);
        ((ViewPager) activity.findViewById(R.id.scrollable_view_pager)).setCurrentItem(2);
        // Waits for the evaluation tab to load its prompt and the existing evaluation for this
        // enrolled course.
        await(() -> activity.evaluateFragment != null
                && texts(activity.evaluateFragment.getView()).contains("去点评"));
        assertTrue(texts(activity.evaluateFragment.getView()).contains("讲得很清楚，适合入门。"));

        activity.evaluateFragment.getView().findViewById(R.id.header_evaluate_mask).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting with no content is rejected with a toast, and the same dialog is then filled
        // in and submitted again.
        dialog.findViewById(R.id.submit_btn).performClick();
        assertEquals("请输入点评内容", ShadowToast.getTextOfLatestToast());
        ((RatingBar) dialog.findViewById(R.id.rating)).setRating(4);
        ((EditText) dialog.findViewById(R.id.evaluate_content)).setText("例题很实用");
        dialog.findViewById(R.id.submit_btn).performClick();
        // The new evaluation appears in the list once the post completes; the success toast is
        // checked only after that wait.
        await(() -> texts(activity.evaluateFragment.getView()).contains("例题很实用"));
        assertEquals("点评成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(activity.evaluateFragment.getView()).contains("2"));
    }

    /**
     * Fetches the first 20 of the logged-in user's courses from the server and blocks until the
     * callback delivers them.
     */
    private static List<?> myCourses() throws InterruptedException {
        // A one-element array gives the anonymous callback a slot it can write to, since captured
        // locals must be effectively final.
        final List<?>[] courses = new List<?>[1];
        CourseDetailService service = CourseDetailService.getInstance();
        service.setUserId(cn.welsadex.course.control.account.AccountManager.getInstance().getUserId());
        service.setToken(cn.welsadex.course.control.account.AccountManager.getInstance().getUserName());
        service.requestCourses(0, 20, new RequestCallback<List<?>>() {
            @Override
            public void onSuccess(List<?> result, Object tag) {
                courses[0] = result;
            }

            @Override
            public void onError(Exception error, Object tag) {
                // A failed request becomes an AssertionError in the callback instead of a quietly
                // empty slot.
                throw new AssertionError(error);
            }
        }, null);
        await(() -> courses[0] != null);
        return courses[0];
    }

    private static List<String> courseIds(List<?> courses) {
        List<String> ids = new java.util.ArrayList<String>();
        for (Object o : courses) {
            // Every element must be a Course or the cast fails.
            ids.add(((Course) o).getCourseId());
        }
        return ids;
    }
}
