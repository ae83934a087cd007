/*
 * Click handler for one related-course card: it logs an analytics event through the adapter's
 * context, then opens the course introduce screen for the course it was built with.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

import cn.welsadex.course.common.analytics.AnalyticsHelper;
import cn.welsadex.course.domain.entity.course.Course;

class CourseItemClickListener implements View.OnClickListener {

	final RelativeCourseAdapter adapter;
	final Course course;
	
	CourseItemClickListener(RelativeCourseAdapter adt, Course c) {
		adapter = adt;
		course = c;
	}
	
	@Override
	public void onClick(View v) {
		AnalyticsHelper.logEvent(adapter.context, "event_releative_item_click");
	    
        CourseIntroduceActivity.start(adapter.context, course.getCourseId());
	}

}
