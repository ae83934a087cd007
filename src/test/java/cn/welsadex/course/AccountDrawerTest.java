/*
 * Follows one account flow from MainActivity. A click on the drawer header while signed out asks
 * for LoginActivity, and a sign-in there fills the header's nickname. A submit in
 * ModifyNickNameActivity then changes that same header text. The main activity stays alive across
 * both steps, held by controller, and tearDown ends it.
 */
package cn.welsadex.course;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.LoginActivity;
import cn.welsadex.course.control.account.modify.ModifyNickNameActivity;

/** From the main screen: the drawer header signs in (A1), and a new nickname (A9) shows there. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.ManifestSearchManager.class)
public class AccountDrawerTest {
    @Rule
    public final TestSupport support = new TestSupport();
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // Pause, stop and destroy run in lifecycle order, so the main activity is fully ended
        // before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void headerSignsInAndShowsTheNewNickname() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Idling runs the work posted during setup, so the header is ready before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.drawer_userinfo_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.edittext)).setText("13800000001");
        ((EditText) login.findViewById(R.id.pwEdit)).setText("123456");
        login.findViewById(R.id.sign_in_button).performClick();
        // Both conditions must hold before the header is read: the login screen is finishing, and
        // the account manager holds a user name.
        await(() -> login.isFinishing() && AccountManager.getInstance().getUser().getName() != null);
        TextView header = (TextView) main.findViewById(R.id.nickname);
        assertEquals("小明", header.getText().toString());

        ModifyNickNameActivity modify = Robolectric.buildActivity(ModifyNickNameActivity.class).setup().get();
        ((EditText) modify.findViewById(R.id.job_input)).setText("明明");
        modify.findViewById(R.id.modify_submit).performClick();
        await(() -> modify.isFinishing());
        // The header TextView found before the change is read again, so the new nickname has to
        // reach the live main screen without recreating it.
        assertEquals("明明", header.getText().toString());
    }
}
