/*
 * Receives the result of a course page request for CourseListFragment2 and writes it directly into
 * the fragment's fields and views. The request state is the load mode, which decides whether the
 * page replaces or extends the list and which indicator to stop. The first success builds the
 * adapters. Each page is merged while skipping known ids, and load more is enabled only after a
 * full page.
 */
package cn.welsadex.course.control.my.course;

import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.my.adapter.CourseListAdapter;
import cn.welsadex.course.domain.entity.course.Course;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉取Course的Callback。
 */
class CourseLoadCallback2 implements RequestCallback {

    final CourseListFragment2 fragment;

    CourseLoadCallback2(final CourseListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception exception, Object state) {
        // Pull-refresh stops in every mode. A failed load more marks the footer, a failed initial
        // load shows the failed panel, and a failed refresh keeps the current list on screen.
        final Integer mode = (Integer) state;
        fragment.listView.stopRefresh();
        if (mode == CourseListFragment2.MODE_LOAD_MORE) {
            fragment.listView.showLoadMoreFailed();
        } else if (mode == CourseListFragment2.MODE_INITIAL) {
            fragment.showFailedView();
        }
        exception.printStackTrace();
    }

    @Override
    public void onSuccess(Object obj, Object state) {
        handleCourses((List) obj, state);
    }

    public void handleCourses(List courses, Object state) {
        // A null page changes nothing.
        if (courses != null) {
            Integer mode = (Integer) state;
            // Once created, the list stays non-null; the fragment's event handlers rely on this.
            if (fragment.courses == null) {
                fragment.courses = new ArrayList();
            }
            // The adapters are built once and attached to the grid. Later pages only refresh them.
            if (fragment.courseAdapter == null) {
                fragment.courseAdapter = new CourseListAdapter(fragment
                        .getActivity());
                fragment.gridAdapter = new GridListAdapter(fragment.listView,
                        fragment.courseAdapter);
                fragment.listView.setAdapter(fragment.gridAdapter);
            }
            if (mode == CourseListFragment2.MODE_INITIAL || mode == CourseListFragment2.MODE_REFRESH) {
                fragment.courses.clear();
                fragment.courseIds.clear();
            }

            int i = 0;
            // Appends in server order and drops ids already present, for example from an earlier
            // page or a bus event.
            for (i = 0; i < courses.size(); i++) {
                final Course course = (Course) courses.get(i);
                if (!fragment.courseIds.contains(course.getCourseId())) {
                    fragment.courseIds.add(course.getCourseId());
                    fragment.courses.add(courses.get(i));
                }
            }

            if (mode == CourseListFragment2.MODE_LOAD_MORE) {
                fragment.listView.stopLoadMore();
            } else if (mode == CourseListFragment2.MODE_REFRESH) {
                fragment.listView.stopRefresh();
            }

            // Compares the raw page size with the 20 used by loadCourses, before duplicates are
            // dropped. A page of 20 enables load more, and a page of 7 disables it.
            if (courses.size() == 20) {
                fragment.listView.setPullLoadEnable(true);
            } else {
                fragment.listView.setPullLoadEnable(false);
            }

            fragment.refreshAdapter(fragment.courses);
            // Only the initial mode switches panels; refresh and load more already show the list.
            if (mode == CourseListFragment2.MODE_INITIAL) {
                fragment.showListView();
            }
            
            if (fragment.courses.isEmpty()) {
                fragment.showTip();
            } else {
                fragment.hideTip();
            }
        }
    }
}
