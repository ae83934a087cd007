/*
 * Routes vertical translation reads and writes to the TransformAnimation emulation below Honeycomb
 * and to the native View property otherwise; the NewApi lint suppression covers the native branch.
 */
package cn.welsadex.course.common.animation;

import android.annotation.SuppressLint;
import android.view.View;

@SuppressLint("NewApi")
public final class ViewTranslationCompat {
	
	public static float getTranslationY(View view) {
		return TransformAnimation.preHoneycomb ? TransformAnimation.getInstance(view).getTranslationY() : ViewTranslationLegacy.getTranslationY(view);
	}

    public static void setTranslationY(View view, float delta) {
    	if (TransformAnimation.preHoneycomb) {
    		TransformAnimation.getInstance(view).setTranslationY(delta);
    	} else {
    		ViewTranslationLegacy.setTranslationY(view, delta);
    	}
    }

}
