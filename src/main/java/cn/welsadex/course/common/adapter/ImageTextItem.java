/*
 * Holds one row's drawable resource id and label for ImageTextAdapter, which passes them to
 * setImageResource and setText.
 */
package cn.welsadex.course.common.adapter;

public class ImageTextItem {
    private static final String TAG = ImageTextItem.class.getSimpleName();

    public int imageRes;
    public String text;

    public ImageTextItem(int imageRes, String text) {
        this.imageRes = imageRes;
        this.text = text;
    }
}
