/*
 * Receives the course detail response for CourseIntroduceActivity. On success it stores the
 * course, fills the views and shows the content; on error it shows the failed view.
 */
package cn.welsadex.course.control.discover.introduce;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.course.Course;

class CourseCallback implements RequestCallback {
    final CourseIntroduceActivity activity;

    CourseCallback(CourseIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data, Object tag) {
        onCourseLoaded((Course) data, tag);
    }

    @Override
    public void onError(Exception e, Object tag) {
        e.printStackTrace();
        activity.showFailedView();
    }

    public void onCourseLoaded(Course entity, Object object) {
        // A null course changes nothing, so whichever state view is showing stays on screen.
        if (entity != null) {
            activity.course = entity;
            activity.populateCourse();
            activity.showContentView();
        }
    }
}
