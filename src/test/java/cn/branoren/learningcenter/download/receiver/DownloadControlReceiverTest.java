/*
 * Tests what happens when a download completes: whether the installer opens and whether a sound
 * plays depends on the install and sound settings. A notification click still opens the installer
 * with those settings off. The media info provider records every source a MediaPlayer is given.
 * nextInstaller scans the started activities for a view intent.
 */
package cn.branoren.learningcenter.download.receiver;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.branoren.learningcenter.download.core.DownloadService;
import cn.branoren.learningcenter.download.ui.DownloadEntity;
import cn.branoren.learningcenter.download.util.DownloadHelper;
import cn.branoren.learningcenter.setting.UserSettingStore;
import cn.welsadex.course.TestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class DownloadControlReceiverTest extends TestSupport.AppStoreCase {

    private Intent nextInstaller() {
        Intent started;
        // This drains the queue of started activities and skips any that are not ACTION_VIEW;
        // skipped entries are gone for later calls.
        while ((started = shadowOf(app).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(started.getAction())) {
                return started;
            }
        }
        return null;
    }

    /** L9: a finished package is installed and a sound played, each only while its setting is on. */
    @Test
    public void completedDownloadInstallsAndSoundsPerSettings() {
        List<Object> sounds = new ArrayList<Object>();
        // Each data source a MediaPlayer is set up with is recorded. The MediaInfo gives it a 100
        // ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        support.startService(DownloadService.class);
        long id = DownloadHelper.getInstance(app).startDownload(new DownloadEntity("", "记事本",
                TestSupport.base + "/files/apk/notepad-1.0.apk", "com.example.notepad"));
        Intent[] installer = new Intent[1];
        await(() -> (installer[0] = nextInstaller()) != null);
        // The installer points at a file named after the package, not after the downloaded file.
        assertTrue(installer[0].getData().getPath().endsWith("com.example.notepad.apk"));
        // With the default settings, the completion also played one sound.
        assertEquals(1, sounds.size());

        UserSettingStore.putUserSetting(app, "install", false);
        UserSettingStore.putUserSetting(app, "sound", false);
        // The completion broadcast is sent again by hand for the same download id, now with both
        // settings off.
        app.sendBroadcast(new Intent("cn.branoren.learningcenter.download.completed").putExtra("ID", id));
        // Idling the main looper runs the receiver before the assertions, so they see its whole
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextInstaller());
        // The count is still 1, so no new sound was played.
        assertEquals(1, sounds.size());

        app.sendBroadcast(new Intent("cn.branoren.learningcenter.download.notificationclick").putExtra("ID", id));
        // A notification click opens the installer even though the install setting is off.
        await(() -> nextInstaller() != null);
    }
}
