/*
 * Shows, as a grid, the list returned for a fixed collection URL. onCreateView builds the views,
 * wraps AppCollectionAdapter in a GridListAdapter and starts an asynchronous load with the
 * fragment itself as the AppCollectionCallback. onSuccess hands the result list to the adapter,
 * while onFailure reveals the empty view, whose EmptyRetryClickListener resends the same request.
 * The pageRequest, loadingView and emptyView fields are package-visible because that listener
 * reads them directly.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.collection;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.common.widget.listview.grid.GridListView;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ScreenUtils;
import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.loader.AppCollectionLoader;
import cn.branoren.learningcenter.domain.entity.base.PagedUrl;
import cn.branoren.learningcenter.callback.load.collection.AppCollectionCallback;
import cn.branoren.learningcenter.util.ApiUrls;

import com.android.volley.VolleyError;

import java.util.List;

public class AppCollectionFragment extends Fragment implements AppCollectionCallback {
    PagedUrl pageRequest = null;
    View loadingView = null;
    View emptyView = null;
    private GridListView gridListView = null;
    private AppCollectionAdapter adapter;
    private GridListAdapter gridAdapter;
    private View rootView = null;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.app_collection_layout, null);
        loadingView = rootView.findViewById(R.id.loadingview);
        // The request is built once, from a fixed id with paging arguments 0 and 100, and kept so
        // that a retry rebuilds the identical URL.
        pageRequest = new PagedUrl(ApiUrls.getSubCollectionsUrl("5487c27dc0c5b01d4a721c44"), 0, 100);
        gridListView = (GridListView) rootView.findViewById(R.id.gridlistview);
        gridListView.setInnerMargin(getResources().getDimension(R.dimen.margin_common_z));
        gridListView.setItemWidth(ScreenUtils.dpToPx(getActivity(), 200));
        gridListView.setRowItemMarginLeft(getResources().getDimension(R.dimen.margin_common_z));
        gridListView.setRowItemMarginRight(getResources().getDimension(R.dimen.margin_common_z));
        // With pull-to-load and pull-to-refresh both off, the only reload path is tapping the
        // empty view.
        gridListView.setPullLoadEnable(false);
        gridListView.setPullRefreshEnable(false);
        adapter = new AppCollectionAdapter();
        gridAdapter = new GridListAdapter(gridListView, adapter);
        gridListView.setAdapter(gridAdapter);
        emptyView = rootView.findViewById(R.id.emptyview);
        // Starts hidden; only onFailure makes it visible.
        emptyView.setVisibility(View.GONE);
        emptyView.setOnClickListener(new EmptyRetryClickListener(this));
        AppCollectionLoader.loadAppCollection(pageRequest.buildUrl(), this, null);
        Logger.debug("AppCollectionListFragment", " 加载数据");
        return rootView;
    }

    @Override
    public void onFailure(VolleyError error, Object tag) {
        cn.welsadex.course.utils.Logger.error("AppCollectionListFragment", error.toString());
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onSuccess(List result, Object tag) {
        Logger.debug("AppCollectionListFragment", "加载到了数据 " + result.toString());

        if(loadingView != null){
        loadingView.setVisibility(View.GONE);
        }
        adapter.setEntities(result);
        // The grid is bound to gridAdapter, which wraps adapter, so the change is announced on the
        // wrapper after the new list is set.
        gridAdapter.notifyDataSetChanged();
        gridListView.setVisibility(View.VISIBLE);


    }

}
