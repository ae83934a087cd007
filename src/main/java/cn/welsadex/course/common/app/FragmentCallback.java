/*
 * Lets a component report a Fragment once it is ready, through a single callback.
 */
package cn.welsadex.course.common.app;

import android.support.v4.app.Fragment;

public interface FragmentCallback {
    void onFragmentReady(Fragment fragment);
}
