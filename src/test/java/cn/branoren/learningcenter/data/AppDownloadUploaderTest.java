/*
 * Tests that an app install action is uploaded to StandInServer. When the upload fails, the action
 * is stored in the download database and sent again when UserDataUploadService starts.
 * serverActions reads the server's static db map by reflection and copies its appActions list, so
 * each awaited check sees a fresh snapshot.
 */
package cn.branoren.learningcenter.data;

import static cn.welsadex.course.TestSupport.await;
import static org.junit.Assert.assertEquals;

import cn.branoren.learningcenter.database.DownloadDatabaseHelper;
import cn.welsadex.course.TestSupport;
import cn.welsadex.course.control.api.config.ServerConfig;
import server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AppDownloadUploaderTest extends TestSupport.AppStoreCase {

    /** The action records the stand-in server keeps. */
    private static List<?> serverActions() {
        try {
            // The field is static, hence get(null) below. A missing field or an access failure
            // becomes an unchecked exception that fails the test.
            Field db = StandInServer.class.getDeclaredField("db");
            db.setAccessible(true);
            Object actions = ((Map<?, ?>) db.get(null)).get("appActions");
            // An absent key means no action has arrived yet and reads as an empty list. The copy
            // keeps later writes by the server from changing a list that is being checked.
            return actions == null ? Collections.emptyList() : new ArrayList<Object>((List<?>) actions);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** L11: an install action is uploaded; one that fails is kept and sent again at the next start. */
    @Test
    public void actionUploadedOrKeptAndRetried() throws Exception {
        AppDownloadUploader.upload(AppDownloadUploader.createAppInfo(app, "5497c27dc0c5b01d4a721d03", "com.example.notepad"));
        await(() -> serverActions().size() == 1);
        // A successful upload leaves nothing queued in the database.
        assertEquals(0, DownloadDatabaseHelper.getInstance().queryAll().size());

        String server = ServerConfig.getInstance().getCurrentServer();
        // With the server setting changed, the second upload fails, and the await below expects
        // that action to be stored.
        ServerConfig.getInstance().setServer(app, "http://127.0.0.1:1");
        AppDownloadUploader.upload(AppDownloadUploader.createAppInfo(app, "5497c27dc0c5b01d4a721d01", "com.example.wordcards"));
        await(() -> DownloadDatabaseHelper.getInstance().queryAll().size() == 1);

        // The setting is restored before the service starts, so the retry can reach the server.
        ServerConfig.getInstance().setServer(app, server);
        // One start command, with no flags and start id 1, makes the service resend the stored
        // action.
        Robolectric.buildService(UserDataUploadService.class).create().startCommand(0, 1);
        await(() -> serverActions().size() == 2 && DownloadDatabaseHelper.getInstance().queryAll().isEmpty());
        // The second recorded action is the retried one, identified by its app_id.
        assertEquals("5497c27dc0c5b01d4a721d01", ((Map<?, ?>) serverActions().get(1)).get("app_id"));
    }
}
