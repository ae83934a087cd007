/*
 * Drives the download manager screen end to end. Two packages are downloaded through
 * DownloadHelper while DownloadService runs, and AppUpdateListController already knows one of them
 * as installed. DownloadManageActivity is then expected to leave out and remove the installed one,
 * and to let edit mode delete the other. Each wait goes through await, which polls the helper's
 * status reads and the list's rows until they match.
 */
package cn.branoren.learningcenter.download.ui;

import static cn.welsadex.course.TestSupport.await;
import static cn.welsadex.course.TestSupport.findText;
import static cn.welsadex.course.TestSupport.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;

import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.app.monitor.AppUpdateListController;
import cn.branoren.learningcenter.download.core.DownloadService;
import cn.branoren.learningcenter.download.util.DownloadHelper;
import cn.welsadex.course.TestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class DownloadManageActivityTest extends TestSupport.AppStoreCase {

    /**
     * Queues one download of an apk served under TestSupport.base and returns the id
     * DownloadHelper gives it; getDownloadStatus takes that id later, and the first DownloadEntity
     * argument is left empty.
     */
    private long download(String title, String file, String packageName) {
        return DownloadHelper.getInstance(app).startDownload(new DownloadEntity("", title,
                TestSupport.base + "/files/apk/" + file, packageName));
    }

    /** L8: finished packages are listed, an installed one is deleted at once; edit mode deletes rows. */
    @Test
    public void listsDeletesInstalledAndEditDeletes() {
        AppUpdateListController controller = AppUpdateListController.getInstance();
        List<String> lists = new ArrayList<String>();
        controller.addAppListListener((apps, state) -> lists.add(state));
        // Holds the test until the listener has received a state, before any package is installed
        // or init is called.
        await(() -> !lists.isEmpty());
        install("com.example.notepad", "记事本", 1);
        controller.init(app);
        await(() -> controller.containsApp("com.example.notepad"));

        support.startService(DownloadService.class);
        long installed = download("记事本", "notepad-1.0.apk", "com.example.notepad");
        long other = download("口算练习", "mathdrill-2.0.apk", "com.example.mathdrill");
        // Both ids must read status 200 before the screen opens, so the list is checked against
        // finished downloads only.
        await(() -> DownloadHelper.getInstance(app).getDownloadStatus(app, installed) == 200
                && DownloadHelper.getInstance(app).getDownloadStatus(app, other) == 200);

        DownloadManageActivity activity = Robolectric.buildActivity(DownloadManageActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.activity_manage_listview);
        await(() -> findText(list, "口算练习") != null);
        assertNull(findText(list, "记事本"));
        // -1 for the installed package's id is the same reading expected after the edit-mode
        // delete, so the screen has removed that download, not only left its row out.
        assertEquals(-1, DownloadHelper.getInstance(app).getDownloadStatus(app, installed));

        // A click on activity_manage_empty_text is what brings up the edit bar here.
        activity.findViewById(R.id.activity_manage_empty_text).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_manage_edit_bar).getVisibility());
        // The row is the text view's grandparent, the view the ListView can give a position for;
        // performItemClick on it selects the row for the delete below.
        View row = (View) findText(list, "口算练习").getParent().getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        activity.findViewById(R.id.activity_manage_delete_text).performClick();
        await(() -> findText(list, "口算练习") == null);
        assertEquals(-1, DownloadHelper.getInstance(app).getDownloadStatus(app, other));
    }
}
