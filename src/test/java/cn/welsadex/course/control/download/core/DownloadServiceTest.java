/*
 * Runs both download stacks against a local HttpServer that serves a fixed payload of 300000
 * bytes: the lecture DownloadService with DownloadDao and DownloadManager, and the app-package
 * download core. The server records each request's Range header and answers a range with 206 and
 * Content-Range. It answers /missing with 404, and on a first request without a range it stalls
 * /stall half way until the gate latch opens. Tests read download rows through the content
 * provider with column(), and collect the completion and error events posted on the default
 * EventBus.
 */
package cn.welsadex.course.control.download.core;

import static cn.welsadex.course.TestSupport.await;
import static cn.welsadex.course.TestSupport.network;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import cn.branoren.learningcenter.download.core.DownloadConstants;
import cn.branoren.learningcenter.download.core.DownloadManagerCore;
import cn.welsadex.course.control.download.DownloadManager;
import cn.welsadex.course.control.download.DownloadTaskCache;
import cn.welsadex.course.control.download.config.DownloadConfig;
import cn.welsadex.course.control.download.storage.DownloadPathResolver;
import cn.welsadex.course.control.download.task.DownloadInfo;
import cn.welsadex.course.control.download.task.event.DownloadCompleteEvent;
import cn.welsadex.course.control.download.task.event.DownloadErrorEvent;
import cn.welsadex.course.control.download.util.DownloadProgress;
import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadServiceTest {

    /**
     * Every byte is i*31 cut to a byte, so a shifted or repeated chunk breaks the comparison;
     * index 10, for example, holds 310 cut to 54.
     */
    private static final byte[] DATA = new byte[300000];
    /**
     * Bytes sent before /stall blocks; tests wait for the temp file to reach this size before
     * pausing or cancelling.
     */
    private static final int HALF = 100000;

    static {
        for (int i = 0; i < DATA.length; i++) {
            DATA[i] = (byte) (i * 31);
        }
    }

    /**
     * Range header of each request in arrival order, empty when absent; copy-on-write lists
     * because server threads and event delivery add to them while the test thread reads.
     */
    private final List<String> ranges = new CopyOnWriteArrayList<String>();
    /**
     * One count per test: once it reaches zero, later /stall requests no longer block.
     */
    private final CountDownLatch gate = new CountDownLatch(1);
    private final List<Object> events = new CopyOnWriteArrayList<Object>();
    private HttpServer server;
    private String base;
    private Application app;
    private ServiceController<?> service;

    /** Serves DATA with Range support; /stall stops half way on its first request. */
    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Recorded before the /missing check, so requests answered with 404 count in ranges
            // too.
            ranges.add(range == null ? "" : range);
            if (exchange.getRequestURI().getPath().equals("/missing")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // Drops the six characters of bytes= and the trailing dash, so bytes=150000- gives
            // 150000; only open-ended ranges of that form parse.
            int from = range == null ? 0 : Integer.parseInt(range.substring(6, range.length() - 1));
            if (range != null) {
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (DATA.length - 1) + "/" + DATA.length);
            }
            // Sends the full body as 200, or the remainder as 206: from 150000 it sends 150000
            // bytes with Content-Range bytes 150000-299999/300000.
            exchange.sendResponseHeaders(range == null ? 200 : 206, DATA.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                int start = from;
                // Only a /stall request without a range stalls; a resumed request carries Range
                // and streams straight through.
                if (exchange.getRequestURI().getPath().equals("/stall") && range == null) {
                    out.write(DATA, 0, HALF);
                    out.flush();
                    // Blocks up to 10 seconds so the test can pause or cancel while half the data
                    // is written; the later write fails once the client has gone, and that failure
                    // is ignored below.
                    gate.await(10, TimeUnit.SECONDS);
                    start = HALF;
                }
                out.write(DATA, start, DATA.length - start);
            } catch (IOException | InterruptedException ignored) {
                // the client went away
            }
        });
        // A cached pool lets a blocked handler wait without holding up the next request, such as
        // the resume.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Registers this test through its onEvent methods, which receive the completion and error
        // events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Releases any handler still blocked on the gate before the server stops.
        gate.countDown();
        EventBus.getDefault().unregister(this);
        if (service != null) {
            service.destroy();
        }
        server.stop(0);
    }

    public void onEvent(DownloadCompleteEvent event) {
        events.add(event);
    }

    public void onEvent(DownloadErrorEvent event) {
        events.add(event);
    }

    /** M5: a lecture download writes its file, can be paused and resumed with Range, and ends as success. */
    @Test
    public void lectureDownloadPausesResumesWithRangeAndFinishes() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        service = Robolectric.buildService(DownloadService.class).create();
        File dir = new File(app.getFilesDir(), "lectures");
        DownloadManager manager = DownloadManager.getInstance(app);
        long id = manager.addTask(base + "/stall", dir.getPath(), "lecture-1", "user", "1");

        // Partial data goes to a file named with the key followed by the fourth addTask argument,
        // plus the temp suffix, until the download finishes.
        File temp = new File(dir, "lecture-1user" + DownloadConfig.tempFileSuffix);
        await(15000, () -> temp.length() >= HALF);
        // The worker is taken before pausing because the workers map empties once it stops.
        DownloadService.Worker worker = DownloadService.workers.get(id);
        manager.pause(id);
        await(15000, () -> worker.stopped);
        // The stalled handler is released only after the worker has stopped, so the first request
        // cannot complete the file.
        gate.countDown();
        // 193 counts as paused in statusRules, and the stored byte count must equal the temp
        // file's length, which is the offset the resume asks for.
        await(15000, () -> status(id) == 193 && DownloadService.workers.isEmpty() && bytes(id) == temp.length());
        // No path resolves for the key while the download is unfinished.
        assertNull(DownloadPathResolver.resolve(app, "lecture-1"));
        long offset = temp.length();

        manager.resume(id);
        await(15000, () -> status(id) == 200);
        File file = new File(dir, "lecture-1user");
        assertArrayEquals(DATA, Files.readAllBytes(file.toPath()));
        assertFalse(temp.exists());
        // The second request resumes from the saved offset; with 100000 bytes on disk it would be
        // bytes=100000-.
        assertEquals("bytes=" + offset + "-", ranges.get(1));
        assertEquals(file.getPath(), DownloadPathResolver.resolve(app, "lecture-1"));

        // The task cache is polled until both its status and its state read 200, since it is
        // checked apart from the row.
        await(15000, () -> {
            DownloadInfo task = DownloadTaskCache.getInstance().getTask("lecture-1");
            return task != null && task.status == 200 && task.state == 200;
        });
        DownloadInfo task = DownloadTaskCache.getInstance().getTask("lecture-1");
        assertEquals(1F, DownloadProgress.calculate(task.downloadedBytes, task.totalBytes), 0F);
        assertTrue(events.stream().anyMatch(e -> e instanceof DownloadCompleteEvent));

        // Removing the task deletes the finished file and its resolved path.
        manager.remove(id);
        assertFalse(file.exists());
        assertNull(DownloadPathResolver.resolve(app, "lecture-1"));
    }

    /** L4/L9: an app package reaches the download list and the completed broadcast and notification. */
    @Test
    public void appPackageDownloadSendsCompletedBroadcast() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        // The app-package stack has its own DownloadService, started here in place of the lecture
        // one.
        service = Robolectric.buildService(cn.branoren.learningcenter.download.core.DownloadService.class).create();
        DownloadManagerCore core = new DownloadManagerCore(app.getContentResolver(), app.getPackageName());
        cn.branoren.learningcenter.download.core.DownloadRequest request =
                new cn.branoren.learningcenter.download.core.DownloadRequest(Uri.parse(base + "/app.apk"));
        request.setDestinationDir(Environment.DIRECTORY_DOWNLOADS, "/");
        request.setFileName("com.example.apk");
        request.setTitle("Example");
        request.setDescription("com.example");
        request.setAllowedNetworkTypes(2);
        long id = core.enqueue(request);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Completion is status 200 together with exactly one notification posted.
        await(15000, () -> status(id) == 200 && shadowOf(notifications).size() == 1);
        // Finds the completed broadcast among those sent from the application; its ID extra must
        // carry the enqueued id.
        Intent completed = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "cn.branoren.learningcenter.download.completed".equals(i.getAction()))
                .findFirst().orElse(null);
        assertNotNull(completed);
        assertEquals(id, completed.getLongExtra("ID", -1));
        assertTrue(DownloadConstants.isCompleted(status(id)));
        // Reads only rows visible in the downloads list and not marked deleted; the saved file
        // must match DATA byte for byte.
        try (Cursor cursor = app.getContentResolver().query(DownloadConstants.CONTENT_URI,
                new String[] { "_data", "description" }, "is_visible_in_downloads_ui != '0' AND deleted != '1'", null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("com.example", cursor.getString(1));
            assertArrayEquals(DATA, Files.readAllBytes(new File(cursor.getString(0)).toPath()));
        }
    }

    /** A Wi-Fi-only lecture waits on mobile data (196, error event) until mobile data is allowed; clear cache deletes it. */
    @Test
    public void wifiOnlyDownloadWaitsOnMobileUntilAllowed() {
        network(ConnectivityManager.TYPE_MOBILE);
        service = Robolectric.buildService(DownloadService.class).create();
        DownloadDao dao = new DownloadDao(app.getContentResolver());
        long id = dao.enqueue(lecture("/file", "lecture-2", 2));
        // On mobile data this request settles at 196, and an error event must name its id.
        await(15000, () -> status(id) == 196);
        await(15000, () -> events.stream().anyMatch(e -> e instanceof DownloadErrorEvent
                && ((DownloadErrorEvent) e).getTask().id == id));

        // After prepareTask and resume, the same download finishes on the unchanged mobile
        // network.
        DownloadService2.getInstance().prepareTask(id);
        dao.resume(id);
        await(15000, () -> status(id) == 200);

        // T2: clearing the cache removes the downloads of a type with their files
        File file = new File(DownloadPathResolver.resolve(app, "lecture-2"));
        assertTrue(file.exists());
        // Type 7 matches setDownloadType in lecture(), and -1 is column()'s result for a missing
        // row, so the row is gone as well as the file.
        DownloadManager.getInstance(app).deleteByType(app, 7);
        assertEquals(-1, status(id));
        assertFalse(file.exists());
    }

    /** An HTTP error ends as that status; restart retries; cancel drops the row and its files. */
    @Test
    public void httpErrorRestartAndCancel() {
        network(ConnectivityManager.TYPE_WIFI);
        service = Robolectric.buildService(DownloadService.class).create();
        DownloadDao dao = new DownloadDao(app.getContentResolver());
        long id = dao.enqueue(lecture("/missing", "lecture-3", -1));
        await(15000, () -> status(id) == 404);
        assertTrue(DownloadState.isError(404) && DownloadState.isStatusCompleted(404));
        dao.restart(id);
        // ranges reaching 2 shows that restart made a new request and did not keep the stored 404.
        await(15000, () -> ranges.size() == 2 && status(id) == 404);

        long other = dao.enqueue(lecture("/stall", "lecture-4", -1));
        // lecture() names the file with the key plus u, so the partial file is lecture-4u with the
        // temp suffix in the files dir.
        File temp = new File(app.getFilesDir(), "lecture-4u" + DownloadConfig.tempFileSuffix);
        await(15000, () -> temp.length() >= HALF);
        DownloadService.Worker worker = DownloadService.workers.get(other);
        dao.cancel(other);
        await(15000, () -> worker.stopped);
        gate.countDown();
        // Cancel removes the row, read as -1, and deletes the partial file.
        await(15000, () -> status(other) == -1 && !temp.exists());
    }

    @Test
    public void statusRules() {
        assertTrue(DownloadState.isPending(189) && DownloadState.isPending(190) && DownloadState.isRunning(192));
        assertTrue(DownloadState.isPaused(193) && DownloadState.isPaused(196) && !DownloadState.isPaused(192));
        assertTrue(DownloadState.isCompleted(200) && !DownloadState.isCompleted(404));
        // app-store names: active/completed = success, success/error = 4xx/5xx, failed = paused
        assertTrue(DownloadConstants.isActive(200) && DownloadConstants.isFinalStatus(500));
        assertTrue(DownloadConstants.isSuccess(404) && DownloadConstants.isError(503) && !DownloadConstants.isError(404));
        assertTrue(DownloadConstants.isFailed(195) && !DownloadConstants.isFailed(190));
        // An unknown total of -1 gives 0, 25 of 100 gives 0.25, and 120 of 100 is capped at 1.
        assertEquals(0F, DownloadProgress.calculate(10, -1), 0F);
        assertEquals(0.25F, DownloadProgress.calculate(25, 100), 0F);
        assertEquals(1F, DownloadProgress.calculate(120, 100), 0F);
    }

    /**
     * Builds a lecture request saved under the files dir as the key plus u, with cookie u and
     * download type 7, the type deleteByType clears.
     */
    private DownloadRequest lecture(String path, String key, int networks) {
        DownloadRequest request = new DownloadRequest();
        request.setUrl(base + path);
        request.setDestination(app.getFilesDir().getPath(), key + "u");
        request.setKey(key);
        request.setCookie("u");
        request.setAllowedNetworkTypes(networks);
        request.setDownloadType("7");
        return request;
    }

    private int status(long id) {
        return (int) column(id, "status");
    }

    private long bytes(long id) {
        return column(id, "current_bytes");
    }

    /**
     * Reads one column of one download row as a long, returning -1 when the row does not exist.
     */
    private long column(long id, String column) {
        try (Cursor cursor = app.getContentResolver().query(ContentUris.withAppendedId(DownloadState.CONTENT_URI, id),
                new String[] { column }, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }
}
