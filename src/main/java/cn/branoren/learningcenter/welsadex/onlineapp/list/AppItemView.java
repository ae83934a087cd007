/*
 * Shows one app as an inflated list-item layout whose TextProgressBar doubles as the download
 * button. updateProgress asks DownloadButtonHelper for the button text and progress for the app's
 * APK URL. A click on the item opens the detail screen, and a click on the bar starts a download.
 * refresh and setAppItemEntity rerun updateProgress so the button follows the download state or a
 * new app.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.download.applicationstatus.control.DownloadButtonHelper;
import cn.branoren.learningcenter.domain.entity.app.AppEntity;
import cn.branoren.learningcenter.view.TextProgressBar;

/**
 * 网络应用的视图
 */
@SuppressLint("ViewConstructor")
public class AppItemView extends LinearLayout {

    Context context = null;
    AppEntity app = null;

    private TextProgressBar progressBar = null;

    public AppItemView(Context context, AppEntity app, boolean showTitle) {
        super(context);
        this.context = context;
        this.app = app;
        View view = LayoutInflater.from(context).inflate(R.layout.view_app_list_item, null);
        LinearLayout container = (LinearLayout) view.findViewById(R.id.view_app_item_container);
        container.setFocusable(true);
        container.setClickable(true);
        TextView textView = (TextView)container.findViewById(R.id.view_app_item_title);
        // The title stays visible by default and is hidden only when showTitle is false.
        if(!showTitle){
            textView.setVisibility(View.GONE);
        }
        addView(view, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        // Looked up only after addView, because the bar lives inside the inflated layout that was
        // just attached as a child.
        progressBar = (TextProgressBar) AppItemView.this.findViewById(R.id.appitem_progressbar);
        updateProgress();

        view.setOnClickListener(new AppItemClickListener2(this, context));
    }

    public void refresh() {
        updateProgress();
    }

    /**
     * 更新网络应用的下载按钮文字和下载进度
     */
    void updateProgress() {
        progressBar.setText(DownloadButtonHelper.getDownloadButtonString(context, app.getApkUrl(), app.getPackageName()));

        String text = progressBar.getText();
        // Each call installs a fresh listener carrying the text just set, replacing the previous
        // listener.
        progressBar.setOnClickListener(new AppDownloadClickListener(this, text));
        DownloadButtonHelper.controlProgress(context, progressBar, app.getApkUrl());
    }


    public void setAppItemEntity(AppEntity appItemEntity) {
        // A null entity keeps the current app, but the button is still refreshed.
        if (appItemEntity != null) {
            app = appItemEntity;
        }
        refresh();
    }

}
