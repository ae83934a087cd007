/*
 * Per-id state for SpeedCalculator: the bytes and nanoTime at the last sample that had new bytes,
 * plus the last speed shown, which is reused when no bytes arrive.
 */
package cn.branoren.learningcenter.download.util;

class SpeedSample {
    long lastDownloadByte;
    long lastSpeed;
    long lastTime;
    final SpeedCalculator owner;

    public SpeedSample(SpeedCalculator speedCalculator, long lastTime, long lastDownloadByte) {
        this.owner = speedCalculator;
        this.lastTime = lastTime;
        this.lastDownloadByte = lastDownloadByte;
    }

    @Override
    public String toString() {
        return "lastTime" + this.lastTime + " lastSpeed" + this.lastSpeed + " lastDownloadByte" + this.lastDownloadByte;
    }
}
