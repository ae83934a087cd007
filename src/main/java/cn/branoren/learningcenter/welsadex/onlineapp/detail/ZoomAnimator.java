/*
 * Animates the image over 500 ms from its current scale to a target scale while moving the focus
 * point from its current screen position to the view centre. The constructor sets ANIMATE_ZOOM and
 * stores the focus in bitmap coordinates. Each run computes eased progress, applies the scale
 * change for that step, translates toward the path point and updates the matrix. It reposts itself
 * until progress reaches 1, then sets the state to NONE.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

class ZoomAnimator implements Runnable{
    final TouchImageView view;
    private AccelerateDecelerateInterpolator interpolator;
    private PointF startPoint, endPoint;
    private float startScale, targetScale;
    private long startTime;
    private boolean animateBounds;
    private float focusX, focusY;

    /**
     * Despite its name, deltaScale is the absolute target scale and is stored as targetScale.
     */
    ZoomAnimator(TouchImageView view, float deltaScale, float focusX, float focusY, boolean animateBounds) {
        this.view = view;
        interpolator = new AccelerateDecelerateInterpolator();
        view.setState(TouchState.ANIMATE_ZOOM);
        startTime = System.currentTimeMillis();
        startScale = view.currentScale;
        targetScale = deltaScale;
        this.animateBounds = animateBounds;
        // The focus is kept in bitmap coordinates so the same image point can be tracked while the
        // matrix changes.
        PointF coordinates = view.touchToBitmap(focusX, focusY, false);
        this.focusX = coordinates.x;
        this.focusY = coordinates.y;
        startPoint = view.bitmapToTouch(this.focusX, this.focusY);
        endPoint = new PointF(view.viewWidth / 2, view.viewHeight / 2);
    }

    @Override
    public void run() {
        float progress = interpolatedProgress();
        float deltaScale = scaleAt(progress);
        view.scaleImage(deltaScale, focusX, focusY, animateBounds);
        translateStep(progress);
        // Runs after both the scale and the translation, so its correction applies to the frame's
        // final matrix.
        view.fixScaleTranslation();
        view.setImageMatrix(view.matrix);

        if (progress < 1f) {
            view.postOnAnimationCompat(this);
        } else {
            view.setState(TouchState.NONE);
        }
    }

    private float interpolatedProgress() {
        float elapsed = System.currentTimeMillis() - startTime;
        final float maxMs = 500f;
        // Elapsed time is capped at 500 ms, so the eased progress ends at 1 and the animation
        // stops.
        float percentTime = Math.min(1f, elapsed / maxMs);
        return interpolator.getInterpolation(percentTime);
    }

    private void translateStep(float interpolatedProgress) {
        // Linear path: from (100,200) to (540,960) at progress 0.5 gives (320,580).
        float targetX = (startPoint.x + (endPoint.x - startPoint.x) * interpolatedProgress);
        float targetY = startPoint.y + (endPoint.y - startPoint.y) * interpolatedProgress;
        PointF curr = view.bitmapToTouch(focusX, focusY);
        // Moves by the gap between where the focus point now sits and where the path says it
        // should be.
        view.matrix.postTranslate(targetX - curr.x, targetY - curr.y);
    }

    private float scaleAt(float interpolatedProgress) {
        // scaleImage takes a relative factor, so the desired absolute scale is divided by the
        // current one: start 1, target 3, progress 0.5 and current 1.8 give 2/1.8, about 1.11.
        return (startScale + (targetScale - startScale) * interpolatedProgress) / view.currentScale;
    }

}
