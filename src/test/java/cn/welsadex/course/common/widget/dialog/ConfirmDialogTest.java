/*
 * Checks ConfirmDialog's two buttons, its null listener case and its live text setters, using a
 * real dialog shown over a Robolectric activity. A fresh dialog is built before each test, with
 * recording listeners on both buttons. Each test then clicks a button through its view id and
 * reads the shared click log and the dialog's showing state.
 */
package cn.welsadex.course.common.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import cn.welsadex.course.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each button runs its own listener (a forced update's cancel must exit, not download) and then
 * closes the dialog, since no listener closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfirmDialogTest {

    /**
     * Names of the listeners that ran, in order. A new list is made per test instance, so each
     * test starts empty.
     */
    private final List<String> clicks = new ArrayList<String>();
    private ConfirmDialog dialog;

    /**
     * Each listener also checks that it receives the dialog itself as its first argument.
     */
    private DialogClickListener record(final String name) {
        return new DialogClickListener() {
            @Override
            public void onClick(Dialog d, View view) {
                assertSame(dialog, d);
                clicks.add(name);
            }
        };
    }

    @Before
    public void setUp() {
        // The dialog needs a set-up activity as its window context before show() can succeed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new ConfirmDialog(activity, "title", "message");
        dialog.setPositiveListener(record("positive"));
        dialog.setNegativeListener(record("negative"));
        dialog.show();
    }

    @Test
    public void confirmRunsPositiveListenerAndCloses() {
        // One click runs only the positive listener and leaves the dialog closed.
        dialog.findViewById(R.id.confirm_confirm).performClick();
        assertEquals("[positive]", clicks.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelRunsNegativeListenerAndCloses() {
        dialog.findViewById(R.id.confirm_cancel).performClick();
        assertEquals("[negative]", clicks.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buttonWithoutListenerOnlyCloses() {
        // With the listener cleared, the cancel button must still close the dialog without calling
        // anything.
        dialog.setNegativeListener(null);
        dialog.findViewById(R.id.confirm_cancel).performClick();
        assertTrue(clicks.isEmpty());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void titleAndMessageCanChangeWhileShowing() {
        // These setters run after show(), so they must update views that are already inflated, not
        // just stored values.
        dialog.setTitle("new title");
        dialog.setMessage("new message");
        dialog.setPositiveText("go");
        assertEquals("new title", ((android.widget.TextView) dialog.findViewById(R.id.confirm_title)).getText().toString());
        assertEquals("new message", ((android.widget.TextView) dialog.findViewById(R.id.confirm_content)).getText().toString());
        assertEquals("go", ((android.widget.TextView) dialog.findViewById(R.id.confirm_confirm)).getText().toString());
    }
}
