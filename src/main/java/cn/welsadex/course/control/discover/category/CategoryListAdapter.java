/*
 * Backs the category list view with a list of CategoryEntity objects set from outside, showing
 * each as a title and an icon loaded by its code. The list is stored by reference, so
 * insertCategory and removeCategory change the caller's list. A null list yields zero rows.
 */
package cn.welsadex.course.control.discover.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.domain.entity.category.CategoryEntity;

import java.util.List;

public class CategoryListAdapter extends BaseAdapter {
	
	@SuppressWarnings("unused")
	private static final String TAG = CategoryListAdapter.class.getSimpleName();

	/**
	 * Package-visible for CategoryAdapterTouchListener, which needs it to hide the soft input.
	 */
	Context context;
	
	private List categories;
	
	public CategoryListAdapter(Context context) {
		this.context = context;
	}
	
	public List getCategories() {
		return categories;
	}

	/**
	 * Inserts at the given index, which must lie between 0 and size or List.add throws. Does
	 * nothing when no list is set.
	 */
	public void insertCategory(int position, CategoryEntity entity) {
		if(categories != null){
			categories.add(position, entity);
		}
	}
	
	/**
	 * Removes the first element that is equal to the argument, as judged by equals.
	 */
	public void removeCategory(Object categoryEntity) {
		if(categories != null){
			categories.remove(categoryEntity);
		}
	}

	public void setCategories(List categories) {
		this.categories = categories;
	}

	@Override
	public int getCount() {
		if(categories == null){
			return 0;
		}
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		if(categories == null){
			return null;
		}
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View viewItem = convertView;
		
		ViewHolder holder;
		if (viewItem == null) {
			// The row is inflated only when no view is recycled. The holder stored as the view tag
			// saves the findViewById lookups when convertView is reused.
			holder = new ViewHolder(this);
			viewItem = LayoutInflater.from(context).inflate(R.layout.list_item_category, parent, false);
			holder.icon = (ImageView) viewItem.findViewById(R.id.iv_icon);
			holder.title = (TextView) viewItem.findViewById(R.id.tv_category_title);
			viewItem.setTag(holder);
		} else {
			holder = (ViewHolder) viewItem.getTag();
		}
		
		// getCount returns 0 for a null list, so no row is requested here without a list.
		CategoryEntity category = (CategoryEntity) categories.get(position);
		
		holder.title.setText(category.getDescription());

		// The icon is loaded from the category code and sized square, using gl_cat_image_size in
		// pixels for both sides.
		ImageLoader.getInstance().displayBySize(
				category.getCode(), holder.icon,
				(int) (context.getResources().getDimension(R.dimen.gl_cat_image_size)),
				(int) (context.getResources().getDimension(R.dimen.gl_cat_image_size)));

		// A new touch listener is attached on every bind and replaces the previous one.
		viewItem.setOnTouchListener(new CategoryAdapterTouchListener(this));
		return viewItem;
	}
	
}
