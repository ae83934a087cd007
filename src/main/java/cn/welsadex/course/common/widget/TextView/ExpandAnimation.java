/*
 * Animates a container's height linearly from startHeight to endHeight, writing its LayoutParams
 * height each frame. At the same time it caps the inner text's max height at the container height
 * minus the stored offset, so the text follows the container.
 */
package cn.welsadex.course.common.widget.TextView;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ExpandAnimation extends Animation {
	final ExpandableTextView mTextView;
	private final View targetView;
	private final int startHeight;
	private final int endHeight;

	public ExpandAnimation(ExpandableTextView textView, View targetView, int startHeight, int endHeight) {
		this.mTextView = textView;
		this.targetView = targetView;
		this.startHeight = startHeight;
		this.endHeight = endHeight;
		// Duration comes from the owner's animationDuration attribute, 300 ms by default.
		setDuration(textView.animationDuration);
	}

	/**
	 * Example: start 200, end 500, interpolatedTime 0.5 gives 350; with heightOffset 40 the text's
	 * max height becomes 310, and the container is set to 350 and re-laid out.
	 */
	protected void applyTransformation(float interpolatedTime, Transformation transformation) {
		int start = this.startHeight;
		int i = (int) ((this.endHeight - this.startHeight) * interpolatedTime + start);
		this.mTextView.textView.setMaxHeight(i - this.mTextView.heightOffset);
		ViewGroup.LayoutParams layoutParams = this.targetView.getLayoutParams();
		layoutParams.height = i;
		this.targetView.requestLayout();
	}

	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
	}

	/**
	 * Tells the framework that the view's bounds change, since the height is rewritten every
	 * frame.
	 */
	public boolean willChangeBounds() {
		return true;
	}
}
