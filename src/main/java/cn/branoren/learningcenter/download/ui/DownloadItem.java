/*
 * Plain holder for one download row's values, built once per row through its constructor.
 */
package cn.branoren.learningcenter.download.ui;

/**
 * One row of the download manager, read from the download provider.
 */
class DownloadItem {
    /**
     * The fields are package-private and not final, so classes in this package read and change
     * them directly.
     */
    long id;
    String title;
    long totalBytes;
    long currentBytes;
    int status;
    String iconUrl;
    String speed;
    String packageName;

    DownloadItem(long id, String title, long totalBytes, long currentBytes, int status,
            String iconUrl, String speed, String packageName) {
        this.id = id;
        this.title = title;
        this.totalBytes = totalBytes;
        this.currentBytes = currentBytes;
        this.status = status;
        this.iconUrl = iconUrl;
        this.speed = speed;
        this.packageName = packageName;
    }
}
