/*
 * Direct pass-through to the View translation properties that exist from Honeycomb on; callers
 * must check the API level first.
 */
package cn.welsadex.course.common.animation;

import android.view.View;

final class ViewTranslationLegacy {
	
    static float getTranslationY(View view) {
        return view.getTranslationY();
    }

    static void setTranslationY(View view, float delta) {
        view.setTranslationY(delta);
    }
    
}
