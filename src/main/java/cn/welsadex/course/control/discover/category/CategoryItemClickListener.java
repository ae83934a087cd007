/*
 * Opens CategoryCoursesActivity for the tapped category. The CategoryEntity taken from the
 * fragment's adapter is passed as the "course_entity" extra, which the activity reads in onCreate.
 */
package cn.welsadex.course.control.discover.category;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.welsadex.course.domain.entity.category.CategoryEntity;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;

    CategoryItemClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The click position indexes the adapter's list directly.
        CategoryEntity entity = (CategoryEntity) fragment.adapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("course_entity", entity);
        intent.setClass(fragment.getActivity(), CategoryCoursesActivity.class);
        fragment.startActivity(intent);
    }
}
