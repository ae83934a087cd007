/*
 * Checks that messages handed to JPushInterface.deliverMessage become notifications, one per
 * message id, that tapping each opens the right screen, and that turning push off suppresses them.
 * push builds the JSON payload, delivers it and drains the main looper so the receiver's posted
 * work has run before any assert. tap fires a notification's content intent and returns the
 * activity it started.
 */
package cn.welsadex.course.control.push.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivity;
import cn.welsadex.course.control.push.PushCounter;
import cn.welsadex.course.control.push.ui.MessageActivity;
import cn.welsadex.course.control.settings.SettingsPreferences;

/** T8: a message pushed through the push service shows a notification whose tap opens that message. */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Builds the payload by concatenation; title and ids go in unescaped, so they must hold no
     * quotes. courseId is added inside content only when non-null, and that decides whether a tap
     * opens a course or the message list.
     */
    private static String message(String id, String title, String courseId) {
        return "{\"_id\":\"" + id + "\",\"time\":1420000000000,\"title\":\"" + title + "\",\"content\":{\"digest\":\"d\""
                + (courseId == null ? "" : ",\"courseId\":\"" + courseId + "\"") + "}}";
    }

    private void push(String id, String title, String courseId) {
        // deliverMessage must return true; idle then runs what it posted to the main thread.
        assertTrue(JPushInterface.deliverMessage(app, id, title, message(id, title, courseId), null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each tap sees only its own.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachNotificationOpensItsOwnMessage() throws Exception {
        push("p1", "新课上线", "5470c0a1e4b0f1a2b3c4d504");
        push("p2", "欢迎", null);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(2, shown.size());
        // Both messages were counted under the null user key.
        assertEquals(2, PushCounter.getCount(app, null));

        // Notifications are fetched by the hashCode of the message id, which the test expects the
        // receiver to use as the notification id.
        Notification first = shadowOf(notifications).getNotification("p1".hashCode());
        Intent opened = tap(first);
        assertEquals(CourseIntroduceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("5470c0a1e4b0f1a2b3c4d504", opened.getStringExtra("course_id"));

        Intent list = tap(shadowOf(notifications).getNotification("p2".hashCode()));
        assertEquals(MessageActivity.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void pushTurnedOffShowsNothing() {
        // Push is switched off before delivery, so the manager must hold zero notifications.
        SettingsPreferences.setPushEnabled(app, false);
        push("p3", "欢迎", null);
        assertEquals(0, shadowOf(notifications).size());
    }
}
