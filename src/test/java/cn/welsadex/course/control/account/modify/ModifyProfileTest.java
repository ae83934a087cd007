/*
 * Covers the profile editing screens, each built after TestSupport.signIn so it works on the
 * logged-in user that AccountManager holds. Job and e-mail screens validate locally, send the
 * change to StandInServer, then finish and update the local user. The phone screen sends the user
 * to VerifyPhoneActivity for a result: the test replays the captured intent, enters the code
 * issued for the new number, and hands the result code back so the phone screen finishes. The
 * password test walks through the checks in order, from local rules to the server's rejection of a
 * wrong old password, and ends by signing in with the new password.
 */
package cn.welsadex.course.control.account.modify;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.VerifyPhoneActivity;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import server.StandInServer;

/** A9 job, A10 e-mail, A11 phone and A12 password, each sent to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ModifyProfileTest {
    @Rule
    public final TestSupport support = new TestSupport();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changesJobButNotToEmpty() {
        TestSupport.signIn("13800000001", "123456");
        ModifyJobActivity job = Robolectric.buildActivity(ModifyJobActivity.class).setup().get();
        // Clearing the job disables submit, so the button's state follows the text as it changes.
        job.jobInput.setText("");
        assertFalse(job.submitButton.isEnabled());
        job.jobInput.setText("工程师");
        job.submitButton.performClick();
        // The local user's job is updated by the time the screen finishes.
        await(() -> job.isFinishing());
        assertEquals("工程师", AccountManager.getInstance().getUser().getJob());
    }

    @Test
    public void bindsEmailAndMarksBadAddresses() {
        TestSupport.signIn("13800000001", "123456");
        ModifyEmailActivity email = Robolectric.buildActivity(ModifyEmailActivity.class).setup().get();
        // "xiaoming" has no domain part and is marked on the field without a request.
        email.emailInput.setText("xiaoming");
        email.submitButton.performClick();
        assertEquals(email.getString(R.string.email_input_tip), email.emailInput.getError().toString());
        email.emailInput.setText("xm@example.com");
        email.submitButton.performClick();
        await(() -> email.isFinishing());
        assertEquals(email.getString(R.string.setting_notify_email), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void boundEmailAnswer42IsKeptAsVerified() {
        // This account already has its e-mail bound. The test name says the server answers 42
        // here, which the screen treats as saved.
        TestSupport.signIn("teacher@example.com", "123456");
        ModifyEmailActivity email = Robolectric.buildActivity(ModifyEmailActivity.class).setup().get();
        assertFalse(email.submitButton.isEnabled());
        // performClick calls the click listener even on a disabled button, which lets the test
        // trigger the send anyway.
        email.submitButton.performClick();
        await(() -> email.getString(R.string.setting_email_has_saved).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AccountManager.getInstance().getUser().isEmailVerified());
        // In this case the screen stays open, unlike a first binding, which finishes.
        assertFalse(email.isFinishing());
    }

    @Test
    public void bindsPhoneWithItsCode() {
        TestSupport.signIn("teacher@example.com", "123456");
        ModifyPhoneActivity phone = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        // "123" is too short for a phone number and is marked on the field.
        phone.phoneInput.setText("123");
        phone.submitButton.performClick();
        assertEquals(phone.getString(R.string.phone_input_error_tip), phone.phoneInput.getError().toString());
        phone.phoneInput.setText("13700000007");
        phone.submitButton.performClick();
        // The code screen is started for a result, so it is looked up among startActivityForResult
        // calls.
        await(() -> shadowOf(phone).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(phone).getNextStartedActivityForResult().intent;
        // The phone_modify extra is 3 for this flow. Registration and login launch the same screen
        // with other values.
        assertEquals(3, intent.getIntExtra("phone_modify", 0));
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, intent).setup().get();
        TestSupport.type(verify, R.id.code_input, StandInServer.codeFor("13700000007"));
        TestSupport.click(verify, R.id.submit);
        await(() -> verify.isFinishing());
        // The verify screen reports success with result code 2, and the local user gains the phone
        // marked verified.
        assertEquals(2, shadowOf(verify).getResultCode());
        UserInfoEntity user = AccountManager.getInstance().getUser();
        assertEquals("13700000007", user.getPhone());
        assertTrue(user.isVerified());
        // Delivers result 2 back to the phone screen, whose result handling then finishes it.
        shadowOf(phone).receiveResult(intent, 2, null);
        assertTrue(phone.isFinishing());
    }

    @Test
    public void changesPasswordAfterItsRules() {
        TestSupport.signIn("13800000001", "123456");
        ModifyPasswordActivity password = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // First case: the new password equals the old one, so the error lands on the new-password
        // field.
        password.oldPasswordInput.setText("123456");
        password.newPasswordInput.setText("123456");
        password.confirmPasswordInput.setText("123456");
        password.submitButton.performClick();
        assertEquals(password.getString(R.string.new_password_validate_new),
                password.newPasswordInput.getError().toString());
        // Second case: the new password is valid but confirm still holds 123456, so the mismatch
        // is marked on the confirm field.
        password.newPasswordInput.setText("abc1234");
        password.submitButton.performClick();
        assertEquals(password.getString(R.string.new_password_validate_same),
                password.confirmPasswordInput.getError().toString());
        // Third case: local checks pass, and the server rejects the wrong old password with the
        // token-failure toast.
        password.oldPasswordInput.setText("wrong1");
        password.confirmPasswordInput.setText("abc1234");
        password.submitButton.performClick();
        await(() -> password.getString(R.string.modify_password_failed_token).equals(ShadowToast.getTextOfLatestToast()));
        password.oldPasswordInput.setText("123456");
        password.submitButton.performClick();
        await(() -> password.isFinishing());
        assertEquals(password.getString(R.string.modify_password_successful), ShadowToast.getTextOfLatestToast());
        AccountManager.getInstance().logout(password);
        // Logging out and signing in with abc1234 uses the password the server now stores.
        TestSupport.signIn("13800000001", "abc1234");
    }
}
