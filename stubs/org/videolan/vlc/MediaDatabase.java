// Stand-in for VLC's MediaDatabase: the media played, by video id, with their path and resume time,
// kept for the life of the process.
package org.videolan.vlc;

import org.videolan.libvlc.Media;

import java.util.HashMap;
import java.util.Map;

public class MediaDatabase {
    public enum mediaColumn {
        MEDIA_PATH, MEDIA_TIME
    }

    private static final MediaDatabase instance = new MediaDatabase();

    /**
     * Entries live only in this map and end with the process, unlike VLC's MediaDatabase, which
     * keeps them in an SQLite database.
     */
    private final Map<String, Media> media = new HashMap<String, Media>();

    public static MediaDatabase getInstance() {
        return instance;
    }

    public synchronized Media getMedia(String path) {
        for (Media item : media.values()) {
            if (path != null && path.equals(item.getLocation())) {
                return item;
            }
        }
        return null;
    }

    public synchronized Media getMediaByVideoId(String videoId) {
        return media.get(videoId);
    }

    public synchronized boolean mediaItemExists(String videoId) {
        return media.containsKey(videoId);
    }

    public synchronized void addMedia(Media item) {
        media.put(item.getVideoId(), item);
    }

    public synchronized void updateMediaByVideoId(String videoId, mediaColumn column, Object value) {
        Media item = media.get(videoId);
        if (item == null) {
            return;
        }
        if (column == mediaColumn.MEDIA_PATH) {
            item.setLocation((String) value);
        } else {
            item.setTime(((Number) value).longValue());
        }
    }
}
