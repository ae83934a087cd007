/*
 * Gives a related-course row touch feedback: pressing paints it with the bright_green color, and
 * lifting or cancelling paints it white.
 */
package cn.welsadex.course.control.discover.introduce;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.welsadex.course.R;

class ItemTouchListener implements View.OnTouchListener {
	final RelatedCourseAdapter adapter;
	final View itemView;
	ItemTouchListener(RelatedCourseAdapter adapter, View itemView){
		this.adapter = adapter;
		this.itemView = itemView;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
		switch (paramMotionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			itemView.setBackgroundColor(adapter.context.getResources()
					.getColor(R.color.bright_green));
			break;
		case MotionEvent.ACTION_UP:
			itemView.setBackgroundColor(Color.WHITE);
			break;
		case MotionEvent.ACTION_CANCEL:
			itemView.setBackgroundColor(Color.WHITE);
		}
		// Returns false so the touch is not consumed and the row's click listener still fires.
		return false;
	}

}
