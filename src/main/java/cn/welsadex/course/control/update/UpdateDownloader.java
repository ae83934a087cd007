/*
 * Fetches an update package with HttpURLConnection on a background thread and writes it as
 * update-<versionCode>.apk in the cache folder. It then posts back to the main thread to close any
 * dialog and start installation. The singleton holds only the application context. A failed
 * download and a failed install lead to the same toast.
 */
package cn.welsadex.course.control.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.PathUtils;
import cn.welsadex.course.utils.ToastUtils;
import cn.branoren.learningcenter.util.AppInstallUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a new version's package into the cache folder, then opens the system installer on it.
 * A forced update keeps a progress dialog up that cannot be dismissed while it downloads; an
 * optional one downloads in the background.
 */
public class UpdateDownloader {
    private static final String TAG = UpdateDownloader.class.getSimpleName();
    private static UpdateDownloader instance;
    private final Context appContext;
    /**
     * Bound to the main looper, so the work posted from the download thread runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UpdateDownloader(Context context) {
        // Keeping the application context means the static instance holds no activity.
        this.appContext = context.getApplicationContext();
    }

    public static synchronized UpdateDownloader getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateDownloader(context);
        }
        return instance;
    }

    public void download(Context context, final String url, int versionCode, boolean force) {
        // For versionCode 42 the file is update-42.apk; FileOutputStream truncates, so downloading
        // the same version again overwrites it.
        final File target = new File(PathUtils.getCacheDirPath(appContext), "update-" + versionCode + ".apk");
        // Indeterminate and not cancelable (the last two arguments are true and false); it uses
        // the caller's context because a dialog needs an activity window.
        final ProgressDialog progress = force ? ProgressDialog.show(context, null,
                context.getString(R.string.update_downloading), true, false) : null;
        if (!force) {
            ToastUtils.showToast(context, R.string.update_downloading);
        }
        new Thread(TAG) {
            @Override
            public void run() {
                // Network and file work run here, off the main thread, where Android forbids
                // network access.
                final boolean saved = save(url, target);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // progress is null for optional updates, which showed a toast instead.
                        if (progress != null) {
                            progress.dismiss();
                        }
                        // Short-circuit: installApk is tried only after a successful save, and
                        // either failure shows the same toast.
                        if (!saved || !AppInstallUtil.installApk(appContext, target.getPath())) {
                            // The application context stays valid even if the calling activity has
                            // finished during the download.
                            ToastUtils.showToast(appContext, R.string.update_download_failed);
                        }
                    }
                });
            }
        }.start();
    }

    private static boolean save(String url, File target) {
        HttpURLConnection connection = null;
        try {
            // Creates the cache folder if it is missing; if the folder still cannot be made,
            // FileOutputStream throws an IOException below.
            target.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any final status other than 200 counts as failure, and nothing is written to the
            // file.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.error(TAG, "download failed: HTTP " + connection.getResponseCode() + " " + url);
                return false;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns -1; n can be smaller than the buffer,
                // so only n bytes are written.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return true;
        } catch (IOException e) {
            Logger.error(TAG, "download failed: " + url, e);
            return false;
        } finally {
            // connection is null when the failure came before openConnection, for example a
            // malformed URL (MalformedURLException is an IOException).
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
