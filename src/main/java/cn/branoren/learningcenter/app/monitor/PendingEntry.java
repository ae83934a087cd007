package cn.branoren.learningcenter.app.monitor;

/**
 * timeLeft is in milliseconds; the entry is dropped at zero or below.
 */
class PendingEntry {
    public String packageName = null;
    public int timeLeft = 0;

    public PendingEntry(String packageName, int timeLeft) {
        this.packageName = packageName;
        this.timeLeft = timeLeft;
    }
}
