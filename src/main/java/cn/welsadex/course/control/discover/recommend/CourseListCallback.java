/*
 * Merges one page of course results into CategoryCourseFragment.courseList according to the load
 * type passed as context, then rebinds the grid. Init and refresh replace the list, and load more
 * appends to it. The matching indicator is stopped, and further paging stays enabled only when the
 * page came back full. On failure, load more shows the grid's load-more failure state and the
 * initial load shows the error panel.
 */
package cn.welsadex.course.control.discover.recommend;

import static cn.welsadex.course.control.discover.recommend.CategoryCourseFragment.LOAD_INIT;
import static cn.welsadex.course.control.discover.recommend.CategoryCourseFragment.LOAD_MORE;
import static cn.welsadex.course.control.discover.recommend.CategoryCourseFragment.LOAD_REFRESH;

import java.util.ArrayList;
import java.util.List;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ValidationUtils;

class CourseListCallback implements RequestCallback {

    final CategoryCourseFragment fragment;

    CourseListCallback(CategoryCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e, Object context) {
        Integer loadType = (Integer) context;
        // Stopped for every failure type, so a pull never stays spinning.
        fragment.gridListView.stopRefresh();
        ValidationUtils.check(loadType == null, " loadType is null ");
        if (loadType == LOAD_REFRESH) {
            // a failed refresh needs no further handling
        } else if (loadType == LOAD_MORE) {
            fragment.gridListView.showLoadMoreFailed();
        } else if (loadType == LOAD_INIT) {
            fragment.showFailedView();
        }
        e.printStackTrace();
    }

    @Override
    public void onSuccess(Object result, Object context) {
        onCourseListLoaded((List) result, context);
    }

    public void onCourseListLoaded(List items, Object context) {
        Logger.debug(CategoryCourseFragment.TAG, "加载课程数据成功");
        Integer loadType = (Integer) context;
        ValidationUtils.check(loadType == null, " loadType is null ");
        // The first successful response creates the list, which marks the courses as loaded for
        // showDataViewIfReady.
        if (fragment.courseList == null) {
            fragment.courseList = new ArrayList();
        }
        int originalSize = fragment.courseList.size();

        // For example, 40 held courses plus a LOAD_MORE page of 20 gives 60, while a LOAD_REFRESH
        // page of 20 leaves 20.
        if (loadType == LOAD_INIT || loadType == LOAD_REFRESH) {
            fragment.courseList.clear();
        }
        fragment.courseList.addAll(items);
        if (loadType == LOAD_MORE) {
            fragment.gridListView.stopLoadMore();
        } else if (loadType == LOAD_REFRESH) {
            fragment.gridListView.stopRefresh();
        }
        // A page with fewer than 20 items, the limit used by loadCourses, is taken as the last
        // page and turns off pull-up loading. Exactly 20 keeps it on.
        boolean LoadEnable = items.size() == 20 ? true : false;
        //相应的上滑加载处理
        fragment.gridListView.setPullLoadEnable(LoadEnable);
        fragment.updateCourseList(fragment.courseList);

        if (loadType == LOAD_INIT) {
            fragment.showDataViewIfReady();
        }
    }
}
