/*
 * Per-download speed estimator keyed by download id. A refresh pass is expected to call
 * takeSnapshot, then getSpeedText for each visible download, then clearStaleSamples. Ids reported
 * in between are crossed off the snapshot, and samples for the remaining ids are dropped.
 * snapshotKeys is null until takeSnapshot runs, so that call must come first.
 */
package cn.branoren.learningcenter.download.util;

import android.content.Context;

import cn.welsadex.course.utils.DurationUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SpeedCalculator {
    private static volatile SpeedCalculator instance;
    private final double scale = 1000000000.0;
    private Map samples;
    private Set snapshotKeys;

    private SpeedCalculator() {
        this.samples = new HashMap();
    }

    // Bytes per second; deltaT is in nanoseconds.
    private long computeSpeed(long deltaB, long deltaT) {
        // A zero interval returns 0 instead of dividing by zero.
        if (deltaT != 0) {
            return (long) (((double) deltaB) / (((double) deltaT) / this.scale));
        }
        return 0;
    }

    public static SpeedCalculator getInstance() {
        if (instance == null) {
            synchronized (SpeedCalculator.class) {
                if (instance == null) {
                    instance = new SpeedCalculator();
                }
            }
        }
        return instance;
    }

    /**
     * Speed is measured only for incomplete downloads in status 189, 190 or 192; any other
     * download shows zero and stays in the snapshot. The first call for an id stores a baseline
     * and shows zero. Example: 1,000,000 bytes earlier and 3,000,000 now, 2,000,000,000 ns apart,
     * gives 2,000,000 bytes over 2 s, or 1,000,000 bytes per second.
     */
    public String getSpeedText(Context context, long id, long currentBytes, long totalBytes, int status) {
        long speed = 0;
        if (((currentBytes >= 0 && currentBytes < totalBytes) || totalBytes == -1)
                && (status == 192 || status == 189 || status == 190)) {
            this.snapshotKeys.remove(Long.valueOf(id));
            long now = System.nanoTime();
            SpeedSample sample = (SpeedSample) this.samples.get(Long.valueOf(id));
            if (sample == null) {
                this.samples.put(Long.valueOf(id), new SpeedSample(this, now, currentBytes));
            } else if (status == 192) {
                // The speed is measured since the last sample that had new bytes.
                if (sample.lastDownloadByte != currentBytes) {
                    speed = computeSpeed(currentBytes - sample.lastDownloadByte, now - sample.lastTime);
                    sample.lastDownloadByte = currentBytes;
                    sample.lastTime = now;
                }
                // With no new bytes, the previous speed is shown again instead of dropping to
                // zero.
                if (speed == 0) {
                    speed = sample.lastSpeed;
                }
                sample.lastSpeed = speed;
            } else {
                // In status 189 or 190 the stored speed is reset, so a later running update with
                // unchanged bytes shows zero.
                sample.lastSpeed = 0;
            }
        }
        String speedTex = DurationUtils.formatFileSize(context, speed);
        // An empty formatter result falls back to a zero label, and "/s" is appended in every
        // case.
        if (speedTex == null || speedTex.equals("")) {
            speedTex = "0 KB";
        }
        return speedTex + "/s";
    }

    public void takeSnapshot() {
        this.snapshotKeys = new HashSet(this.samples.keySet());
    }

    // Drops samples whose ids were not reported since the last snapshot.
    public void clearStaleSamples() {
        for (Long id : (Set<Long>) this.snapshotKeys) {
            this.samples.remove(id);
        }
    }
}
