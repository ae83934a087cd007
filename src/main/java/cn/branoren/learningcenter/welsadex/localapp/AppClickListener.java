/*
 * Click handler bound to one package in the local app grid; it takes the context for every call
 * from its LocalAppAdapter.
 */
package cn.branoren.learningcenter.welsadex.localapp;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Toast;

import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.util.PackageUtils;
import cn.welsadex.course.utils.ToastUtils;

/**
 * Opens the app. If the package is no longer installed, a long toast is shown instead.
 */
class AppClickListener implements View.OnClickListener
{

    final LocalAppAdapter adapter;
    final PackageInfo info;

    AppClickListener(LocalAppAdapter adapter, PackageInfo info)
    {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v)
    {
        // Installation is checked at tap time, not when the item was bound, since the package may
        // have been removed after the list was loaded.
        boolean isInstalled = PackageUtils.isInstalled(adapter.context, info.packageName);
        if (!isInstalled)
        {
            ToastUtils.show(adapter.context,
                    adapter.context.getString(R.string.app_not_installed_tips),
                    Toast.LENGTH_LONG);
        } else
        {
            PackageUtils.launchApp(adapter.context, info.packageName);
        }
    }
}
