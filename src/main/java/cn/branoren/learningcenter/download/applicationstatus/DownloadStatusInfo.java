/*
 * Mutable progress record for one download, stored under its uri in the status map.
 */
package cn.branoren.learningcenter.download.applicationstatus;

public class DownloadStatusInfo {
    public long currentBytes;
    public long id;
    public int status;
    public long totalBytes;

    /**
     * The -1 and -2 placeholders are overwritten by StatusUpdateThread in the same pass that
     * creates the record.
     */
    public DownloadStatusInfo() {
        this.status = -1;
        this.currentBytes = -1;
        this.totalBytes = -2;
    }

    @Override
    public String toString() {
        return "id :" + this.id + " mStatus :" + this.status + " mCurrentBytes:" + this.currentBytes + " mTotalBytes:" + this.totalBytes;
    }
}
