package cn.welsadex.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program the way its host runs it: the stand-in server of stubs/server, the app's
 * server setting pointed at it, then the launcher activity under Robolectric. Each activity the app
 * opens is started in turn, and what its screen shows is printed. Not a test (its name keeps it
 * out of `mvn test`); run it with `mvn -B -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        TestSupport.start();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        Activity guide = follow(splash);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            show(guide);
        }
        guide.findViewById(R.id.guide_start_button).performClick();

        Activity invite = follow(guide);
        show(invite);
        ((TextView) invite.findViewById(R.id.invite_code_input)).setText("WELCOME");
        System.out.println("   (typed the invite code WELCOME and pressed the button)");
        invite.findViewById(R.id.invite_code_button).performClick();

        MainActivity main = (MainActivity) follow(invite);
        ListView drawer = (ListView) main.findViewById(R.id.drawer_list);
        show(main);
        for (int tab : new int[] {0, 2}) {
            drawer.performItemClick(null, tab, tab);
            System.out.println("   (drawer: " + ((TextView) drawer.getAdapter().getView(tab, null, drawer)
                    .findViewById(R.id.item_profile_settings_text)).getText() + ")");
            show(main);
        }
        TestSupport.stop();
    }

    /** Starts the activity that the given one asked the system for. */
    private static Activity follow(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        TestSupport.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** Prints the texts on screen (the action bar's title last), after giving the server's answers two seconds to arrive. */
    private static void show(Activity activity) {
        TestSupport.settle(2000);
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.println("   " + texts(activity.getWindow().getDecorView()));
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                System.out.println("   dialog: " + texts(d.getWindow().getDecorView()));
                d.dismiss();
            }
        }
    }

    private static String texts(View root) {
        List<String> out = new ArrayList<>();
        for (View v : TestSupport.views(root, v -> v instanceof TextView && ((TextView) v).getText().length() > 0
                && v.isShown() && v.getGlobalVisibleRect(new Rect()), true)) {
            out.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        return String.join(" | ", out.subList(0, Math.min(out.size(), 30)));
    }
}
