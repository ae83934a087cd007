/*
 * Opens AppDetailDialog for the clicked app by starting it with an explicit Intent that carries
 * the AppEntity as a Parcelable extra under EXTRA_APP_ITEM.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.welsadex.onlineapp.detail.AppDetailDialog;

class AppItemClickListener2 implements View.OnClickListener {
    final AppItemView itemView;
    final Context context;

    AppItemClickListener2(AppItemView itemView, Context cont) {
        this.itemView = itemView;
        context = cont;
    }

    @Override
    public void onClick(View p1) {
        // A view without an app does nothing on click.
        if (itemView.app != null) {
        Intent appDetailIntent = new Intent();
        appDetailIntent.setClass(context, AppDetailDialog.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(AppDetailDialog.EXTRA_APP_ITEM, itemView.app);
        appDetailIntent.putExtras(bundle);
        // AppItemView passes the context it was built with, so that context starts the detail
        // screen.
        context.startActivity(appDetailIntent);
        Logger.debug("AppView", " onClick ");
        }

    }

}
