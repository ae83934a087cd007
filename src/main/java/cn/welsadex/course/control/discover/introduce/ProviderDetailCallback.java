/*
 * Applies the result of a provider detail course request to the ProviderDetailActivity it holds,
 * writing straight into that activity's fields. The object passed back with each call is a Float
 * load status that picks the branch: initial and refresh loads replace the course list, load-more
 * appends to it. A null success result is treated as a failure, and a failed refresh only stops
 * the refresh indicator.
 */
package cn.welsadex.course.control.discover.introduce;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.Logger;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
class ProviderDetailCallback implements RequestCallback<List> {

	final ProviderDetailActivity activity;
	
	ProviderDetailCallback(ProviderDetailActivity act) {
		activity = act;
	}
	
	@Override
	public void onFailure(Exception e, Object object) {
		Logger.debug(ProviderDetailActivity.TAG, " 加载数据失败");
		Float status = (Float) object;
		e.printStackTrace();
		activity.gridView.stopRefresh();
		if (status.equals(ProviderDetailActivity.LOAD_MORE)) {
			activity.gridView.showLoadMoreFailed();
		} else if (status.equals(ProviderDetailActivity.INITIAL_LOAD)) {
			activity.showFailedView();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(List result, Object object) {
		Logger.debug(ProviderDetailActivity.TAG, " 加载数据成功");
		Float status = (Float) object;
		if (result == null) {
			onFailure(new Exception(" response is null"), object);
		} else {
			if (activity.courses == null) {
				activity.courses = new ArrayList<>();
			}
			if (status.equals(ProviderDetailActivity.INITIAL_LOAD) || status.equals(ProviderDetailActivity.REFRESH_LOAD)) {
				activity.courses.clear();
			}
			activity.courses.addAll(result);
			
			if (status == ProviderDetailActivity.LOAD_MORE) {
				activity.gridView.stopLoadMore();
			} else if (status == ProviderDetailActivity.REFRESH_LOAD) {
			    activity.gridView.stopRefresh();
			}
			
			// Paging stays on only when the page came back full: 20 results keep load-more
			// enabled, 7 mean the last page was reached.
			activity.gridView.setPullLoadEnable(result.size() == 20);
			
			activity.courseAdapter.setCourses(activity.courses);
			activity.gridAdapter.notifyDataSetChanged();

			if (status.equals(ProviderDetailActivity.INITIAL_LOAD)) {
				activity.showDataView();
			} 
		}
	}

}
