package cn.welsadex.course.control.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.TextView;

import cn.welsadex.course.MainActivity;
import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.control.settings.SettingsActivity;

import java.io.File;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** S6: the version check at start and from the settings, optional and forced updates. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * The Robolectric application, used for string lookups, the content resolver and the shadow
     * that records started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Dialogs left open by one test would stay in ShadowDialog's shown list; dismissing them
        // and stopping the server keeps each test's dialog lookups and server answers its own.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
        TestSupport.stop();
    }

    /**
     * Builds MainActivity through its full lifecycle with setup(), which is where the version
     * check begins; each call makes a new instance.
     */
    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The server on a seed whose lowest supported and latest version codes of the app are these. */
    private static void startServer(int base, int latest) throws Exception {
        // Only the versionCode values of the app's base and latest entries change; the server then
        // starts on a file written from the edited seed.
        JSONObject seed = TestSupport.seed();
        JSONObject versions = seed.getJSONObject("versions").getJSONObject("cn.welsadex.course");
        versions.getJSONObject("base").put("versionCode", base);
        versions.getJSONObject("latest").put("versionCode", latest);
        TestSupport.start(TestSupport.seedFile(seed));
    }

    @Test
    public void newerVersionAtStartIsOfferedAndConfirmOpensTheInstallerOnItsPackage() throws Exception {
        // The default seed offers a newer version, so the optional update dialog appears at start.
        TestSupport.start();
        start();
        Dialog offer = TestSupport.dialog(R.string.update_confirm_title);
        // The dialog text begins with the offered version name, 1.1, followed by a full-width
        // colon.
        assertTrue(((TextView) offer.findViewById(R.id.confirm_content)).getText().toString().startsWith("1.1："));
        offer.findViewById(R.id.confirm_confirm).performClick();

        final Intent[] installer = new Intent[1];
        TestSupport.await(() -> {
            // getNextStartedActivity removes each intent as it returns it, so other started
            // activities are skipped and polling goes on until a VIEW intent appears.
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) {
                installer[0] = i;
            }
            return installer[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        // the installer may read the package through the content: address it is given
        assertTrue((installer[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor row = app.getContentResolver().query(installer[0].getData(), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(new File("stubs/server/files/apk/course-1.1.apk").length(),
                    row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void belowTheLowestSupportedVersionTheUpdateIsForcedAndCancelExits() throws Exception {
        // Raising the lowest supported code to 2 puts the running app below it, which turns the
        // offer into the forced-update dialog.
        startServer(2, 2);
        MainActivity activity = start();
        TestSupport.dialog(R.string.update_force_title).findViewById(R.id.confirm_cancel).performClick();
        // Runs the main-looper work queued by the cancel click, so the exit toast is shown and
        // finish is called before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.exit_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void forcedUpdateIsRememberedWhenTheServerCannotBeReached() throws Exception {
        startServer(2, 2);
        start();
        // Dismissing the first dialog means the lookup after the second start has to find a dialog
        // that start showed.
        TestSupport.dialog(R.string.update_force_title).dismiss();
        // With the server gone, the second launch cannot learn the version codes, so its forced
        // dialog has to come from what the first launch stored.
        StandInServer.stop();
        start();
        TestSupport.dialog(R.string.update_force_title);
    }

    @Test
    public void upToDateAppAsksOncePerDayButTheSettingsRowAlwaysAsks() throws Exception {
        // Base and latest are both 1, which leaves nothing newer to offer.
        startServer(1, 1);
        // Before any check has run, a check is due.
        assertTrue(UpdatePreferences.getInstance().shouldCheckUpdate(app));
        start();
        // The check time becomes positive once the startup check finishes; after that no second
        // check is due, and no dialog was shown.
        TestSupport.await(() -> UpdatePreferences.getInstance().getCheckTime(app) > 0);
        assertFalse(UpdatePreferences.getInstance().shouldCheckUpdate(app));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The settings row checks regardless of the stored time: it first toasts that it is
        // checking, then, once the answer arrives, that the app is the latest.
        settings.findViewById(R.id.settings_update).performClick();
        assertEquals(app.getString(R.string.update_manual_checking), ShadowToast.getTextOfLatestToast());
        String latest = app.getString(R.string.update_manual_lastest);
        TestSupport.await(() -> latest.equals(ShadowToast.getTextOfLatestToast()));
    }
}
