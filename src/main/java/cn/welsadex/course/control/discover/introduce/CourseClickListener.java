/*
 * Click handler for one related-course row: opens CourseIntroduceActivity for that row's course
 * id, using the context held by the adapter that created it.
 */
package cn.welsadex.course.control.discover.introduce;

import android.view.View;

import cn.welsadex.course.domain.entity.course.Course;

class CourseClickListener implements View.OnClickListener {

	final RelatedCourseAdapter adapter;
	final Course course;
	CourseClickListener(RelatedCourseAdapter adapter, Course course){
		this.adapter = adapter;
		this.course = course;
	}
	@Override
	public void onClick(View v) {
		CourseIntroduceActivity.start(
				adapter.context,
				course
						.getCourseId());
	}

}
