/*
 * Feeds pinch gestures into the TouchImageView: the state is ZOOM during the pinch, and each step
 * scales around the gesture focus. When the pinch ends the state returns to NONE. If currentScale
 * has left the minScale to maxScale range, a ZoomAnimator is posted to bring it back to the
 * nearest limit.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.view.ScaleGestureDetector;

class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener{
    final TouchImageView view;

    ScaleListener(TouchImageView view){
        this.view =view;
    }


    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.setState(TouchState.ZOOM);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        view.scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        view.setState(TouchState.NONE);
        float targetZoom = view.currentScale;
        boolean outOfBounds = false;
        // For example, with maxScale 3 a pinch ending at 3.4 targets 3, and with minScale 1 one
        // ending at 0.8 targets 1.
        if (view.currentScale > view.maxScale) {
            targetZoom = view.maxScale;
            outOfBounds = true;
        } else if (view.currentScale < view.minScale) {
            targetZoom = view.minScale;
            outOfBounds = true;
        }

        if (outOfBounds) {
            // The animator zooms around the view centre, and its constructor switches the state to
            // ANIMATE_ZOOM right after the NONE set above.
            ZoomAnimator zoom = new ZoomAnimator(view,targetZoom, view.viewWidth / 2, view.viewHeight / 2, true);
            view.postOnAnimationCompat(zoom);
        }
    }
}
