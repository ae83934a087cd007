/*
 * Shows the category list in a drag-sortable list view, with loading and error states.
 * onCreateView builds the adapter and the listeners, requests the categories if none are held yet,
 * and otherwise shows the held list. CategoryListCallback stores the sorted result in categories
 * and updates the adapter. The categories field lives on the fragment instance, so a rebuilt view
 * on the same instance reuses it without sending a new request.
 */
package cn.welsadex.course.control.discover.category;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.listview.dragsortlistview.DragSortListView;
import cn.welsadex.course.common.widget.listview.dragsortlistview.DragSortListener;
import cn.welsadex.course.control.api.CategoryApi;
import cn.welsadex.course.utils.AppUtils;

import java.util.List;

/**
 * 显示分类列表，支持拖拽排序。
 * 
 */
@SuppressLint("ValidFragment")
public final class CategoryFragment extends Fragment {

	private ProgressBar progressBar;
	/**
	 * Package-visible so the drag, click and callback classes can read and change its list.
	 */
	CategoryListAdapter adapter;
	
	private DragSortListView listView;
	private View errorView;
	
	private String TAG = "CategoryFragment";
	
	/**
	 * Stays null until the first successful load, when CategoryListCallback sets it.
	 */
	public List categories;
	
	/**
	 * One listener instance, reused on every view rebuild.
	 */
	private DragSortListener dragListener = new CategoryDragListener(this);
	
	/**
	 * Sends the request only when nothing has been loaded. A loaded but empty list counts as
	 * loaded and is not requested again.
	 */
	private void loadIfEmpty() {
		if(categories == null){
			requestCategories();	
		}
	}
	
	private void showListIfLoaded() {
		if (this.categories != null) {
			this.showListView();
		}
	}
	
	private void refreshAdapter() {
		if(this.categories != null){
			this.adapter.setCategories(this.categories);
			this.adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Sends the user token with the request; the result goes to a new CategoryListCallback.
	 */
	final void requestCategories() {
		CategoryApi.getInstance().fetchCategories(AppUtils.getUserToken(getActivity()), new CategoryListCallback(this), TAG);
	}
	
	final void showErrorView() {
		this.progressBar.setVisibility(View.INVISIBLE);
		this.errorView.setVisibility(View.VISIBLE);
		this.listView.setVisibility(View.INVISIBLE);
	}
	
	final void showListView() {
		this.progressBar.setVisibility(View.INVISIBLE);
		this.listView.setVisibility(View.VISIBLE);
		this.errorView.setVisibility(View.INVISIBLE);
	}
	
	final void showLoadingView() {
		this.progressBar.setVisibility(View.VISIBLE);
		this.errorView.setVisibility(View.INVISIBLE);
		this.listView.setVisibility(View.INVISIBLE);
	}
	
	/*
	 * lifecycle methods
	 */
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        
		listView = (DragSortListView) rootView.findViewById(R.id.lv_category);
		progressBar = (ProgressBar)rootView.findViewById(R.id.view_loading);		
		errorView = rootView.findViewById(R.id.view_failure);
		
		adapter = new CategoryListAdapter(this.getActivity());

		// When categories are already held, the progress bar is removed from the layout up front.
		if(this.categories != null && this.categories.size() != 0){
			progressBar.setVisibility(View.GONE);
			adapter.setCategories(categories);
		}
		
		listView.setAdapter(adapter);
		listView.setDropListener(dragListener);
		
		listView.setOnItemClickListener(new CategoryItemClickListener(this));
		errorView.setOnClickListener(new CategoryListRetryListener(this));
		
		// Either a request starts and the layout's initial visibility stays in place, or the held
		// categories are shown and handed to the adapter again.
		loadIfEmpty();
		showListIfLoaded();
		refreshAdapter();
		
		return rootView;
	}
}
