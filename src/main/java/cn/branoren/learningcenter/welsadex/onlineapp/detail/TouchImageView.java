package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * Screenshot view that zooms (pinch, double tap), pans and flings. The picture is first fitted
 * into the view; currentScale is relative to that fit.
 */
public class TouchImageView extends ImageView {

    /**
     * Told when a finger goes down on the picture.
     */
    public interface OnTouchDownListener {
        void onTouchDown();
    }

    // A pinch may go this far past the limits before it springs back.
    private static final float SUPER_MIN_MULTIPLIER = .75f;
    private static final float SUPER_MAX_MULTIPLIER = 1.25f;

    Context context;
    Matrix matrix;
    float[] matrixValues;
    TouchState state;
    float currentScale = 1f;
    float minScale = 1f;
    float maxScale = 3f;
    int viewWidth;
    int viewHeight;
    FlingRunnable fling;
    GestureDetector gestureDetector;
    ScaleGestureDetector scaleDetector;
    OnTouchDownListener touchListener;

    // The picture's size at scale 1, fitted into the view.
    private float fitWidth;
    private float fitHeight;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        matrix = new Matrix();
        matrixValues = new float[9];
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        gestureDetector = new GestureDetector(context, new TouchGestureListener(this));
        setScaleType(ScaleType.MATRIX);
        setState(TouchState.NONE);
        setOnTouchListener(new TouchImageTouchListener(this));
        fitImageToView();
    }

    void setState(TouchState state) {
        this.state = state;
    }

    float getImageWidth() {
        return fitWidth * currentScale;
    }

    float getImageHeight() {
        return fitHeight * currentScale;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImageToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImageToView();
    }

    /**
     * Scales the picture to fit the view, centred, and resets the zoom.
     */
    private void fitImageToView() {
        Drawable drawable = getDrawable();
        if (matrix == null || drawable == null || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        float scale = Math.min((float) viewWidth / drawable.getIntrinsicWidth(),
                (float) viewHeight / drawable.getIntrinsicHeight());
        fitWidth = scale * drawable.getIntrinsicWidth();
        fitHeight = scale * drawable.getIntrinsicHeight();
        currentScale = 1f;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - fitWidth) / 2, (viewHeight - fitHeight) / 2);
        setImageMatrix(matrix);
    }

    /**
     * Moves the picture back so that no gap shows at an edge it covers.
     */
    void fixTranslation() {
        matrix.getValues(matrixValues);
        float fixX = getFixTranslation(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixY = getFixTranslation(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    /**
     * Like fixTranslation, and centres the picture along an axis where it is smaller than the view.
     */
    void fixScaleTranslation() {
        fixTranslation();
        matrix.getValues(matrixValues);
        if (getImageWidth() < viewWidth) {
            matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
        }
        if (getImageHeight() < viewHeight) {
            matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
        }
        matrix.setValues(matrixValues);
    }

    private float getFixTranslation(float trans, float viewSize, float contentSize) {
        float minTrans;
        float maxTrans;
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }
        if (trans < minTrans) {
            return minTrans - trans;
        }
        if (trans > maxTrans) {
            return maxTrans - trans;
        }
        return 0;
    }

    /**
     * A drag moves the picture only along an axis where it is larger than the view.
     */
    float computeTranslation(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    /**
     * Multiplies the zoom by deltaScale around the focus, kept within the limits (a little past
     * them when stretch is set).
     */
    void scaleImage(float deltaScale, float focusX, float focusY, boolean stretch) {
        float lowerScale = stretch ? SUPER_MIN_MULTIPLIER * minScale : minScale;
        float upperScale = stretch ? SUPER_MAX_MULTIPLIER * maxScale : maxScale;
        float origScale = currentScale;
        currentScale *= deltaScale;
        if (currentScale > upperScale) {
            currentScale = upperScale;
            deltaScale = upperScale / origScale;
        } else if (currentScale < lowerScale) {
            currentScale = lowerScale;
            deltaScale = lowerScale / origScale;
        }
        matrix.postScale(deltaScale, deltaScale, focusX, focusY);
        fixScaleTranslation();
    }

    /**
     * View coordinates to coordinates on the picture; clip keeps them inside it.
     */
    PointF touchToBitmap(float x, float y, boolean clip) {
        Drawable drawable = getDrawable();
        if (drawable == null || getImageWidth() == 0 || getImageHeight() == 0) {
            return new PointF(x, y);
        }
        matrix.getValues(matrixValues);
        float bitmapX = (x - matrixValues[Matrix.MTRANS_X]) * drawable.getIntrinsicWidth() / getImageWidth();
        float bitmapY = (y - matrixValues[Matrix.MTRANS_Y]) * drawable.getIntrinsicHeight() / getImageHeight();
        if (clip) {
            bitmapX = Math.min(Math.max(bitmapX, 0), drawable.getIntrinsicWidth());
            bitmapY = Math.min(Math.max(bitmapY, 0), drawable.getIntrinsicHeight());
        }
        return new PointF(bitmapX, bitmapY);
    }

    /**
     * Coordinates on the picture to view coordinates.
     */
    PointF bitmapToTouch(float bitmapX, float bitmapY) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return new PointF(bitmapX, bitmapY);
        }
        matrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MTRANS_X] + getImageWidth() * bitmapX / drawable.getIntrinsicWidth();
        float y = matrixValues[Matrix.MTRANS_Y] + getImageHeight() * bitmapY / drawable.getIntrinsicHeight();
        return new PointF(x, y);
    }

    void postOnAnimationCompat(Runnable runnable) {
        if (Build.VERSION.SDK_INT >= 16) {
            postOnAnimation(runnable);
        } else {
            postDelayed(runnable, 1000 / 60);
        }
    }

    void allowParentTouch() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    void disallowParentTouch() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }
}
