/*
 * Runs a row's action button: the button label captured when the row was bound goes with the
 * item's id and package name to DownloadButtonHelper, so the action follows that label rather than
 * a fresh status read.
 */
package cn.branoren.learningcenter.download.ui;

import android.view.View;

import cn.branoren.learningcenter.download.applicationstatus.control.DownloadButtonHelper;

/**
 * Downloads Activity Action Button onclick listener
 */
class DownloadItemClickListener implements View.OnClickListener {
    final String title;
    final DownloadAdapter adapter;
    final DownloadItem item;
    
    DownloadItemClickListener(DownloadAdapter adapter, String title, DownloadItem item) {
        this.adapter = adapter;
        this.title = title;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DownloadButtonHelper.performDownloadForActivity(adapter.context, title, item.id, item.packageName);
    }
}
