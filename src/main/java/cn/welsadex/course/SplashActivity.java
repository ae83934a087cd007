package cn.welsadex.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.welsadex.course.control.guide.GuideActivity;
import cn.welsadex.course.control.guide.GuidePrefs;
import cn.welsadex.course.control.invitate.InviteActivity;
import cn.welsadex.course.control.invitate.InviteState;

/**
 * Launcher: shows the splash for a moment, then the guide on the first run and the main screen
 * after that. A user without an invitation gets the invite-code page on the way.
 */
public class SplashActivity extends Activity {
    static final String TAG = SplashActivity.class.getSimpleName();
    private static final long SPLASH_DELAY = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new SplashHandler(this).sendEmptyMessageDelayed(0, SPLASH_DELAY);
    }

    /**
     * GuidePrefs.isGuided stays true until the guide has been finished (read as "guide due").
     */
    static void startNextActivity(SplashActivity activity) {
        if (GuidePrefs.isGuided(activity)) {
            activity.startActivity(new Intent(activity, GuideActivity.class));
        } else {
            launch(activity);
        }
    }

    /**
     * Opens the main screen, or the invite-code page, which opens it once a code is accepted.
     */
    public static void launch(Activity activity) {
        Class<?> next = InviteState.getInstance().isInvited(activity) ? MainActivity.class : InviteActivity.class;
        activity.startActivity(new Intent(activity, next));
    }
}
