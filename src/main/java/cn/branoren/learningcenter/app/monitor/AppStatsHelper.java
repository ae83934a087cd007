/*
 * Keeps one process-wide list of PackageChangeListener objects and fans each install or removal
 * out to it. Callers register and unregister; addInform and removeInform then call onPackageAdded
 * or onPackageRemoved on each listener in turn, on the calling thread.
 */
package cn.branoren.learningcenter.app.monitor;

import cn.branoren.learningcenter.listener.PackageChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the install and uninstall events LocalAppActionInformer detects to every registered
 * listener.
 */
public class AppStatsHelper {
    private static volatile AppStatsHelper instance = null;
    /**
     * CopyOnWriteArrayList lets a listener unregister itself inside a callback while addInform or
     * removeInform is still looping, because each loop walks the snapshot taken when it began.
     */
    private List listeners = new CopyOnWriteArrayList();

    private AppStatsHelper() {
    }

    public static AppStatsHelper getInstance() {
        if (instance == null) {
            synchronized (AppStatsHelper.class) {
                if (instance == null) {
                    instance = new AppStatsHelper();
                }
            }
        }
        return instance;
    }

    public void registerListener(PackageChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(PackageChangeListener listener) {
        listeners.remove(listener);
    }

    public void addInform(String packageName) {
        for (Object listener : listeners) {
            ((PackageChangeListener) listener).onPackageAdded(packageName);
        }
    }

    public void removeInform(String packageName) {
        for (Object listener : listeners) {
            ((PackageChangeListener) listener).onPackageRemoved(packageName);
        }
    }
}
