package cn.branoren.learningcenter.listener;

/**
 * Told by AppStatsHelper when a package was installed or removed.
 */
public interface PackageChangeListener {
    void onPackageAdded(String packageName);

    void onPackageRemoved(String packageName);
}
