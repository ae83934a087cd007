/*
 * Drives ResetPasswordActivity, which looks up the entered account and routes it. A phone account
 * goes to ResetPasswordByPhoneActivity, which takes the SMS code and a new password twice. An
 * e-mail account goes to ResetPasswordBymailHintActivity with the address as the "email" extra.
 * next() enters an account, taps next and returns the started intent. The test then builds the
 * target screen from it, because Robolectric records started activities without launching them.
 * The phone flow ends on LoginActivity, and a sign-in with the new password follows. Unknown and
 * malformed accounts leave the reset screen open.
 */
package cn.welsadex.course.control.account.resetpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.control.account.LoginActivity;
import server.StandInServer;

/** A5 password reset by phone code, or by e-mail link. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    @Rule
    public final TestSupport support = new TestSupport();

    private ResetPasswordActivity reset;

    @Before
    public void setUp() throws Exception {
        reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
    }

    /**
     * Waits with peek, then takes the intent with getNextStartedActivity, so each call consumes
     * the one activity it started.
     */
    private Intent next(String account) {
        reset.accountInput.setText(account);
        reset.nextButton.performClick();
        TestSupport.await(() -> shadowOf(reset).peekNextStartedActivity() != null);
        return shadowOf(reset).getNextStartedActivity();
    }

    @Test
    public void resetsByPhoneCode() {
        Intent intent = next("13800000001");
        assertEquals(ResetPasswordByPhoneActivity.class.getName(), intent.getComponent().getClassName());
        ResetPasswordByPhoneActivity byPhone = Robolectric.buildActivity(ResetPasswordByPhoneActivity.class, intent).setup().get();
        // The SMS code issued to this number goes into phoneInput.
        byPhone.phoneInput.setText(StandInServer.codeFor("13800000001"));
        byPhone.passwordInput.setText("newpass1");
        byPhone.confirmPasswordInput.setText("newpass2");
        // Submit is enabled once every field is filled. The mismatch between newpass1 and newpass2
        // is caught only on click.
        assertTrue(byPhone.submitButton.isEnabled());
        byPhone.submitButton.performClick();
        assertEquals(byPhone.getString(R.string.confirm_password_error),
                ((EditText) byPhone.findViewById(R.id.confirm_password).findViewById(R.id.edittext)).getError().toString());
        byPhone.confirmPasswordInput.setText("newpass1");
        byPhone.submitButton.performClick();
        TestSupport.await(() -> byPhone.isFinishing());
        assertEquals(byPhone.getString(R.string.reset_success), ShadowToast.getTextOfLatestToast());
        // After a successful reset the screen opens LoginActivity and finishes.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(byPhone).getNextStartedActivity().getComponent().getClassName());
        TestSupport.signIn("13800000001", "newpass1");
    }

    @Test
    public void resetsByMail() {
        Intent intent = next("teacher@example.com");
        assertEquals(ResetPasswordBymailHintActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("teacher@example.com", intent.getStringExtra("email"));
        // Routing to the mail hint also finishes the reset screen.
        assertTrue(reset.isFinishing());
    }

    @Test
    public void unknownAndIllegalAccounts() {
        // A well-formed but unregistered phone number is refused by the server, which shows up as
        // a toast.
        reset.accountInput.setText("13999999999");
        reset.nextButton.performClick();
        TestSupport.await(() -> reset.getString(R.string.not_registered).equals(ShadowToast.getTextOfLatestToast()));
        reset.accountInput.setText("nobody");
        reset.nextButton.performClick();
        // Running pending main-looper tasks lets the local format check set its error before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(reset.getString(R.string.illegal_account), reset.accountInput.getError().toString());
        assertFalse(reset.isFinishing());
    }
}
