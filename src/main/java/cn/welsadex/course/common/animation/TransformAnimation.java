/*
 * Emulates per-view transform properties by attaching a zero-duration, fill-after Animation to the
 * view; its applyTransformation builds a matrix from the rotation, scale, pivot and translation
 * fields. Only vertical translation can be set from outside. getInstance keeps one instance per
 * view in a weak map and makes a new one when the view's current animation is some other object. A
 * setter records the old bounds, changes the field, then invalidates the parent over the union of
 * the old and new bounds, so both positions are redrawn.
 */
package cn.welsadex.course.common.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * 主要是 android 3.0 之前用来模拟 3.0 的
 */
public final class TransformAnimation extends Animation {
	/**
	 * Parses the string SDK field; true only for API levels below Honeycomb (11).
	 */
	public static final boolean preHoneycomb = (Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB);
    /**
     * Raw map from a view to its TransformAnimation; keys are held weakly, so an entry can go once
     * its view is collected.
     */
    private static final WeakHashMap instances = new WeakHashMap();

    private final Camera camera = new Camera();
    /**
     * When false, applyMatrix pivots on the view's centre instead of pivotX/pivotY.
     */
    private boolean hasPivot;
    private float alpha = 1;
    private float pivotX;
    private float pivotY;
    private float rotationX;
    private float rotationY;
    private float rotationZ;
    private float scaleX = 1;
    private float scaleY = 1;
    private float translationX;
    private float translationY;
    /**
     * Bounds before the latest change, in parent coordinates, kept so the next invalidation also
     * clears the old area.
     */
    private final RectF previousBounds = new RectF();
    private final RectF currentBounds = new RectF();
    /**
     * Scratch matrix reused by computeBounds to avoid allocating on each change.
     */
    private final Matrix matrix = new Matrix();
    /**
     * Weak so that the cached animation does not keep a detached view alive.
     */
    private final WeakReference viewRef;

    public static TransformAnimation getInstance(View view) {
        TransformAnimation animation = (TransformAnimation) instances.get(view);
        // A cached instance is only reused while it is still the view's animation; if something
        // replaced it, the stored transform would no longer be drawn.
        if (animation == null || animation != view.getAnimation()) {
            animation = new TransformAnimation(view);
            instances.put(view, animation);
        }
        return animation;
    }

    private TransformAnimation(View view) {
        // Zero duration with fill-after keeps the last transformation applied, so the animation
        // acts as a static transform.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference(view);
    }

    /**
     * Post-concatenates onto the given matrix in a fixed order: rotation about the pivot, then
     * scale corrected back to the pivot, then translation.
     */
    private void applyMatrix(Matrix matrix, View view) {
        float viewWidth = view.getWidth();
        float viewHeight = view.getHeight();
        boolean hasPivot = this.hasPivot;
        float pivotX = hasPivot ? this.pivotX : viewWidth / 2F;
        float pivotY = hasPivot ? this.pivotY : viewHeight / 2F;
        float rotationX = this.rotationX;
        float rotationY = this.rotationY;
        float rotationZ = this.rotationZ;
        if (rotationX != 0 || rotationY != 0 || rotationZ != 0) {
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            camera.getMatrix(matrix);
            camera.restore();
            // Moves the pivot to the origin before the camera rotation and back after it, so the
            // rotation turns about the pivot.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }

        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        if (scaleX != 1 || scaleY != 1) {
            matrix.postScale(scaleX, scaleY);
            // Shifts the scaled view so the pivot stays put; with width 100, pivot 50 and scaleX
            // 2, the span 0..100 becomes 0..200 and is shifted by -(50/100)*(200-100) = -50,
            // giving -50..150, still centred on 50.
            matrix.postTranslate(-(pivotX / viewWidth) * ((scaleX * viewWidth) - viewWidth),
                    -(pivotY / viewHeight) * ((scaleY * viewHeight) - viewHeight));
        }

        matrix.postTranslate(translationX, translationY);
    }

    private void computeBounds(RectF bounds, View view) {
        // Starts from the view's local rectangle, maps it through the current transform, then
        // offsets it by the view's left/top into parent coordinates.
        bounds.set(0, 0, view.getWidth(), view.getHeight());

        Matrix matrix = this.matrix;
        matrix.reset();
        applyMatrix(matrix, view);
        matrix.mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());

        // Straighten bounds' rect
        if (bounds.right < bounds.left) {
            float left = bounds.right;
            bounds.right = bounds.left;
            bounds.left = left;
        }
        if (bounds.bottom < bounds.top) {
            float top = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = top;
        }
    }

    /**
     * Must run before a field changes, so previousBounds holds the area the view covered before
     * the change.
     */
    private void updateBounds() {
        View view = (View) viewRef.get();
        if (view != null) {
            computeBounds(previousBounds, view);
        }
    }

    /**
     * Does nothing if the view was collected or has no parent; floor/ceil round outward so partly
     * covered pixels are redrawn too.
     */
    private void invalidateBounds() {
        View view = (View) viewRef.get();
        if (view != null) {
            ViewParent viewParent = view.getParent();
            if (viewParent != null) {
                RectF currentBounds = this.currentBounds;
                computeBounds(currentBounds, view);
                currentBounds.union(previousBounds);
                ((View) viewParent).invalidate(
                        (int) Math.floor(currentBounds.left), (int) Math.floor(currentBounds.top),
                        (int) Math.ceil(currentBounds.right), (int) Math.ceil(currentBounds.bottom));
            }
        }
    }

    public float getTranslationY() {
        return translationY;
    }

    public void setTranslationY(float delta) {
        // Skips the bounds work and the invalidation when the value is unchanged.
        if (translationY != delta) {
            updateBounds();
            translationY = delta;
            invalidateBounds();
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        View view = (View) viewRef.get();
        if (view != null) {
            transformation.setAlpha(alpha);
            applyMatrix(transformation.getMatrix(), view);
        }
    }
}
