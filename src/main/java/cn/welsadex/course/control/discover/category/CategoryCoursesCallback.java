/*
 * Handles the subcategory response for CategoryCoursesActivity. It parses the response, fills the
 * activity's page lists, builds and attaches the pager, and shows the content. A request failure,
 * or any exception raised along the way, shows the failed view instead.
 */
package cn.welsadex.course.control.discover.category;

import android.view.View;

import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.dao.category.CategoryParser;
import cn.welsadex.course.domain.entity.category.CategoryInfo;

import org.json.JSONObject;

class CategoryCoursesCallback implements ResultCallback {

    final CategoryCoursesActivity activity;

    CategoryCoursesCallback(CategoryCoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e, Object userData) {
        e.printStackTrace();
        activity.showFailed();
    }

    @Override
    public void onSuccess(JSONObject response, Object userData) {
        try {
            CategoryInfo info = CategoryParser.parseCategory(response);
            activity.subCategories = info.getItems();
            // On the first success, courses holds only the parent category. The size check keeps a
            // repeated success from appending the subcategories twice.
            if (activity.courses.size() == 1) {
                activity.courses.addAll(activity.subCategories);
            }

            /*
             * 如果没有子分类，将indicator隐藏，只显示分类课程列表
             */
            if (activity.subCategories.size() == 0) {
                // With no subcategories, GONE removes the indicator from the layout, and the pager
                // holds only the parent category's page.
                activity.indicator.setVisibility(View.GONE);
            }

            // The adapter is created only after courses is complete, because its page count is
            // read from that list.
            activity.pagerAdapter = new CategoryPagerAdapter(activity, activity.getSupportFragmentManager());

            activity.viewPager.setAdapter(activity.pagerAdapter);
            activity.indicator.setViewPager(activity.viewPager);

            activity.showContent();
        } catch (Exception e) {
            e.printStackTrace();
            activity.showFailed();
        }
    }
}
