/*
 * Tests the settings screen. It checks that toggles persist where the rest of the app reads them,
 * that the cache size label is right, and that clearing the cache works through its confirm and
 * progress dialogs. It also checks the version on the about page, the agreement URL, and the
 * screen each row opens. write creates a zero-filled file of a given size, cacheSize reads the
 * label, and click performs a row click, idles and returns the started intent.
 */
package cn.welsadex.course.control.settings;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.text.format.Formatter;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.branoren.learningcenter.setting.UserSettingStore;
import cn.welsadex.course.R;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.common.file.FileUtils;
import cn.welsadex.course.control.download.DownloadManager;
import cn.welsadex.course.control.download.core.DownloadState;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.utils.PathUtils;

/** T1 toggles kept and cache size shown, T2 clear cache, T3 about, T4 agreement, and where each row leads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Rule
    public final TestSupport support = new TestSupport();
    private Application app;
    private File cacheDir;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        cacheDir = new File(PathUtils.getCachePath(app, null));
    }

    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static void write(File file, int size) throws IOException {
        // Parent directories are created so nested paths like images/a.jpg can be written.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    private String cacheSize(SettingsActivity activity) {
        return ((TextView) activity.findViewById(R.id.settings_cache_size)).getText().toString();
    }

    @Test
    public void togglesAreKeptAndCacheSizeShown() throws Exception {
        // A 3000-byte file gives the cache a known, non-empty size; the check is >= because other
        // files may already be there.
        write(new File(cacheDir, "images/a.jpg"), 3000);
        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = first.get();
        // The expected label uses the same Formatter on the real folder size, so the test does not
        // hard-code a formatted string.
        String size = Formatter.formatFileSize(app, FileUtils.getFolderSize(cacheDir));
        assertTrue(FileUtils.getFolderSize(cacheDir) >= 3000);
        // The label fills in later, so the test waits for it.
        await(() -> size.equals(cacheSize(settings)));
        // Push starts checked, so one click turns it off.
        assertTrue(settings.pushToggle.isChecked());
        settings.pushToggle.performClick();
        settings.wifiToggle.performClick();
        settings.installToggle.performClick();
        // Full teardown, so the new activity must load the toggles from storage.
        first.pause().stop().destroy();

        SettingsActivity again = open();
        assertFalse(again.pushToggle.isChecked());
        assertFalse(again.wifiToggle.isChecked());
        assertFalse(again.installToggle.isChecked());
        // Sound was not touched and keeps its checked default.
        assertTrue(again.soundToggle.isChecked());
        // read where the rest of the app reads them
        assertFalse(SettingsPreferences.isPushEnabled(app));
        // Clearing the wifi toggle shows up as mobile network allowed being true; the install
        // toggle is stored under the "install" key.
        assertTrue(SettingsPreferences.isMobileNetworkAllowed(app));
        assertFalse(UserSettingStore.getUserSetting(app, "install"));
    }

    @Test
    public void clearCacheRemovesLectureDownloadsAndFiles() throws Exception {
        File video = new File(PathUtils.getDownloadDir(app, "u1"), "lecture.mp4");
        // A 5000-byte file plus a download task row for user u1; an id above 0 shows the row was
        // inserted.
        write(video, 5000);
        long id = DownloadManager.getInstance(app).addTask("http://127.0.0.1:1/v.mp4",
                PathUtils.getDownloadDir(app, "u1"), "lecture-1", "u1", String.valueOf(Lecture.TYPE_VIDEO));
        assertTrue(id > 0);
        SettingsActivity settings = open();
        // Waiting for the first size means clearing does not race the first calculation.
        await(() -> !cacheSize(settings).isEmpty());

        settings.findViewById(R.id.settings_clear_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_confirm).performClick();
        // The progress dialog is up straight after confirm and hides when the work ends.
        assertTrue(settings.progressDialog.isShowing());
        await(() -> !settings.progressDialog.isShowing());

        assertEquals(app.getString(R.string.settings_cache_cleared), ShadowToast.getTextOfLatestToast());
        assertFalse(video.exists());
        try (Cursor rows = app.getContentResolver().query(DownloadState.CONTENT_URI, null, null, null, null)) {
            // The download table must be empty; try-with-resources closes the cursor.
            assertEquals(0, rows.getCount());
        }
        // The label must show the formatted size 0.
        await(() -> Formatter.formatFileSize(app, 0).equals(cacheSize(settings)));
    }

    private Intent click(SettingsActivity settings, int row) {
        settings.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void aboutShowsTheVersionAndAgreementLoadsItsPage() {
        SettingsActivity settings = open();
        assertEquals("设置", settings.getSupportActionBar().getTitle());
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.setting_version_value)).getText().toString());

        Intent about = click(settings, R.id.settings_about);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity aboutPage = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        assertEquals("版本 1.0", ((TextView) aboutPage.findViewById(R.id.app_version_text)).getText().toString());
        assertEquals("关于", aboutPage.getSupportActionBar().getTitle());

        Intent agreement = click(settings, R.id.settings_agreement);
        UserAgrementActivity page = Robolectric.buildActivity(UserAgrementActivity.class, agreement).setup().get();
        WebView web = (WebView) page.findViewById(R.id.agrement_webview);
        // The agreement WebView must have loaded the URL from the agreement_url string.
        assertEquals(app.getString(R.string.agreement_url), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingsActivity settings = open();
        assertEquals(SendFeedbackActivity.class.getName(), click(settings, R.id.settings_feedback).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), click(settings, R.id.settings_version).getComponent().getClassName());
        assertEquals(DebugSettingActivity.class.getName(), click(settings, R.id.settings_debug).getComponent().getClassName());
        assertEquals(SelectServerActivity.class.getName(), click(settings, R.id.settings_vibrate_row).getComponent().getClassName());
        // The login screen is matched by class name as a string.
        assertEquals("cn.welsadex.course.control.account.LoginActivity",
                click(settings, R.id.settings_profile).getComponent().getClassName());
        // Share opens an ACTION_CHOOSER intent, and rate opens a URI with the market scheme.
        assertEquals(Intent.ACTION_CHOOSER, click(settings, R.id.settings_share).getAction());
        assertEquals("market", click(settings, R.id.settings_rate).getData().getScheme());
    }
}
