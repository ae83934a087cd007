package cn.welsadex.course.control.player;

/**
 * Type of VideoPlayer.mediaDbHandler, a field nothing sets or reads; the resume positions are kept
 * in org.videolan.vlc.MediaDatabase.
 */
class MediaDbHandler {
}
