/*
 * Deferred step of AppListController.showApps that sets the pull-to-load flag, turns
 * pull-to-refresh off, and replaces the adapter's entities with the given list before redrawing.
 */
package cn.branoren.learningcenter.app.monitor;

import java.util.List;

class AppListUpdateTask
  implements Runnable
{
  final AppListController controller;
  final boolean pullLoadEnabled;
  final List apps;

  AppListUpdateTask(AppListController paramAppListController, boolean paramBoolean, List paramList)
  {
    this.controller = paramAppListController;
    this.pullLoadEnabled = paramBoolean;
    this.apps = paramList;
  }

  @Override
  public void run()
  {
    this.controller.listView.setPullLoadEnable(this.pullLoadEnabled);
    this.controller.listView.setPullRefreshEnable(false);
    this.controller.adapter.setEntities(this.apps);
    this.controller.adapter.notifyDataSetChanged();
  }
}
