package cn.branoren.learningcenter;

import cn.branoren.learningcenter.app.monitor.AppStatsHelper;
import cn.branoren.learningcenter.app.monitor.AppUpdateListController;
import cn.branoren.learningcenter.app.monitor.LocalAppActionInformer;
import cn.branoren.learningcenter.database.AppCacheDatabaseHelper;
import cn.branoren.learningcenter.database.DatabaseManager;
import cn.branoren.learningcenter.database.DownloadDatabaseHelper;
import cn.branoren.learningcenter.download.applicationstatus.DownloadStatusHub;
import cn.branoren.learningcenter.download.util.DownloadHelper;
import cn.branoren.learningcenter.download.util.SpeedCalculator;
import cn.welsadex.course.MainApplication;
import cn.welsadex.course.control.api.config.ServerConfig;
import de.greenrobot.event.EventBus;
import server.StandInServer;

import java.lang.reflect.Field;

/**
 * The app, started against a fresh stand-in server. Robolectric keeps static fields between
 * tests, so the app store's singletons are dropped first and the app builds them anew (the
 * informer's queues are only emptied: a checker thread of an earlier test may still read them).
 */
public class AppStoreTestApp extends MainApplication {
    public static int port;

    @Override
    public void onCreate() {
        try {
            port = StandInServer.start(0);
            clear(AppUpdateListController.class, "instance");
            clear(LocalAppActionInformer.class, "instance");
            clear(AppStatsHelper.class, "instance");
            clear(DatabaseManager.class, "instance");
            clear(AppCacheDatabaseHelper.class, "instance");
            clear(DownloadDatabaseHelper.class, "instance");
            clear(DownloadStatusHub.class, "instance");
            clear(DownloadHelper.class, "instance");
            clear(SpeedCalculator.class, "instance");
            clear(EventBus.class, "defaultInstance");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        for (String queue : new String[] { "addQueue", "deleteQueue" }) {
            try {
                Field field = LocalAppActionInformer.class.getDeclaredField(queue);
                field.setAccessible(true);
                if (field.get(null) != null) {
                    ((java.util.List) field.get(null)).clear();
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        ServerConfig.getInstance().setServer(this, "http://127.0.0.1:" + port);
        super.onCreate();
    }

    private static void clear(Class<?> type, String... names) throws Exception {
        for (String name : names) {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
