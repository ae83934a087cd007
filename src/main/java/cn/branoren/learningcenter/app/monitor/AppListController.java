/*
 * Drives a paged app list shown in a pull-to-refresh list view. showApps sizes the view to the
 * column count times the item width, registers itself as the list listener, installs a new
 * AppGridAdapter and posts an AppListUpdateTask that fills in the first entities. onLoadMore asks
 * AppLoader for the next page with this object as the callback, and onSuccess or onFailure then
 * ends the loading indicators. The listView and adapter fields are package-visible so the posted
 * task can reach them.
 */
package cn.branoren.learningcenter.app.monitor;

import android.content.Context;
import android.view.ViewGroup;

import cn.welsadex.course.common.widget.listview.pulltorefresh.PullToRefreshListener;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.domain.entity.base.PagedUrl;
import cn.branoren.learningcenter.welsadex.onlineapp.list.AppGridAdapter;
import cn.branoren.learningcenter.loader.AppLoader;
import cn.branoren.learningcenter.callback.load.app.AppListCallback;

import com.android.volley.VolleyError;

import java.util.List;

public class AppListController
  implements PullToRefreshListener, AppListCallback
{
  private Context context = null;
  private int columnCount = 1;
  private int itemWidth = 0;
  XListView listView = null;
  AppGridAdapter adapter = null;
  private PagedUrl pager = null;
  private boolean pullEnabled = false;

  public AppListController(Context paramContext, XListView paramXListView, int paramInt1, int paramInt2, boolean paramBoolean)
  {
    this.context = paramContext;
    this.listView = paramXListView;
    this.columnCount = paramInt1;
    this.itemWidth = paramInt2;
    this.pullEnabled = paramBoolean;
  }

  public void finishLoading()
  {
    // Both indicators are stopped, so callers need not know which one was active.
    this.listView.stopRefresh();
    this.listView.stopLoadMore();
  }

  public void refreshAdapter()
  {
    if (this.adapter != null)
      this.adapter.notifyDataSetChanged();
  }

  @Override
  public void onSuccess(List paramList, Object paramObject)
  {
    if (paramList != null)
    {
      // New entities are added after the existing ones rather than replacing them.
      this.adapter.appendEntities(paramList);
      finishLoading();
      // A full page means more may follow, so the pager moves on; a short page is the last one,
      // e.g. a page size of 20 with 7 results turns further loading off.
      if (paramList.size() == this.pager.getPageSize())
        this.pager.advance(paramList.size());
      else
        this.listView.setPullLoadEnable(false);
    }
    else
    {
      this.listView.setPullLoadEnable(false);
    }
  }

  @Override
  public void onLoadMore()
  {
    Logger.debug("AppListController", " loadMore ");
    // With no pager there is no next URL, so loading stops at once and is switched off.
    if (this.pager == null)
    {
      finishLoading();
      this.listView.setPullLoadEnable(false);
    }
    else
    {
      AppLoader.loadAppInfo(this.pager.buildUrl(), this, null);
    }
  }

  @Override
  public void onRefresh()
  {
    // A refresh reloads nothing; it only clears the indicators.
    finishLoading();
  }

  @Override
  public void onFailure(VolleyError error, Object paramObject)
  {
    // Pull-to-load is not switched off here, so another load-more can still be tried.
    this.listView.showLoadMoreFailed();
    finishLoading();
  }

  public void showApps(List paramList, boolean paramBoolean1, boolean paramBoolean2)
  {
    if (paramList != null)
    {
      ViewGroup.LayoutParams localLayoutParams = this.listView.getLayoutParams();
      // The list is as wide as all the columns together, e.g. 3 columns of 200 pixels give 600.
      localLayoutParams.width = this.itemWidth * this.columnCount;
      this.listView.setLayoutParams(localLayoutParams);
      this.listView.setXListViewListener(this);
      this.listView.setClickable(false);
      Context localContext = this.context;
      XListView localXListView = this.listView;
      AppGridAdapter localAppGridAdapter = new AppGridAdapter(localContext, localXListView);
      this.adapter = localAppGridAdapter;
      XListView localXListView1 = this.listView;
      // The posted task runs later on the view's queue, after setAdapter below, so the entities
      // land in an adapter that is already attached to the list.
      AppListUpdateTask localAppListUpdateTask = new AppListUpdateTask(this, paramBoolean1, paramList);
      localXListView1.post(localAppListUpdateTask);
      XListView localXListView2 = this.listView;
      AppGridAdapter localAppGridAdapter1 = this.adapter;
      localXListView2.setAdapter(localAppGridAdapter1);
      this.listView.stopLoadMore();
    }
  }
}
