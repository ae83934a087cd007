/*
 * Tests RedEnvelopeActivity for a signed-in user. Setup waits until the content view is visible,
 * which marks the first load as done. exchange() opens the code dialog and submits a code. A valid
 * code raises the shown amount and adds a record. A blank code is refused locally, and an unknown
 * code by the server. The paging test restarts StandInServer from a seed holding 45 envelopes and
 * loads them in pages of 20 through the list footer. In the middle it expires the token to force a
 * failing page, then recovers from the error view, which starts again from the first page.
 */
package cn.welsadex.course.control.account.redenvelope;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.account.UserPreferences;

/** A13 red envelopes: amount, records and exchanging a code. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();

    private RedEnvelopeActivity envelopes;

    @Before
    public void setUp() throws Exception {
        TestSupport.signIn("13800000001", "123456");
        envelopes = Robolectric.buildActivity(RedEnvelopeActivity.class).setup().get();
        // Content becomes visible only after the amount and records have loaded, so tests start
        // from a settled screen.
        await(() -> envelopes.findViewById(R.id.content).getVisibility() == View.VISIBLE);
    }

    /**
     * Tapping exchange shows a dialog; getLatestDialog returns it so its code field and OK button
     * can be used.
     */
    private void exchange(String code) {
        TestSupport.click(envelopes, R.id.exchange);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.code)).setText(code);
        dialog.findViewById(R.id.ok).performClick();
    }

    @Test
    public void exchangesACodeAndListsIt() {
        assertEquals("我的红包", envelopes.getSupportActionBar().getTitle());
        await(() -> "0.0".equals(envelopes.balanceView.getText().toString()));
        assertEquals(0, envelopes.records.size());
        exchange("HB2015A");
        await(() -> "10.0".equals(envelopes.balanceView.getText().toString()) && envelopes.records.size() == 1);
        // The stored amount is 1000 while the screen shows "10.0", so the preference holds
        // hundredths.
        assertEquals(1000, UserPreferences.getInstance().getRedEnvelope(envelopes));
        assertEquals(envelopes.getString(R.string.get_red_envelope_successful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void usedOrEmptyCodesAreRefused() {
        // A code of only spaces counts as empty and is refused without a request.
        exchange("   ");
        assertEquals(envelopes.getString(R.string.code_input_error_tip), ShadowToast.getTextOfLatestToast());
        // Closes that dialog before the next exchange opens another.
        ShadowDialog.getLatestDialog().dismiss();
        exchange("NO-SUCH-CODE");
        await(() -> envelopes.getString(R.string.redeem_error_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void recordsPageByTwentyToTheLast() throws Exception {
        // a seed whose user holds 45 red envelopes
        JSONObject seed = TestSupport.seed();
        JSONArray held = new JSONArray();
        // Each envelope has amount and balance 100, and an end time far ahead so it still counts
        // as held.
        for (int i = 0; i < 45; i++) {
            held.put(new JSONObject().put("amount", 100).put("balance", 100)
                    .put("getTime", 1418700000000L).put("endTime", 4102444800000L));
        }
        seed.getJSONArray("users").getJSONObject(0).put("envelopes", held);
        // The server is restarted from the seed file, so the new envelopes replace the default
        // data.
        TestSupport.stop();
        TestSupport.start(TestSupport.seedFile(seed));
        TestSupport.signIn("13800000001", "123456");
        final RedEnvelopeActivity activity = Robolectric.buildActivity(RedEnvelopeActivity.class).setup().get();
        // The first page holds 20 records, and each footer tap appends the next page.
        await(() -> activity.records != null && activity.records.size() == 20);
        View footer = activity.listView.findViewById(R.id.xlistview_footer_content);
        footer.performClick();
        await(() -> activity.records.size() == 40);

        // a page that fails shows the error view; a tap there loads the records from the first page
        StandInServer.expireToken(AccountManager.getInstance().getUserName());
        footer.performClick();
        await(() -> activity.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
        // A fresh sign-in gives a valid token, so the retry from the error view can succeed.
        AccountManager.getInstance().logout(activity);
        TestSupport.signIn("13800000001", "123456");
        activity.findViewById(R.id.error_view).performClick();
        // The retry reloads from the first page, so the records drop back to 20 rather than
        // keeping 40.
        await(() -> activity.findViewById(R.id.content).getVisibility() == View.VISIBLE && activity.records.size() == 20);
        footer.performClick();
        await(() -> activity.records.size() == 40);
        footer.performClick();
        // The third page brings only 5 records (20 + 20 + 5 = 45). Fewer than 20 marks the last
        // page, and the footer is hidden.
        await(() -> activity.records.size() == 45);
        assertEquals(View.GONE, footer.getVisibility());
    }
}
