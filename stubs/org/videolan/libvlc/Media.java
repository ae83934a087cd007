// Stand-in for libVLC's Media: one video, by id and location. Its length comes from the platform's
// MediaMetadataRetriever (0 when unknown); nothing is decoded. The time is the saved resume position.
package org.videolan.libvlc;

import android.media.MediaMetadataRetriever;

public class Media {
    private final String videoId;
    private String location;
    private final long length;
    private long time;

    public Media(LibVLC libVlc, String videoId, String location) {
        this.videoId = videoId;
        this.location = location;
        this.length = readLength(location);
    }

    private static long readLength(String location) {
        if (location == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(location);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing held
            }
        }
    }

    public String getVideoId() {
        return videoId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public long getLength() {
        return length;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
