package cn.welsadex.course.control.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.FeedbackApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.ToastUtils;

/**
 * The course menus' actions. They get only the course's name (and cover), so a collected course
 * is kept on this device by name, sharing goes through the system's share sheet, and a report is
 * sent as feedback naming the course.
 */
public class CourseActions {
    /** Collected courses: name to cover url. */
    private static final String PREFS_COLLECTED = "collected_courses";

    public static void collectCourse(Activity activity, String name, String imgUrl) {
        activity.getSharedPreferences(PREFS_COLLECTED, Context.MODE_PRIVATE).edit().putString(name, imgUrl).commit();
        ToastUtils.show(activity, activity.getString(R.string.course_collected, name));
    }

    public static void favoriteCourse(Activity activity, String name, String imgUrl) {
        collectCourse(activity, name, imgUrl);
    }

    public static void deleteCourse(Activity activity, String name) {
        activity.getSharedPreferences(PREFS_COLLECTED, Context.MODE_PRIVATE).edit().remove(name).commit();
        ToastUtils.show(activity, activity.getString(R.string.course_uncollected, name));
    }

    public static void unfavoriteCourse(Activity activity, String name) {
        deleteCourse(activity, name);
    }

    public static void shareCourse(Activity activity, String name, String imgUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_course_text, name, imgUrl));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_course)));
    }

    public static void reportCourse(final Activity activity, final String name) {
        new FeedbackApi().submitFeedback(AccountManager.getInstance().getUserId(),
                activity.getString(R.string.report_course_content, name), "", new RequestCallback() {
                    @Override
                    public void onSuccess(Object result, Object tag) {
                        ToastUtils.show(activity, activity.getString(R.string.report_course_sent, name));
                    }

                    @Override
                    public void onError(Exception error, Object tag) {
                        ToastUtils.show(activity, R.string.report_course_failed);
                    }
                }, null);
    }

    /** Rating needs the course's evaluations screen, which the menu's evaluate item opens. */
    public static void rateCourse(Activity activity, String name) {
        ToastUtils.show(activity, activity.getString(R.string.rate_course_hint, name));
    }

    public static void downloadCourse(Activity activity, String name) {
        ToastUtils.show(activity, activity.getString(R.string.download_course_hint, name));
    }
}
