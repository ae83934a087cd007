/*
 * Finishes a course drop request for one row of the course list. On success it deletes the course
 * and its lectures from the local database, removes the row from the adapter's list, posts a
 * CourseBox event carrying the removed course, hides the progress dialog and shows a success
 * toast. On error it only hides the dialog and shows a failure toast.
 */
package cn.welsadex.course.control.my.adapter;

import cn.welsadex.course.R;
import android.widget.Toast;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.CourseBox;
import cn.welsadex.course.domain.DatabaseManager;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.ToastUtils;

class CourseDeleteCallback implements RequestCallback {

    final CourseListAdapter adapter;

    /**
     * This is the row index captured when the request started. It must still point at the same
     * course when the callback runs, because onDeleted reads and removes by this index.
     */
    final int position;

    CourseDeleteCallback(CourseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(Object data, Object extra) {
        onDeleted((String) data, extra);
    }

    /**
     * The course is read by index before its removal, so the removal must come after those reads.
     */
    public void onDeleted(String data, Object extra) {
        DatabaseManager.getInstance(MainApplication.getAppContext()).getDaoSession()
        .getCourseDao().deleteCourse(((Course) adapter.courses.get(position)).getCourseId());
        DatabaseManager.getInstance(MainApplication.getAppContext()).getDaoSession()
        .getLectureDao().deleteByCourseId(((Course) adapter.courses.get(position)).getCourseId());
        // The row is removed first, so the lists redraw without it when they get the CourseBox.
        Course course = (Course) adapter.courses.remove(position);
        de.greenrobot.event.EventBus.getDefault().post(new CourseBox(course));
        adapter.hideProgress();
        ToastUtils.show(adapter.context, adapter.context.getString(R.string.delete_course_success), Toast.LENGTH_SHORT);
    }
    
    @Override
    public void onError(Exception error, Object extra) {
        adapter.hideProgress();
        ToastUtils.show(adapter.context, adapter.context.getString(R.string.delete_course_faiure), Toast.LENGTH_SHORT);
    }
}
