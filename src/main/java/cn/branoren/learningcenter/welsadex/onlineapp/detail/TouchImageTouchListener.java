/*
 * Handles one-finger panning of a TouchImageView and forwards every event to the view's gesture
 * and scale detectors first. While the view is in NONE, DRAG or FLING, a down starts a drag. Each
 * move shifts the view's matrix by the finger delta, as returned by computeTranslation, then calls
 * fixTranslation. An up or pointer-up returns the state to NONE. During drags the parent is told
 * not to intercept touches, except when the image is unscaled under one finger, so an enclosing
 * pager can still swipe.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class TouchImageTouchListener implements View.OnTouchListener {
    /**
     * The finger position at the previous down or move; deltas are measured from it.
     */
    private PointF lastPoint;

    final TouchImageView imageView;
    
    TouchImageTouchListener(TouchImageView imageView) {
        this.imageView = imageView;
        lastPoint = new PointF();
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors see every event, including those the drag logic below ignores.
        imageView.gestureDetector.onTouchEvent(event);
        imageView.scaleDetector.onTouchEvent(event);
        
        PointF curr = new PointF(event.getX(), event.getY());
        // Any other state skips the drag handling but still reaches setImageMatrix below.
        if (imageView.state == TouchState.NONE
            || imageView.state == TouchState.DRAG
            || imageView.state == TouchState.FLING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    lastPoint.set(curr);
                    if (imageView.touchListener != null)
                        imageView.touchListener.onTouchDown();
                    imageView.setState(TouchState.DRAG);
                    imageView.disallowParentTouch();
                    break;
                }
                    
                case MotionEvent.ACTION_MOVE: {
                    if (imageView.state == TouchState.DRAG) {
                        float deltaX = curr.x - lastPoint.x;
                        float deltaY = curr.y - lastPoint.y;
                        // At scale 1 with a single finger, the parent may take the gesture, for
                        // example a horizontal swipe to the next page.
                        if (imageView.currentScale == 1 && event.getPointerCount() <= 1)
                            imageView.allowParentTouch();
                        else
                            imageView.disallowParentTouch();
                        // computeTranslation takes the delta, the view size and the image size.
                        // fixTranslation then adjusts the matrix again after the shift.
                        float fixTransX = imageView.computeTranslation(deltaX, imageView.viewWidth, imageView.getImageWidth());
                        float fixTransY = imageView.computeTranslation(deltaY, imageView.viewHeight, imageView.getImageHeight());
                        imageView.matrix.postTranslate(fixTransX, fixTransY);
                        
                        imageView.fixTranslation();
                        // Updating lastPoint makes each move apply only the increment since the
                        // previous event.
                        lastPoint.set(curr.x, curr.y);
                    }
                    break;
                }
                
                case MotionEvent.ACTION_UP: {
                    imageView.allowParentTouch();
                    imageView.setState(TouchState.NONE);
                    break;
                }
                
                case MotionEvent.ACTION_POINTER_UP: {
                    imageView.setState(TouchState.NONE);
                    break;
                }
            }
        }
        
        // The matrix is applied after every event, whichever branch ran.
        imageView.setImageMatrix(imageView.matrix);
        return true;
    }

}
