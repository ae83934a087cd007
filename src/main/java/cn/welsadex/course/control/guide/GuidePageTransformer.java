/*
 * Shifts selected child views of a guide page horizontally while the pager scrolls, creating a
 * layered parallax. For each page view it finds the title view, looks up that page's target ids in
 * GuideActivity.pageChildIds, and moves each target. The shift shrinks geometrically with the
 * target's index.
 */
package cn.welsadex.course.control.guide;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class GuidePageTransformer implements ViewPager.PageTransformer {
    final GuideActivity activity;
    float parallax;
    float decay;

    public GuidePageTransformer(GuideActivity activity, float parallax,
                                float decay) {
        this.activity = activity;
        this.parallax = parallax;
        this.decay = decay;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        // Example with width 1000, parallax 1.2, decay 0.5 and position 0.5: the targets shift by
        // 600, 300 and 150 pixels.
        float parallaxVelocity = parallax * pageWidth;
        ViewGroup pageContainer = (ViewGroup) view;
        View titleView = pageContainer.getChildAt(0);
        int[] targetIds = (int[]) activity.pageChildIds.get(titleView.getId());
        for (int id : targetIds) {
            View v = view.findViewById(id);
            if (v != null) {
                v.setTranslationX(parallaxVelocity * position);
            }
            // Decay is applied even when a view is missing, so a target's shift depends on its
            // index in the array, not on how many views were found.
            parallaxVelocity *= decay;
        }
    }
}
