package cn.branoren.learningcenter.download.ui;

/**
 * What a download button hands to DownloadHelper.startDownload: the package file's URL, the title
 * and icon shown in the download list, and the package name.
 */
public class DownloadEntity {
    private String iconUrl;
    private String title;
    private String url;
    private String packageName;

    public DownloadEntity(String iconUrl, String title, String url, String packageName) {
        this.iconUrl = iconUrl;
        this.title = title;
        this.url = url;
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * The package file is saved as the package name plus ".apk".
     */
    public String getFileName() {
        return packageName + ".apk";
    }
}
