/*
 * Static helpers that turn raw progress and status codes from DownloadStatusInfo into a percentage
 * and a localized label.
 */
package cn.branoren.learningcenter.download.util;

import android.content.Context;

import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.download.core.DownloadConstants;

public class DownloadFormatter {
    /**
     * Integer percent, truncated toward zero; a total of -1 yields 0. Example: 500 of 2000 bytes
     * gives 50000 / 2000 = 25.
     */
    public static int getPercent(long totalBytes, long currentBytes) {
        if (totalBytes == -1) {
            return 0;
        }
        return (int) ((currentBytes * 100) / totalBytes);
    }

    /**
     * Branches are tried in order and the first match wins. Status 189 reads as starting before
     * any range check, and an error code reads as canceled even if a later check would also match
     * it.
     */
    public static String getStatusText(Context context, int status) {
        String stringId;
        if (status == 189) {
            stringId = context.getResources().getString(R.string.download_starting);
        } else if (DownloadConstants.isStatusClientError(status) || DownloadConstants.isStatusServerError(status)) {
            stringId = context.getResources().getString(R.string.download_canceled);
        } else if (DownloadConstants.isStatusSuccess(status)) {
            stringId = context.getResources().getString(R.string.download_complete);
        } else if (status == 190 || status == 192) {
            stringId = context.getResources().getString(R.string.download_running);
        } else if (DownloadConstants.isFailed(status)) {
            stringId = context.getResources().getString(R.string.download_pause);
        } else {
            stringId = context.getResources().getString(R.string.download_queue);
        }
        return stringId;
    }
}
