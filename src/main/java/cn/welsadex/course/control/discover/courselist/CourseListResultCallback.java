/*
 * Applies the results of course page requests to a RankingFragment. The Float userData flag tells
 * an initial load, a refresh and a load-more apart. Initial and refresh results replace the
 * fragment's list and load-more results append to it. The grid's refresh or load-more indicator is
 * then stopped to match. A null result is treated as a failure.
 */
package cn.welsadex.course.control.discover.courselist;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.Logger;

import java.util.ArrayList;
import java.util.List;

class CourseListResultCallback implements RequestCallback {

    final RankingFragment fragment;

    CourseListResultCallback(RankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e, Object userData) {
        e.printStackTrace();
        // userData must be one of RankingFragment's Float flags, as loadCourses passes. A refresh
        // failure only stops the refresh indicator.
        Float flag = (Float) userData;
        fragment.gridListView.stopRefresh();
        if (flag.equals(RankingFragment.LOAD_MORE)) {
            fragment.gridListView.showLoadMoreFailed();
        } else if (flag.equals(RankingFragment.INITIAL_LOAD)) {
            fragment.showFailedView();
        }
    }

    @Override
    public void onSuccess(Object result, Object userData) {
        handleResult((List) result, userData);
    }

    public void handleResult(List courses, Object obj) {
        Float flag = (Float) obj;

        if (courses == null) {
            onFailure(new Exception(" response is null "), obj);
            return;
        }

        // The list is created lazily, so a first result turns courses from null into a list.
        if (fragment.courses == null) {
            fragment.courses = new ArrayList();
        }
        Logger.debug(RankingFragment.TAG, " onSuccess" + flag);
        // Initial and refresh loads replace the held list; a load-more keeps it and appends to it.
        if (flag.equals(RankingFragment.INITIAL_LOAD) || flag.equals(RankingFragment.REFRESH_LOAD)) {
            fragment.courses.clear();
        }
        fragment.courses.addAll(courses);
        // == compares Float references, so these branches match only when userData is the very
        // constant that loadCourses passed in.
        if (flag == RankingFragment.LOAD_MORE) {
            fragment.gridListView.stopLoadMore();
        } else if (flag == RankingFragment.REFRESH_LOAD) {
            fragment.gridListView.stopRefresh();
        }
        Logger.debug(RankingFragment.TAG, " setPullLoadEnable " + (courses.size() == 20));
        // Load-more stays enabled only when the page was full. A page of 20 means more may follow,
        // while a page of 13 disables it.
        fragment.gridListView.setPullLoadEnable(courses.size() == 20);
        fragment.showCourses(fragment.courses);
        // Only the initial load swaps the loading view for the content.
        if (flag.equals(RankingFragment.INITIAL_LOAD)) {
            fragment.showContentView();
        }
    }
}
