/*
 * Animates a fling of the image by running a Scroller and applying its position changes, frame by
 * frame, as translations on the view's matrix. The constructor sets the FLING state and bounds the
 * scroll so that a larger image cannot move its edges inside the view. run reposts itself through
 * postOnAnimationCompat until the scroller stops, and cancel ends it early and resets the state to
 * NONE.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.graphics.Matrix;
import android.widget.Scroller;

class FlingRunnable implements Runnable {
    final TouchImageView view;
    int lastX, lastY;
    Scroller scroller;
    FlingRunnable(TouchImageView view, int velocityX, int velocityY) {
        this.view = view;
        view.setState(TouchState.FLING);
        scroller = new Scroller(view.context);
        view.matrix.getValues(view.matrixValues);
        int startX = (int) view.matrixValues[Matrix.MTRANS_X];
        int startY = (int) view.matrixValues[Matrix.MTRANS_Y];
        int minX, maxX, minY, maxY;
        // A wider image may move from viewWidth minus imageWidth up to 0, e.g. image 1500 and view
        // 1000 give -500..0; otherwise min and max both equal startX, which locks horizontal
        // movement.
        if (view.getImageWidth() > view.viewWidth) {
            minX = view.viewWidth - (int) view.getImageWidth();
            maxX = 0;

        } else {
            minX = maxX = startX;
        }
        if (view.getImageHeight() > view.viewHeight) {
            minY = view.viewHeight - (int) view.getImageHeight();
            maxY = 0;

        } else {
            minY = maxY = startY;
        }
        scroller.fling(startX, startY, velocityX, velocityY, minX,
                maxX, minY, maxY);
        lastX = startX;
        lastY = startY;

    }

    public void cancel() {
        if (scroller != null) {
            view.setState(TouchState.NONE);
            scroller.forceFinished(true);
        }
    }

    @Override
    public void run() {
        // A finished scroller is dropped, so a cancel call after that leaves the state untouched.
        if (scroller.isFinished()) {
            scroller = null;
            return;
        }

        if (scroller.computeScrollOffset()) {
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // The Scroller reports absolute positions, so only the change since the last frame is
            // applied to the matrix.
            int transX = newX - lastX;
            int transY = newY - lastY;
            lastX = newX;
            lastY = newY;
            view.matrix.postTranslate(transX, transY);
            view.fixTranslation();
            view.setImageMatrix(view.matrix);
            // Reposts for the next frame only while computeScrollOffset reports the scroll as
            // still running.
            view.postOnAnimationCompat(this);
        }
    }

}
