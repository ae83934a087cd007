package cn.branoren.learningcenter.tools;

import android.graphics.Color;

/**
 * RGB to HSV and back; hue in degrees, saturation and value in 0..1.
 */
public class HsvColorUtils {
    public static void rgbToHsv(int red, int green, int blue, float[] hsv) {
        Color.RGBToHSV(red, green, blue, hsv);
    }

    public static int hsvToRgb(float[] hsv) {
        return Color.HSVToColor(hsv);
    }
}
