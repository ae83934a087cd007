/*
 * Shows one app collection as a paged grid that loads 18 apps per request. onCreate reads the
 * collection id and position from the arguments, builds the collection URL and subscribes to
 * download status changes. onCreateView builds the grid, then either requests the first page or
 * reuses apps already fetched. Each request passes a Float mode to AppLoader, which hands it back
 * to onSuccess or onFailure. That mode decides whether the list is replaced or appended and which
 * of the loading, content or failed views is shown.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.list;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.welsadex.course.common.app.FragmentCallback;
import cn.welsadex.course.common.widget.listview.grid.GridListAdapter;
import cn.welsadex.course.common.widget.listview.grid.GridListView;
import cn.welsadex.course.common.widget.listview.pulltorefresh.PullToRefreshListener;
import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.app.monitor.AppListController;
import cn.branoren.learningcenter.download.applicationstatus.StatusListener;
import cn.branoren.learningcenter.download.applicationstatus.control.DownloadButtonHelper;
import cn.branoren.learningcenter.callback.load.app.AppListCallback;
import cn.branoren.learningcenter.loader.AppLoader;
import cn.branoren.learningcenter.util.ApiUrls;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

public class AppListFragment extends Fragment implements PullToRefreshListener, AppListCallback {
    private static final String logTag = AppListFragment.class.getSimpleName();
    /**
     * These mode tags are compared with equals against the value handed back by AppLoader.
     * REFRESH_MODE is package-visible so RetryClickListener can use it.
     */
    static final Float REFRESH_MODE = 0.1f;
    private static final Float SCROLL_MODE = 1.1f;
    private static final Float LOAD_MORE_MODE = Float.valueOf(2.2f);
    private String appListId;
    private int position;
    /**
     * Base collection URL built in onCreate. requestPage appends paging parameters to it, so a
     * request needs onCreate to have run first.
     */
    private String collectionKey;
    /**
     * 自定义的可下拉的ListView对象
     */
    private GridListView gridListView;
    /**
     * gridListView的Adapter
     */
    GridListAdapter gridAdapter;
    /**
     * 网络应用Adapter
     */
    private AppListAdapter appAdapter;
    /**
     * 网络应用的数据List
     */
    private List apps;
    /**
     * 获取服务器数据失败返回时显示失败的View，用户点击后重新发出服务器请求
     */
    private View failedView;
    /**
     * 获取服务器数据时显示加载动画
     */
    private View loadingView;
    /**
     * 获数据成功后显示数据
     */
    private View contentView;

    private AppListController loader = null;

    /**
     * Created with the fragment, registered in onCreate and removed in onDestroy, so
     * DownloadButtonHelper stops notifying the fragment once it is destroyed.
     */
    private StatusListener statusListener = new AppListStatusListener(this);

    /**
     * 创建AppListFragment的实例
     *
     * @param context    上下文
     * @param collection 网络应用集合的id
     * @param position   网络应用集合列表在网络应用集合分类列表中的序号
     */
    public static AppListFragment newInstance(Context context, String collection, int position) {
        AppListFragment fragment = new AppListFragment();

        Bundle args = new Bundle();
        args.putString("id", collection);
        args.putInt("position", position);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * 初始化控件
     *
     * @param view 网络应用数据的视图
     */
    private void initViews(View view) {
        gridListView = (GridListView) view.findViewById(R.id.app_list);
        gridListView.setInnerMargin(getResources().getDimension(R.dimen.root_with_shadow_padding));
        gridListView.setItemWidth((int) getResources().getDimension(R.dimen.app_item_width));
        appAdapter = new AppListAdapter(getActivity());
        // The grid adapter wraps appAdapter: data goes into appAdapter, but change notifications
        // go through gridAdapter.
        gridAdapter = new GridListAdapter(gridListView, appAdapter);

        gridListView.setAdapter(gridAdapter);
        // Only pull-up load-more is enabled here. onSuccess later switches it off when a page
        // comes back short.
        gridListView.setPullRefreshEnable(false);
        gridListView.setPullLoadEnable(true);
        gridListView.setXListViewListener(this);

        failedView = view.findViewById(R.id.download_failed);
        loadingView = view.findViewById(R.id.loading_layout);
        contentView = view.findViewById(R.id.app_list_container);

        failedView.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * 设置网络应用数据
     *
     * @param data 网络应用数据
     */
    private void updateAdapter(List data) {
        appAdapter.setApps(data);
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * 将网路应用的数据加载到ListView的Adapter中
     */
    private void loadData() {
        // apps outlives the view, so when the view is recreated the cached apps are shown without
        // a new request.
        if (apps == null) {
            Logger.debug(logTag, " load data");
            showLoadingView();
            requestPage(REFRESH_MODE);
        } else {
            Logger.debug(logTag, " setData");
            updateAdapter(apps);
            showContentView();
        }
    }

    /**
     * 从arguments中读取集合id和页面位置序号position
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            appListId = args.getString("id");
            // Without arguments, appListId stays null and position stays 0.
            position = args.getInt("position");
        }
    }

    /**
     * 显示成功视图
     */
    private void showContentView() {
        Logger.debug(logTag, "show data view");
        loadingView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.VISIBLE);
        failedView.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示未成功视图
     */
    private void showFailedView() {
        Logger.debug(logTag, "show failed view");
        loadingView.setVisibility(View.INVISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        failedView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示加载数据视图
     */
    final void showLoadingView() {
        Logger.debug(logTag, "show loading view");
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.INVISIBLE);
        failedView.setVisibility(View.INVISIBLE);
    }

    /**
     * 为Collection添加分页参数起始行号和结束行号
     *
     * @param collectionKey Collection
     * @param from          分页查询起始行号
     * @param to            分页查询结束行号
     * @return collectionKey添加分页参数的URL
     */
    public String buildPageUrl(String collectionKey, int from, int to) {
        // For example, with from 36 and to 54 the URL gains begin=36 and end=54 as query
        // parameters, and any existing parameters are kept.
        Uri.Builder builder = Uri.parse(collectionKey).buildUpon();
        builder.appendQueryParameter("begin", String.valueOf(from));
        builder.appendQueryParameter("end", String.valueOf(to));

        return builder.toString();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onFailure(VolleyError error, Object mode) {
        if (error != null) {
            error.printStackTrace();
        }
        Float value = (Float) mode;
        // The refresh indicator stops for every mode. A failed refresh switches to the failed
        // view, while a failed load-more shows the grid's load-more failure and keeps the current
        // content.
        gridListView.stopRefresh();
        if (value.equals(REFRESH_MODE)) {
            showFailedView();
        } else if (value.equals(LOAD_MORE_MODE)) {
            gridListView.showLoadMoreFailed();
        }

    }

    /**
     * <p>分页加载指定界面的collection</p>
     *
     * @param mode view模式
     */
    public void requestPage(Float mode) {
        // The next page starts at the count already held. With no list the range is 0 to 18, and
        // with 36 apps held it is 36 to 54.
        int from = apps != null ? apps.size() : 0;
        String url = buildPageUrl(collectionKey, from, from + 18);
        AppLoader.loadAppInfo(url, this, mode);
    }

    @Override
    public void onSuccess(List data, Object mode) {
        Float value = (Float) mode;
        // A null data list changes nothing and leaves whichever view is showing.
        if (data != null) {
            Logger.debug(logTag, " onApps return size is " + data.size());
            if (apps == null) {
                apps = new ArrayList();
            }
            // A refresh replaces the list, and any other mode appends the page to it.
            if (value.equals(REFRESH_MODE)) {
                apps.clear();
            }
            apps.addAll(data);
            if (value.equals(LOAD_MORE_MODE)) {
                gridListView.stopLoadMore();
            }
            Logger.debug(logTag, " setLoadMore " + (data.size() == 18));
            // A full page of 18 keeps load-more on, and a shorter page turns it off. For example,
            // a reply of 7 apps means the next scroll to the bottom asks for nothing more.
            gridListView.setPullLoadEnable(data.size() == 18);
            updateAdapter(apps);
            showContentView();
        }
    }


    @Override
    public void onLoadMore() {
        requestPage(LOAD_MORE_MODE);
    }

    /**
     * 获得网络应用集合列表在集合分类列表中的序号
     *
     * @return 网络应用集合列表在网络应用集合分类列表中的序号
     */
    public int getPosition() {
        return position;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only an activity that implements FragmentCallback is told that this fragment is
        // attached.
        if (activity instanceof FragmentCallback) {
            FragmentCallback callback = (FragmentCallback) activity;
            callback.onFragmentReady(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be read first, because collectionKey is built from appListId.
        readArguments();
        collectionKey = ApiUrls.getCollectionAppsUrl(appListId);
        DownloadButtonHelper.addStatusListener(statusListener);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(logTag, " onCreateView AppListFragment");
        View view = inflater.inflate(R.layout.fragment_app_list, container, false);
        initViews(view);
        // loadData uses the views that initViews has just looked up, so initViews must come first.
        loadData();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate.
        DownloadButtonHelper.removeStatusListener(statusListener);
    }
}
