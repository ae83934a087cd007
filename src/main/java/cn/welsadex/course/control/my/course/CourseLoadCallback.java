/*
 * Applies the result of a course-list request started by CourseListFragment.loadCourses to that
 * fragment's fields and views, using the mode object that travels with the request to tell an
 * initial load, a refresh and a load-more apart.
 */
package cn.welsadex.course.control.my.course;

import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.my.adapter.CourseListAdapter;
import cn.welsadex.course.domain.entity.course.Course;

import java.util.ArrayList;
import java.util.List;

class CourseLoadCallback implements RequestCallback {

    final CourseListFragment fragment;

    CourseLoadCallback(CourseListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every failure stops the refresh indicator. A load-more failure shows in the list footer and
     * an initial-load failure in the failed view, while a refresh failure leaves the current list
     * showing.
     */
    @Override
    public void onFailure(Exception e, Object mode) {
        fragment.listView.stopRefresh();
        if (mode == CourseListFragment.MODE_LOAD_MORE) {
            fragment.listView.showLoadMoreFailed();
        } else if (mode == CourseListFragment.MODE_INIT) {
            fragment.showLoadFailed();
        }
        e.printStackTrace();
    }

    @Override
    public void onSuccess(Object list, Object mode) {
        this.onCourseListLoaded((List) list, mode);
    }

    /**
     * A null list returns before anything changes, so the indicators are left as they were.
     */
    public void onCourseListLoaded(List list, Object mode) {
        if (list == null) {
            // no data returned
            return;
        }

        if (fragment.courses == null) {
            // cached data is null
            fragment.courses = new ArrayList();
        }

        // The adapters are built on the first success, which is why showCourses cannot run
        // earlier.
        if (fragment.courseAdapter == null) {
            fragment.courseAdapter =  new CourseListAdapter(fragment.getActivity());
            fragment.gridAdapter = new GridListAdapter(fragment.listView, fragment.courseAdapter);
            fragment.listView.setAdapter(fragment.gridAdapter);
        }

        // An initial load or a refresh replaces the contents; a load-more appends to them.
        if (mode == CourseListFragment.MODE_INIT || mode == CourseListFragment.MODE_REFRESH) {
            fragment.courses.clear();
            fragment.courseIds.clear();
        }

        // Entries whose id is already present are skipped, so overlapping pages never add a course
        // twice.
        for (int i = 0; i < list.size(); i++) {
            if (!fragment.courseIds.contains(((Course) list.get(i)).getCourseId())) {
                fragment.courseIds.add(((Course) list.get(i)).getCourseId());

                fragment.courses.add(list.get(i));
            }
        }

        if (mode == CourseListFragment.MODE_LOAD_MORE) {
            fragment.listView.stopLoadMore();
        } else if (mode == CourseListFragment.MODE_REFRESH) {
            fragment.listView.stopRefresh();
        }

        // A full page may mean more exist: 20 returned courses enable pull-to-load, and 13 disable
        // it.
        fragment.listView.setPullLoadEnable(list.size() == 20 ? true : false);

        fragment.showCourses(fragment.courses);

        if (mode == CourseListFragment.MODE_INIT) {
            fragment.showList();
        }

        // The empty prompt tracks the merged list, not just this page.
        if (fragment.courses.isEmpty()) {
            fragment.showLoadMore();
        } else {
            fragment.hideLoadMore();
        }
    }

}
