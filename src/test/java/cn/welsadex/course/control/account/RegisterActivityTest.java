/*
 * Drives the registration screens under Robolectric against StandInServer, with TestSupport as the
 * rule and as the source of await, click and type. A phone number sends the user from
 * RegisterActivity to VerifyPhoneActivity. The test captures the started intent, builds the verify
 * screen from it, and types the SMS code the server issued; both screens then finish and
 * AccountManager holds the new user. An e-mail account finishes RegisterActivity directly. The
 * rule test checks that bad input sets field errors and starts nothing. The last test opens the
 * code screen directly and runs the resend countdown on the main looper's clock.
 */
package cn.welsadex.course.control.account;

import static cn.welsadex.course.TestSupport.await;
import static cn.welsadex.course.TestSupport.click;
import static cn.welsadex.course.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import server.StandInServer;

/** A3 registration by phone (with A4's code) or e-mail, A4 the code after login error 41. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();

    private RegisterActivity register;

    @Before
    public void setUp() throws Exception {
        // setup() takes the activity through create, start and resume, so its views and
        // submitButton exist before any test touches them.
        register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    /**
     * Sets both fields directly rather than typing into them. R.id.edittext is the account field
     * and R.id.pwEdit is the password field.
     */
    private void fill(String account, String password) {
        ((EditText) register.findViewById(R.id.edittext)).setText(account);
        ((EditText) register.findViewById(R.id.pwEdit)).setText(password);
    }

    @Test
    public void registersPhoneWithTheSmsCode() {
        fill("13900000009", "abc123");
        assertTrue(register.submitButton.isEnabled());
        click(register, R.id.submit);
        // A non-null code shows that the submit's request reached the server, which creates the
        // code when it sends the SMS.
        await(() -> StandInServer.codeFor("13900000009") != null);
        // peek leaves the intent queued, so getNextStartedActivity can still take it on the next
        // line.
        await(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent intent = shadowOf(register).getNextStartedActivity();
        // Robolectric only records a started activity and does not launch it, so the verify screen
        // is built from the captured intent to receive its extras.
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, intent).setup().get();
        assertFalse(verify.submitButton.isEnabled());
        type(verify, R.id.code_input, StandInServer.codeFor("13900000009"));
        click(verify, R.id.submit);
        // Accepting the code finishes the verify screen and also the register screen underneath
        // it.
        await(() -> verify.isFinishing() && register.isFinishing());
        await(() -> "13900000009".equals(AccountManager.getInstance().getUser().getPhone()));
    }

    @Test
    public void registersEmail() {
        fill("new@example.com", "abc123");
        click(register, R.id.submit);
        await(() -> register.isFinishing() && AccountManager.getInstance().isLoggedIn());
        await(() -> "new@example.com".equals(AccountManager.getInstance().getUser().getEmail()));
    }

    @Test
    public void passwordAndAccountRules() {
        // Three rejected inputs follow: a 3-character password, a 34-character password, and an
        // account that is neither a phone number nor an e-mail address. Each error is set
        // synchronously on click, so no await is needed.
        fill("13900000009", "abc");
        click(register, R.id.submit);
        assertEquals(register.getString(R.string.password_format_error),
                ((EditText) register.findViewById(R.id.pwEdit)).getError().toString());
        fill("13900000009", "a234567890123456789012345678901234");
        click(register, R.id.submit);
        assertEquals(register.getString(R.string.password_format_error2),
                ((EditText) register.findViewById(R.id.pwEdit)).getError().toString());
        fill("not-an-account", "abc123");
        click(register, R.id.submit);
        assertEquals(register.getString(R.string.account_format_error),
                ((EditText) register.findViewById(R.id.edittext)).getError().toString());
        // No started activity shows that none of the three rejected inputs went on to
        // verification.
        assertTrue(shadowOf(register).peekNextStartedActivity() == null);
    }

    @Test
    public void unverifiedLoginResendsAfterCountdownAndSignsIn() {
        VerifyPhoneActivity.start(register, 2, null, "13800000003");
        Intent intent = shadowOf(register).getNextStartedActivity();
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, intent).setup().get();
        assertFalse(verify.resendButton.isEnabled());
        // Advancing the main looper 61 seconds runs every delayed countdown message due in that
        // span, after which resend is enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(verify.resendButton.isEnabled());
        click(verify, R.id.resend_button);
        await(() -> StandInServer.codeFor("13800000003") != null);
        // Types a code that cannot match the issued one: 111111 when the server issued 000000,
        // otherwise 000000.
        type(verify, R.id.code_input, "000000".equals(StandInServer.codeFor("13800000003")) ? "111111" : "000000");
        click(verify, R.id.submit);
        await(() -> verify.getString(R.string.error_auth_code).equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must leave the user logged out. The real code typed next must then sign
        // them in.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        type(verify, R.id.code_input, StandInServer.codeFor("13800000003"));
        click(verify, R.id.submit);
        await(() -> verify.isFinishing() && AccountManager.getInstance().isLoggedIn());
        assertNotNull(AccountManager.getInstance().getUserName());
    }
}
