/*
 * Unbound background service that mirrors the download provider's rows into statusMap. onCreate
 * builds the row filter, creates the handler, registers a content observer and a package listener,
 * and then starts StatusUpdateThread. Observer changes call requestUpdate, and the thread keeps
 * re-querying until no request is pending, posting to the handler whenever something changed. The
 * service object itself is the lock that guards needsUpdate and updateThread.
 */
package cn.branoren.learningcenter.download.applicationstatus;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import cn.welsadex.course.utils.DurationUtils;
import cn.branoren.learningcenter.app.monitor.AppStatsHelper;
import cn.branoren.learningcenter.download.core.DownloadConstants;
import cn.branoren.learningcenter.listener.PackageChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadStatusManageService extends Service {
    Handler handler;
    /**
     * Column indexes follow the order of projection, so changing one requires changing the other.
     */
    int idColumn = 0;
    int currentBytesColumn = 3;
    /**
     * Starts true so that the first thread, started in onCreate, performs one query before it can
     * exit.
     */
    boolean needsUpdate = true;
    private PackageChangeListener packageListener = new PackageEventListener(this);
    String[] projection = new String[]{"_id", "status", "uri", "current_bytes", "total_bytes"};
    String selection;
    /**
     * Keyed by download uri. It is concurrent because the update thread writes it while the hub
     * reads it from other threads.
     */
    Map statusMap = new ConcurrentHashMap();
    StatusUpdateThread updateThread;
    int statusColumn = 1;
    int uriColumn = 2;
    int totalBytesColumn = 4;
    private DownloadObserver observer = new DownloadObserver(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The filter and the handler must exist before the thread starts, because the thread reads
        // selection and posts to handler.
        buildSelection();
        // Created in onCreate, so its messages run on the main thread.
        this.handler = new StatusHandler(this);
        // Passing true also reports changes to the per-download child uris.
        getContentResolver().registerContentObserver(DownloadConstants.CONTENT_URI, true, this.observer);
        AppStatsHelper.getInstance().registerListener(this.packageListener);
        startUpdateThread();
    }

    @Override
    public void onDestroy() {
        getContentResolver().unregisterContentObserver(this.observer);
        AppStatsHelper.getInstance().unregisterListener(this.packageListener);
        super.onDestroy();
    }

    private void buildSelection() {
        List<String> invisibleAndDeletedSelectionList = new ArrayList();
        invisibleAndDeletedSelectionList.add("is_visible_in_downloads_ui != '0'");
        invisibleAndDeletedSelectionList.add("deleted != '1'");
        this.selection = DurationUtils.join(" AND ", invisibleAndDeletedSelectionList);
    }

    private void startUpdateThread() {
        synchronized (this) {
            // Only one update thread may run; a second one would trip the thread's own check and
            // throw.
            if (this.updateThread == null) {
                this.updateThread = new StatusUpdateThread(this);
                this.updateThread.start();
            }
        }
    }

    /**
     * The flag is set under the same lock the thread checks before it exits. A request made during
     * a running query therefore causes one more pass instead of being lost.
     */
    final void requestUpdate() {
        synchronized (this) {
            this.needsUpdate = true;
            startUpdateThread();
        }
    }
}
