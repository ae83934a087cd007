/*
 * Stores the container height minus the text view height, so ExpandAnimation can derive the text's
 * max height from the animated container height.
 */
package cn.welsadex.course.common.widget.TextView;

class HeightOffsetRunnable implements Runnable {
	final ExpandableTextView mTextView;

	HeightOffsetRunnable(ExpandableTextView textViewCompat) {
		this.mTextView = textViewCompat;
	}

	public void run() {
		this.mTextView.heightOffset = (this.mTextView.getHeight() - this.mTextView.textView.getHeight());
	}
}
