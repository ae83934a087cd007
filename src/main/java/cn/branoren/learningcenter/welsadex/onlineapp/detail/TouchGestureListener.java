/*
 * Maps taps, long presses, flings and double taps on the TouchImageView to view clicks, a
 * FlingRunnable or a ZoomAnimator.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TouchGestureListener extends GestureDetector.SimpleOnGestureListener{
    final TouchImageView view;

    TouchGestureListener(TouchImageView view){
        this.view =view;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return view.performClick();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        view.performLongClick();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A running fling is cancelled first so that two runnables never move the matrix at once;
        // the new one is stored on the view so the next fling can cancel it.
        if (view.fling != null)
            view.fling.cancel();
        view.fling = new FlingRunnable(view,(int) velocityX, (int) velocityY);
        view.postOnAnimationCompat(view.fling);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean consumed = false;
        // Double taps are ignored and left unconsumed unless the view is idle, e.g. during a fling
        // or zoom animation.
        if (view.state == TouchState.NONE) {
            // Toggles the zoom: only an exact match with minScale zooms in to maxScale, and any
            // other scale goes back to minScale; with min 1 and max 3, a scale of 1.5 goes to 1.
            float targetZoom = (view.currentScale == view.minScale) ? view.maxScale : view.minScale;
            ZoomAnimator zoom = new ZoomAnimator(view,targetZoom, e.getX(), e.getY(), false);
            view.postOnAnimationCompat(zoom);
            consumed = true;
        }
        return consumed;
    }
}
