package cn.branoren.learningcenter.util;

import android.graphics.drawable.Drawable;

/**
 * Label and icon of an installed app.
 */
public class AppInfoItem {
    public CharSequence label;
    public Drawable icon;
}
