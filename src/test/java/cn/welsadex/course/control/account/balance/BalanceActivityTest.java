/*
 * Exercises BalanceActivity for a signed-in user whose balance is stored in StandInServer as 1234
 * and shown as "12.34". Setup order matters: sign in, then set the balance, then build the
 * activity, so its first load reads the seeded value. The recharge test sends the same amount
 * twice. The first time, no pay service is installed and an alert dialog is declined. The second
 * time follows TestSupport.installPadaService. Each attempt ends in a failure toast carrying a
 * different code, and the shown balance stays unchanged.
 */
package cn.welsadex.course.control.account.balance;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.control.account.AccountManager;
import server.StandInServer;

/** A14 the balance page; a recharge goes to the Pada pay stand-in, which leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();

    private BalanceActivity balance;

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        // The user id exists only after signIn, and the amount must be in place before the
        // activity first asks for it.
        StandInServer.setBalance(AccountManager.getInstance().getUserId(), 1234);
        balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
    }

    /**
     * Enters the amount and taps the recharge button, which reads rechargeInput on click.
     */
    private void recharge(String yuan) {
        balance.rechargeInput.setText(yuan);
        TestSupport.click(balance, R.id.recharge_btn);
    }

    @Test
    public void showsBalanceAndRecords() {
        await(() -> "12.34".equals(balance.balanceView.getText().toString()));
        // The adapter is set only once the records answer arrives, so its count is checked only
        // after that.
        await(() -> balance.recordList.getAdapter() != null);
        assertEquals(0, balance.recordList.getAdapter().getCount());
    }

    @Test
    public void rechargeStaysUnpaid() throws Exception {
        // An amount of 0 is refused on the input field before any request is made.
        recharge("0");
        assertEquals(balance.getString(R.string.please_input_recharge_amount), balance.rechargeInput.getError().toString());
        recharge("5");
        // Without the pay service installed, the recharge asks through an alert dialog, and
        // getLatestAlertDialog returns it.
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(install);
        // Declining the dialog produces the failure toast with code 20000.
        install.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> balance.getString(R.string.pay_recharge_fail, 20000).equals(ShadowToast.getTextOfLatestToast()));

        TestSupport.installPadaService();
        recharge("5");
        await(() -> balance.getString(R.string.pay_recharge_fail, 20004).equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed attempt changes the displayed balance.
        await(() -> "12.34".equals(balance.balanceView.getText().toString()));
    }
}
