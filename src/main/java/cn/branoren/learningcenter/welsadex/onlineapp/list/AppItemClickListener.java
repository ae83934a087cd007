/*
 * Opens AppDetailDialog for the tapped list item. It builds an explicit intent, carries the row's
 * AppEntity in the extras and starts the dialog from the adapter's context. The entity is fixed at
 * construction, so AppListAdapter's getView attaches a new listener on every bind.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.list;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.domain.entity.app.AppEntity;
import cn.branoren.learningcenter.welsadex.onlineapp.detail.AppDetailDialog;

class AppItemClickListener implements View.OnClickListener {
    
    final AppListAdapter adapter;
    final AppEntity entity;
    
    AppItemClickListener(AppListAdapter adapter, AppEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, AppDetailDialog.class);
        Bundle args = new Bundle();
        // The entity travels as a Parcelable under EXTRA_APP_ITEM.
        args.putParcelable(AppDetailDialog.EXTRA_APP_ITEM, entity);
        intent.putExtras(args);
        adapter.context.startActivity(intent);
        Logger.debug(AppListAdapter.TAG, " onClick ");
    }

}
