package cn.branoren.learningcenter.download.applicationstatus;

/**
 * Callback DownloadStatusHub fires after each change it records; implementers then re-query the
 * hub.
 */
public interface StatusListener {
    void onStatusChanged();
}
