/*
 * Defines the contract every guide page fulfils for GuideActivity. That contract covers the
 * parallax targets, the map key and the animation run when the page is selected.
 */
package cn.welsadex.course.control.guide;

import android.support.v4.app.Fragment;

public abstract class GuidePage extends Fragment {
    /**
     * Order matters: the transformer scales each later id's shift by the decay factor.
     */
    public abstract int[] getTargetIds();

    public abstract int getTitleViewId();

    public abstract void startAnimation2();
}
