package cn.welsadex.course.common.widget.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import cn.welsadex.course.common.widget.scroll.PageScrollCallback;

/**
 * Base of the app's fragments. A page of a tabbed screen reports its scrolling to scrollListener
 * (the activity) and overrides the callbacks to follow the shared header; the others ignore them.
 */
public class BaseFragment extends Fragment implements PageScrollCallback {

    /** The activity's callback that moves the shared header; null until set. */
    protected PageScrollCallback scrollListener;

    public void setScrollCallback(PageScrollCallback callback) {
        scrollListener = callback;
    }

    @Override
    public void onHeaderTranslate(int visibleHeaderHeight, int translationY) {
    }

    @Override
    public void onChildScrolled(View child, int page) {
    }
}
