/*
 * Receives the advertisement request result for CategoryCourseFragment, with the load type passed
 * as the request context. On success it parses the advs array into the fragment's bannerList and
 * hands it to the banner pager. On the initial load only, it also decides whether the banner
 * header and page indicator are shown, then asks the fragment to reveal its content. A JSON error
 * is routed through onFailure.
 */
package cn.welsadex.course.control.discover.recommend;

import static cn.welsadex.course.control.discover.recommend.CategoryCourseFragment.LOAD_INIT;
import static cn.welsadex.course.control.discover.recommend.CategoryCourseFragment.LOAD_REFRESH;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.dao.course.CourseDao;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ValidationUtils;

class AdvCallback implements ResultCallback {

    final CategoryCourseFragment fragment;

    AdvCallback(CategoryCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e, Object context) {
        Integer loadType = (Integer) context;
        ValidationUtils.check(loadType == null, " loadType is null ");
        e.printStackTrace();
        // Every load type other than LOAD_REFRESH, including LOAD_INIT, switches the fragment to
        // its error panel.
        if (loadType == LOAD_REFRESH) {
            // a failed refresh needs no further handling
        } else {
            fragment.showFailedView();
        }
    }

    @Override
    public void onSuccess(JSONObject result, Object context) {
        Logger.debug(CategoryCourseFragment.TAG, "加载广告数据成功");
        Integer loadType = (Integer) context;
        ValidationUtils.check(loadType == null, " loadType is null ");
        try {
            // A response without an advs array throws JSONException, which is reported as a
            // failure with the same context.
            fragment.bannerList = CourseDao.parseCourses(result.getJSONArray("advs"));
        } catch (JSONException e1) {
            e1.printStackTrace();
            this.onFailure(e1, context);
            return;
        }

        fragment.updateBanners(fragment.bannerList);
        // On refresh the banner list is replaced, but header visibility and scrolling keep the
        // settings made during the initial load.
        if (loadType == LOAD_INIT) {
            if (fragment.bannerList == null || fragment.bannerList.size() == 0) {
                fragment.bannerContainer.setVisibility(View.GONE);
            } else {
                fragment.resetGridPadding();
                fragment.bannerContainer.setVisibility(View.VISIBLE);
                // With a single banner the indicator is hidden but still takes its space, and
                // swiping is disabled. Two or more banners enable both.
                if (fragment.bannerList.size() >= 2) {
                    fragment.pageIndicator.setVisibility(View.VISIBLE);
                    fragment.bannerPager.setCanScroll(true);
                } else {
                    fragment.pageIndicator.setVisibility(View.INVISIBLE);
                    fragment.bannerPager.setCanScroll(false);
                }
            }
            // Content appears only once the course list has also arrived, so whichever of the two
            // callbacks finishes second reveals it.
            fragment.showDataViewIfReady();
        }
    }
}
