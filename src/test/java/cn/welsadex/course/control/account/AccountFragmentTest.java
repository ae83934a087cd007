/*
 * Checks AccountFragment against StandInServer for a user signed in before each test. It covers
 * the balance and red-envelope amounts shown and cached, a nickname changed in a separate activity
 * appearing on the page, and logout through a confirm dialog. Server calls finish asynchronously,
 * so each check waits with await until the page or the stored state shows the result.
 */
package cn.welsadex.course.control.account;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.control.account.modify.ModifyNickNameActivity;
import server.StandInServer;

/** A6 the account page, A9 a new nickname shown there, A15 logging out from it. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {
    /**
     * TestSupport runs as a rule around every test, and the static helpers used below rely on it.
     */
    @Rule
    public final TestSupport support = new TestSupport();

    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        // Each test starts with this account signed in, so the page always has a user to show.
        TestSupport.signIn("13800000001", "123456");
    }

    /**
     * The fragment is shown in a fresh FragmentActivity, which is kept so its views can be read.
     */
    private void show() {
        host = TestSupport.show(Robolectric.buildActivity(FragmentActivity.class).setup().get(), new AccountFragment());
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void showsNicknameBalanceAndRedEnvelopes() {
        // The server holds amounts in hundredths, so 1234 is later shown as "12.34".
        StandInServer.setBalance(AccountManager.getInstance().getUserId(), 1234);
        boolean[] exchanged = new boolean[1];
        // The envelope is exchanged before the page opens. The await then makes sure the server
        // already holds the 500 credit when the fragment loads.
        RequestManager.getInstance().exchangeRedEnvelope(AccountManager.getInstance().getUserId(),
                AccountManager.getInstance().getUserName(), "HB2015B", new cn.welsadex.course.control.api.RequestCallback() {
                    @Override
                    public void onSuccess(Object result, Object tag) {
                        exchanged[0] = true;
                    }
                }, null);
        await(() -> exchanged[0]);
        show();
        assertEquals("小明", text(R.id.nickname));
        // For this signed-in account, verify_layout is hidden.
        assertEquals(View.GONE, host.findViewById(R.id.verify_layout).getVisibility());
        await(() -> text(R.id.user_current_balance).startsWith("12.34"));
        await(() -> text(R.id.user_current_money).startsWith("5.00"));
        // The preferences cache the raw hundredths, 500 and 1234, not the formatted text.
        assertEquals(500, UserPreferences.getInstance().getRedEnvelope(host));
        assertEquals(1234, UserPreferences.getInstance().getBalance(host));
    }

    @Test
    public void newNicknameReachesThePage() {
        show();
        // The nickname screen runs as its own activity while the page stays open. Its input id is
        // job_input.
        ModifyNickNameActivity modify = Robolectric.buildActivity(ModifyNickNameActivity.class).setup().get();
        TestSupport.type(modify, R.id.job_input, "小明同学");
        TestSupport.click(modify, R.id.modify_submit);
        // Once the screen finishes, the open page must already show the new name, and the stored
        // user must carry it too.
        await(() -> modify.isFinishing());
        assertEquals("小明同学", text(R.id.nickname));
        assertEquals("小明同学", UserPreferences.getInstance().loadUser(host).getName());
    }

    @Test
    public void logoutAsksThenOpensLogin() {
        show();
        // The action button only asks. Confirming must log out, clear the stored user and start
        // LoginActivity.
        TestSupport.click(host, R.id.action_button);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.confirm_confirm).performClick();
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals(null, UserPreferences.getInstance().loadUser(host));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
