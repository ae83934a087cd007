/*
 * Drives LoginActivity end to end against StandInServer. It covers password sign-in with its error
 * messages, the phone verification detour for an unverified number, input refused before any
 * request, and Weibo sign-in through ShareSDK for both a first and a returning user. Each attempt
 * waits on the progress dialog or on the activity finishing. Errors are read from the account
 * field, and the outcome is read from AccountManager and the stored preferences.
 */
package cn.welsadex.course.control.account;

import static cn.welsadex.course.TestSupport.await;
import static cn.welsadex.course.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import server.StandInServer;

/** A1 password sign-in with its errors, A2 Weibo sign-in through the ShareSDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * TestSupport runs as a rule around every test, and await, click, type and signIn depend on
     * it.
     */
    @Rule
    public final TestSupport support = new TestSupport();

    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // A fresh login screen is built and set up for each test.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Clears any Weibo user a test set on ShareSDK, so the next test sees the default refusal.
     */
    @After
    public void tearDown() {
        ShareSDK.setPlatformUser(SinaWeibo.NAME, null, null, null, null, null);
    }

    /**
     * Fills both fields and submits with the password field's editor action. It waits until the
     * progress dialog hides or the activity finishes, then returns the account field's error text,
     * or null when there is none.
     */
    private String attempt(String account, String password) {
        login.accountInput.setText(account);
        ((EditText) login.findViewById(R.id.pwEdit)).setText(password);
        ((EditText) login.findViewById(R.id.pwEdit)).onEditorAction(R.id.password);
        // On success the activity may finish while the dialog is still up, hence the second
        // condition.
        await(() -> !login.progressDialog.isShowing() || login.isFinishing());
        CharSequence error = ((EditText) login.findViewById(R.id.edittext)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void signsInWithPhoneAndPassword() {
        // A null error means the sign-in went through. The phone number is then remembered as the
        // last user name.
        assertNull(attempt("13800000001", "123456"));
        await(() -> login.isFinishing());
        assertEquals("小明", AccountManager.getInstance().getUser().getName());
        assertEquals("13800000001", UserPreferences.getInstance().getLastUserName(login));
    }

    @Test
    public void wrongPasswordAndUnknownAccountAreMarked() {
        // A wrong password and an unknown number produce different messages, both shown on the
        // account field, and neither leaves anyone signed in.
        assertEquals(login.getString(R.string.pass_num_NOT_right), attempt("13800000001", "654321"));
        assertEquals(login.getString(R.string.error_phone_does_not_exist4), attempt("13999999999", "123456"));
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void unverifiedPhoneOpensVerificationWithTheCodeSent() throws Exception {
        // This account is not yet verified, so signing in opens VerifyPhoneActivity with
        // phone_modify set to 2 and the number passed along.
        attempt("13800000003", "123456");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(VerifyPhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("phone_modify", 0));
        assertEquals("13800000003", next.getStringExtra("phone_number"));

        // the code the login sent is typed at once, before the countdown ends
        VerifyPhoneActivity verify = Robolectric.buildActivity(VerifyPhoneActivity.class, next).setup().get();
        // codeFor returns the code the server issued to this number during the login.
        TestSupport.type(verify, R.id.code_input, StandInServer.codeFor("13800000003"));
        click(verify, R.id.submit);
        // Both finishing and being logged in are awaited, because verification completes the
        // sign-in.
        await(() -> verify.isFinishing() && AccountManager.getInstance().isLoggedIn());
        UserInfoEntity user = AccountManager.getInstance().getUser();
        // Reads the user back from the server with its token, to confirm the server marked the
        // phone verified.
        assertTrue(new JSONObject(TestSupport.call("GET", "/user/" + user.getId() + "?token=" + user.getToken(), null))
                .getBoolean("phoneVerified"));
    }

    @Test
    public void invalidInputSendsNothing() {
        // An empty account is refused with the required-field error.
        login.accountInput.setText("");
        click(login, R.id.sign_in_button);
        assertEquals(login.getString(R.string.error_field_required),
                ((EditText) login.findViewById(R.id.edittext)).getError().toString());
        // A plain name is neither a valid phone number nor a valid e-mail, so it is refused as an
        // illegal account. In both cases progressDialog is never created, so no request was sent.
        login.accountInput.setText("xiaoming");
        ((EditText) login.findViewById(R.id.pwEdit)).setText("123456");
        click(login, R.id.sign_in_button);
        assertEquals(login.getString(R.string.illegal_account),
                ((EditText) login.findViewById(R.id.edittext)).getError().toString());
        assertNull(login.progressDialog);
    }

    @Test
    public void weiboRefusesByDefault() {
        // With no Weibo user set, authorization fails and the auth_error toast appears.
        click(login, R.id.weiboLoginButton);
        await(() -> login.getString(R.string.auth_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void weiboSignsInNewThenKnownUser() {
        // Sets a Weibo user with id wb-42, a token, a name, no avatar and gender "f".
        ShareSDK.setPlatformUser(SinaWeibo.NAME, "wb-42", "wb-token", "微博用户", null, "f");
        click(login, R.id.weiboLoginButton);
        await(() -> login.isFinishing() && AccountManager.getInstance().isLoggedIn());
        assertEquals("微博用户", AccountManager.getInstance().getUser().getName());
        // The first sign-in creates an account whose platform is "weibo", with the Weibo name.
        assertEquals("weibo", AccountManager.getInstance().getUser().getPlatform());
        String id = AccountManager.getInstance().getUserId();

        // After logout, the same Weibo user signs in on a new login screen and must map to the
        // same user id, not a new account.
        AccountManager.getInstance().logout(login);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.weiboLoginButton);
        await(() -> again.isFinishing() && AccountManager.getInstance().isLoggedIn());
        assertEquals(id, AccountManager.getInstance().getUserId());
        assertEquals("微博用户", AccountManager.getInstance().getUser().getName());
        // Gender "f" from Weibo is stored as 0, the same value the personal info page uses for
        // female.
        assertTrue(AccountManager.getInstance().getUser().getGender() == 0);
    }
}
