/*
 * Hides the soft keyboard whenever a category list row is touched, using the owning adapter's
 * context to do so.
 */
package cn.welsadex.course.control.discover.category;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import cn.welsadex.course.utils.ui.ActivityHelper;

class CategoryAdapterTouchListener implements View.OnTouchListener {

    final CategoryListAdapter adapter;

    CategoryAdapterTouchListener(CategoryListAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ActivityHelper.hideSoftInput(adapter.context, view);
        // Returning false leaves the touch unconsumed, so the list still receives the row's clicks
        // and drags.
        return false;
    }
}
