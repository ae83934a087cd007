package cn.welsadex.course.common.widget.cover;

/**
 * Size of a course cover or banner, which keeps a 16:9 shape.
 */
public class CoverSizeUtils {

    /** The height of a cover the given width wide. */
    public static int getCoverHeight(int width) {
        return width * 9 / 16;
    }
}
