/*
 * Retries the subcategory request after a failure. It switches the activity to its loading view
 * and sends the request again with the activity's shared callback and tag.
 */
package cn.welsadex.course.control.discover.category;

import android.view.View;

import cn.welsadex.course.control.api.CategoryApi;

class CategoryCoursesRetryListener implements View.OnClickListener {

    final CategoryCoursesActivity activity;

    CategoryCoursesRetryListener(CategoryCoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showLoading();
        CategoryApi.getInstance().fetchSubcategories(activity.category.getTitle(), activity.categoryCallback, CategoryCoursesActivity.TAG);
    }
}
