/*
 * Long-press handler for one package in the local app grid: it starts uninstalling that package
 * through AppInstallUtil, using the adapter's context.
 */
package cn.branoren.learningcenter.welsadex.localapp;

import android.content.pm.PackageInfo;
import android.view.View;

import cn.branoren.learningcenter.util.AppInstallUtil;

class AppLongClickListener implements View.OnLongClickListener
{

    final LocalAppAdapter adapter;
    final PackageInfo info;

    /**
     * The adapter is kept only for its context.
     */
    AppLongClickListener(LocalAppAdapter adapter, PackageInfo info)
    {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public boolean onLongClick(View v)
    {
        AppInstallUtil.uninstall(adapter.context, info.packageName);
        // Returning true reports the long press as consumed.
        return true;
    }
}
