/*
 * Clears the ExpandAnimation from its view when it ends. The final height stays, because the
 * animation wrote it into the LayoutParams itself.
 */
package cn.welsadex.course.common.widget.TextView;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
	final ExpandableTextView mTextView;

	ExpandAnimationListener(ExpandableTextView textView) {
		this.mTextView = textView;
	}

	public void onAnimationEnd(Animation animation) {
		this.mTextView.clearAnimation();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
