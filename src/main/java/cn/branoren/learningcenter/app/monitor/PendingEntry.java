package cn.branoren.learningcenter.app.monitor;

/**
 * timeLeft is in milliseconds; the entry is dropped at zero or below. versionCode is the version
 * installed when the entry was queued, -1 for none.
 */
class PendingEntry {
    public String packageName = null;
    public int timeLeft = 0;
    public long versionCode = -1;

    public PendingEntry(String packageName, int timeLeft, long versionCode) {
        this.packageName = packageName;
        this.timeLeft = timeLeft;
        this.versionCode = versionCode;
    }
}
