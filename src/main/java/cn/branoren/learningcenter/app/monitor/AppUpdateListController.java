/*
 * Keeps two shared lists for the app screens: appList, the installed apps known from the cache or
 * built from package info, and updateList, the entries whose remote version code is higher than
 * the installed one. init creates the lists, registers for package changes and calls
 * loadInstalledApps. That method fills appList and sends the installed packages to
 * AppLoader.checkAppUpdates tagged "init", whose result comes back in onSuccess or onFailure.
 * Package added and removed events then patch both lists in place. Changes reach registered
 * listeners as the live lists, and update changes are also posted on the EventBus.
 */
package cn.branoren.learningcenter.app.monitor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.util.PackageUtils;
import cn.branoren.learningcenter.database.AppCacheDatabaseHelper;
import cn.branoren.learningcenter.domain.entity.app.AppEntity;
import cn.branoren.learningcenter.listener.AppListListener;
import cn.branoren.learningcenter.listener.AppUpdateListener;
import cn.branoren.learningcenter.listener.PackageChangeListener;
import cn.branoren.learningcenter.callback.load.app.AppUpdateCallback;
import cn.branoren.learningcenter.loader.AppLoader;
import cn.branoren.learningcenter.util.PackageFilter;
import cn.welsadex.course.control.event.IndexHolder;

import de.greenrobot.event.EventBus;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AppUpdateListController implements PackageChangeListener, AppUpdateCallback {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile AppUpdateListController instance = null;
    /**
     * Set once appList is backed by cache data or a remote merge; until then
     * notifyAppListListeners does nothing and new app listeners get no immediate callback.
     */
    private boolean loaded = false;
    private Context context = null;
    private AppCacheDatabaseHelper appStore = null;
    /**
     * Null until init; holds remote entries whose version code is above the installed one, at most
     * one per package name.
     */
    private List updateList = null;
    private List updateListeners = null;
    /**
     * Null until init; mergeAppList replaces this reference, so a list handed to a listener
     * earlier is no longer the one being changed. notifyAppListListeners sorts it in place.
     */
    private List appList = null;
    private List appListListeners = null;

    /**
     * Only fetches the cache helper; the lists stay null until init.
     */
    private AppUpdateListController() {
        appStore = AppCacheDatabaseHelper.getInstance();
    }

    public static AppUpdateListController getInstance() {
        if (instance == null) {
            synchronized (AppUpdateListController.class) {
                if (instance == null)
                    instance = new AppUpdateListController();
            }
        }

        return instance;
    }

    /**
     * A null context does nothing. The lists are cleared rather than reallocated, and the cleared
     * appList lets loadInstalledApps pass its guard, so calling init again reloads.
     */
    public void init(Context context) {
        if (context != null) {
            if (updateList != null)
                updateList.clear();
            else
                updateList = new LinkedList();

            if (appList != null)
                appList.clear();
            else
                appList = new LinkedList();

            this.context = context;

            AppStatsHelper.getInstance().registerListener(this);
            loadInstalledApps();
        }
    }

    public void addAppListListener(AppListListener l) {
        if (l != null) {
            if (appListListeners == null)
                appListListeners = new LinkedList();

            appListListeners.add(l);

            // A listener added before the first load gets no call now; it hears the list on the
            // next notifyAppListListeners after loaded is set.
            if (loaded)
                l.onAppListChanged(appList, appList != null ? "fine" : "waitting");
        }
    }

    public void addUpdateListener(AppUpdateListener l) {
        if (l != null) {
            if (updateListeners == null)
                updateListeners = new LinkedList();

            updateListeners.add(l);
            // Unlike app listeners, update listeners are always called back at once, with
            // "waitting" if init has not created the list yet.
            l.onUpdateListChanged(updateList, updateList != null ? "fine" : "waitting");
        }
    }

    @Override
    public void onFailure(VolleyError error, Object data) {
        // Only the init check matters: with an empty cache, merging an empty list marks the
        // controller loaded with an empty appList, so later notifications go out. No listener is
        // notified at this point.
        if (data != null && "init".equals(data)) {
            if (appStore.count() == 0)
                mergeAppList(new LinkedList());
        }
    }

    @Override
    public void onPackageRemoved(String packageName) {
        Logger.debug("AppUpdateListController", " onDeleteApp package Name is " + packageName);

        // Each list is scanned for the first entry with this package name, and a list notifies its
        // own listeners only if something was removed from it.
        if (packageName != null) {
            if (appList != null) {
                int pos = 0;

                for (; pos < appList.size(); pos++) {
                    AppEntity appEntity = (AppEntity) appList.get(pos);
                    if (packageName.equals(appEntity.getPackageName()) == true)
                        break;
                }

                // pos equals size when no entry matched.
                if (pos < appList.size()) {
                    appList.remove(pos);
                    notifyAppListListeners();
                }
            }

            if (updateList != null) {
                int pos = 0;

                for (; pos < updateList.size(); pos++) {
                    AppEntity appEntity = (AppEntity) updateList.get(pos);
                    if (packageName.equals(appEntity.getPackageName()) == true)
                        break;
                }

                if (pos < updateList.size()) {
                    updateList.remove(pos);
                    notifyUpdateListeners();
                }
            }
        }
    }

    @Override
    public void onPackageAdded(String packageName) {
        Logger.debug("AppUpdateListController", " onAddApp package Name is " + packageName);

        // Excluded packages are ignored. An already listed package was updated: it is dropped
        // and listed again with its new version. Needs init first, since appList and context are
        // used without null checks.
        if (packageName != null && !PackageFilter.isExcluded(packageName)) {
            for( Iterator it = appList.iterator(); it.hasNext(); ) {
                AppEntity appEntity = (AppEntity) it.next();
                if (appEntity.getPackageName() != null && appEntity.getPackageName().equals(packageName) == true) {
                    onPackageRemoved(packageName);
                    break;
                }
            }

            // Also reached after a matching entry was removed above, so the new version and label
            // are read fresh from the system.
            PackageManager packageManager = context.getPackageManager();
            List  packageInfos = null;

            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                if (packageInfo != null) {
                    // Only packages found in the cache join the list right away. Every package
                    // still goes to the update check, and onSuccess adds uncached ones as new.
                    // The label becomes the description that AppComparator sorts on.
                    AppEntity appEntity = appStore.queryByPackageName(packageInfo.packageName);
                    if (appEntity != null) {
                        appEntity.setVersionCode((long) packageInfo.versionCode);
                        appEntity.setDescription(packageManager.getApplicationLabel(packageInfo.applicationInfo).toString());
                        appList.add(appEntity);
                        notifyAppListListeners();
                    }

                    packageInfos = new LinkedList();
                    packageInfos.add(packageInfo);
                    // Null data makes onSuccess skip the merge step.
                    AppLoader.checkAppUpdates(packageInfos, this, null);
                }
            } catch (PackageManager.NameNotFoundException e) {
                // A package that is already gone by now is logged and neither listed nor checked.
                cn.welsadex.course.utils.Logger.error("AppUpdateListController", e.getMessage());
            }
        }
    }

    /**
     * Collects getName() of each update entry in list order, not the package name; empty before
     * init.
     */
    public ArrayList getUpdatePackageNames() {
        ArrayList updateNames = new ArrayList();

        if (updateList != null) {
            for (Iterator it = updateList.iterator(); it.hasNext(); ) {
                AppEntity appEntity = (AppEntity) it.next();
                updateNames.add(appEntity.getName());
            }
        }

        return updateNames;
    }

    /**
     * Exact, case-sensitive match on package name; false before init.
     */
    public boolean containsApp(String packageName) {
        if (appList != null) {
            for (Iterator it = appList.iterator(); it.hasNext(); ) {
                AppEntity appEntity = (AppEntity) it.next();
                if (appEntity.getPackageName().equals(packageName) == true)
                    return true;
            }
        }

        return false;
    }

    /**
     * Also the value posted on the EventBus after each update notification.
     */
    public int getUpdateCount() {
        return updateList == null ? 0 : updateList.size();
    }

    public boolean containsUpdate(String packageName) {
        if (updateList != null) {
            for (Iterator it = updateList.iterator(); it.hasNext(); ) {
                AppEntity appEntity = (AppEntity) it.next();
                if (appEntity.getPackageName().equals(packageName) == true)
                    return true;
            }
        }

        return false;
    }

    /**
     * LinkedList.remove drops only the first equal entry, so a listener added twice needs two
     * removals.
     */
    public void removeAppListListener(AppListListener l) {
        if (l != null && appListListeners != null)
            appListListeners.remove(l);
    }

    public void removeUpdateListener(AppUpdateListener l) {
        if (l != null && updateListeners != null)
            updateListeners.remove(l);
    }

    /**
     * Receives the remote entries from AppLoader.checkAppUpdates. Sizes are recorded first so that
     * listeners hear when a list's size changed; app listeners also hear after an "init" merge. With "init" data the local list is first
     * rebuilt from the remote entries, so each one then matches a local entry.
     */
    @Override
    public void onSuccess(List updates, Object data) {
        if (updates != null) {
            cn.welsadex.course.utils.Logger.debug("AppUpdateListController", updates.toString());
            int updateSize = updateList.size();
            int appSize = appList.size();

            if (data != null && "init".equals(data)) {
                mergeAppList(updates);
            }

            PackageManager packageManager = context.getPackageManager();

            for (Iterator it = updates.iterator(); it.hasNext(); ) {
                AppEntity remoteApp = (AppEntity) it.next();
                boolean isNew = true;

                for( Iterator it2 = appList.iterator(); it2.hasNext(); ) {
                    AppEntity localApp = (AppEntity) it2.next();

                    // Matching is by package name. After an init merge every remote entry has a
                    // local match, so the new-app branch below runs only for calls without the
                    // init tag, such as the one from onPackageAdded. A merged entry absent from
                    // the old list carries the remote code, compares equal, and is not listed as
                    // an update on that pass.
                    if (remoteApp.getPackageName().equals(localApp.getPackageName()) == true) {
                        // Example: installed 12 and remote 15 makes the remote entry an update;
                        // remote 12 or lower does not.
                        if (remoteApp.getVersionCode() > localApp.getVersionCode()) {
                            boolean exist = false;

                            for (Iterator it3 = updateList.iterator(); it3.hasNext();) {
                                AppEntity app3 = (AppEntity) it3.next();
                                if (remoteApp.getPackageName().equals(app3.getPackageName()) == true) {
                                    exist = true;
                                    break;
                                }
                            }

                            // Skipped if the package is already listed, so repeated checks never
                            // duplicate it.
                            if (exist == false)
                                updateList.add(remoteApp);
                        }

                        isNew = false;
                        break;
                    }
                }

                // A package unknown locally joins appList and is stored in the cache, then its
                // remote code is compared with the version actually installed.
                if (isNew == true) {
                    appList.add(remoteApp);
                    appStore.insert(remoteApp);

                    try {
                        PackageInfo packageInfo  = packageManager.getPackageInfo(remoteApp.getPackageName(), PackageManager.GET_META_DATA);

                        if (packageInfo != null) {
                            long remoteCode = remoteApp.getVersionCode();
                            long packageCode = packageInfo.versionCode;

                            if (remoteCode > packageCode) {
                                boolean exist = false;

                                for (Iterator it3 = updateList.iterator(); it3.hasNext();) {
                                    AppEntity app3 = (AppEntity) it3.next();
                                    if (remoteApp.getPackageName().equals(app3.getPackageName()) == true) {
                                        exist = true;
                                        break;
                                    }
                                }

                                if (exist == false)
                                    updateList.add(remoteApp);
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // A package not installed on this device still stays in appList and the
                        // cache; only the update check is skipped.
                        cn.welsadex.course.utils.Logger.error("AppUpdateListController", e.getMessage());
                    }
                }
            }

            // Listeners are notified on a size change; app listeners also after an "init" merge.
            if (updateSize != updateList.size())
                notifyUpdateListeners();

            if (appSize != appList.size() || (data != null && "init".equals(data)))
                notifyAppListListeners();
        }
    }

    public void loadInstalledApps() {
        // Reloads only when not loaded or the list is empty, so a second call after a successful
        // load does nothing.
        if (context != null && (loaded == false || appList == null || appList.size() == 0)) {
            // reset sets loaded to false before clearing, so app listeners are not told about the
            // clear; update listeners are.
            reset();

            List packageInfos = PackageUtils.getInstalledPackages(context, null, true);
            packageInfos = PackageFilter.filterExcluded(packageInfos);

            if (packageInfos != null) {
                cn.welsadex.course.utils.Logger.debug("AppUpdateListController", "package name: " + packageInfos.toString());

                // With a filled cache, only installed packages found in it are listed, with the
                // installed version code, and the rest wait for the init merge. With an empty
                // cache, bare entries are built from package info and loaded stays false, so the
                // notification below is silent until a merge sets it.
                if (appStore.count() != 0) {
                    loaded = true;

                    for (Iterator it = packageInfos.iterator(); it.hasNext(); ) {
                        PackageInfo info = (PackageInfo) it.next();
                        AppEntity appEntity = appStore.queryByPackageName(info.packageName);

                        if (appEntity != null) {
                            appEntity.setVersionCode((long) info.versionCode);
                            appList.add(appEntity);
                        }
                    }
                } else {
                    loaded = false;

                    for (Iterator it = packageInfos.iterator(); it.hasNext(); ) {
                        PackageInfo info = (PackageInfo) it.next();

                        AppEntity appEntity = new AppEntity();
                        appEntity.setPackageName(info.packageName);
                        appEntity.setVersionCode((long) info.versionCode);
                        appEntity.setVersionName(info.versionName);
                        appList.add(appEntity);
                    }
                }

                notifyAppListListeners();

                // The "init" tag drives the merge in onSuccess and the empty-cache case in
                // onFailure.
                AppLoader.checkAppUpdates(packageInfos, this, "init");
            }
        }
    }

    /**
     * Null input changes nothing. Otherwise the list is rebuilt from remote entries alone: locals
     * absent remotely are dropped, and a local match supplies the installed version code. Example:
     * local a:3, b:5 and remote a:4, c:1 give a:3, c:1. No description is copied.
     */
    private void mergeAppList(List remoteApps) {
        if (remoteApps != null) {
            loaded = true;

            if (appList == null) {
                // Before init the remote list itself is adopted, not a copy.
                appList = remoteApps;
            } else {
                List mergedList = new LinkedList();

                for (Iterator it = remoteApps.iterator(); it.hasNext(); ) {
                    AppEntity remoteApp = (AppEntity) it.next();
                    AppEntity app = new AppEntity();
                    app.setName(remoteApp.getName());
                    app.setPackageName(remoteApp.getPackageName());
                    app.setClassify(remoteApp.getClassify());
                    app.setVersionCode(remoteApp.getVersionCode());

                    // Keep the installed version code for apps already in the local list
                    for( Iterator it2 = appList.iterator(); it2.hasNext(); ) {
                        AppEntity localApp = (AppEntity) it2.next();

                        if (localApp.getPackageName().equals(remoteApp.getPackageName()) == true) {
                            app.setVersionCode(localApp.getVersionCode());
                            break;
                        }
                    }

                    mergedList.add(app);
                }

                appList = mergedList;
            }
        }
    }

    /**
     * Public, so other callers can force the next loadInstalledApps to reload, since it clears
     * loaded and empties appList.
     */
    public void reset() {
        loaded = false;

        if (updateList != null) {
            updateList.clear();
            notifyUpdateListeners();
        }

        if (appList != null) {
            appList.clear();
            notifyAppListListeners();
        }
    }

    /**
     * Listeners receive the live updateList, so they see later in-place changes; the EventBus post
     * happens even with no listener registered.
     */
    public void notifyUpdateListeners() {
        if (updateListeners != null) {
            for (Iterator it = updateListeners.iterator(); it.hasNext(); ) {
                ((AppUpdateListener) it.next()).onUpdateListChanged(updateList, updateList != null ? "fine" : "waitting");
            }
        }
        // MainActivity refreshes its update badge on this event.
        EventBus.getDefault().post(new IndexHolder(getUpdateCount()));
    }

    /**
     * Sorts appList in place with AppComparator before handing the live list to each listener.
     * Nothing happens, not even the sort, until loaded is set or while no app listener exists.
     */
    public void notifyAppListListeners() {
        if (loaded && appListListeners != null) {
            if (appList != null) {
                AppComparator c = new AppComparator();
                Collections.sort(appList, c);
            }

            for (Iterator it = appListListeners.iterator(); it.hasNext(); ) {
                ((AppListListener) it.next()).onAppListChanged(appList, appList != null ? "fine" : "waitting");
            }
        }
    }
}
