/*
 * Click handler for one grid cell. It holds the entity bound in getView and the parent's context,
 * and on click opens AppListActivity with the entity's name and description as the two start
 * arguments.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.collection;

import android.content.Context;
import android.view.View;

import cn.branoren.learningcenter.domain.entity.appcollection.AppCollectionEntity;
import cn.branoren.learningcenter.welsadex.onlineapp.list.AppListActivity;

class AppItemClickListener implements View.OnClickListener {
    final AppCollectionAdapter adapter;
    final Context context;
    final AppCollectionEntity entity;

    AppItemClickListener(AppCollectionAdapter adapter, Context context, AppCollectionEntity entity) {
        super();
        this.adapter = adapter;
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        AppListActivity.start(context, entity.getName(), entity.getDescription());
    }
}
