/*
 * Shows a list of apps, named by the string IDs in the launching intent's "ids" extra, through an
 * AppListController bound to a pull-to-refresh list. onCreate starts an AppLoader request with
 * this activity as callback; onSuccess hides the loading and retry views and shows the list, while
 * onFailure swaps the loading view for a retry button whose listener sends the request again. A
 * download status listener is added in onCreate and removed in onDestroy, so the list refreshes on
 * status changes only while the activity lives.
 */
package cn.branoren.learningcenter.welsadex.localapp.update;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.app.monitor.AppListController;
import cn.branoren.learningcenter.download.applicationstatus.StatusListener;
import cn.branoren.learningcenter.download.applicationstatus.control.DownloadButtonHelper;
import cn.branoren.learningcenter.download.ui.DownloadManageActivity;
import cn.branoren.learningcenter.callback.load.app.AppListCallback;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ScreenUtils;
import cn.branoren.learningcenter.loader.AppLoader;

import com.android.volley.VolleyError;

import java.util.List;

/**
 * 功能描述：显示需要更新的APP列表
 */
public class DisplayUpdateListActivity extends ActionBarActivity
        implements AppListCallback
{

    List appIds = null;
    View loadingView = null;
    private TextView titleView = null;
    /**
     * With one column, each cell is as wide as the screen.
     */
    private int columns = 1;
    private XListView listView = null;
    AppListController gridAdapter = null;

    private View headerView = null;
    private TextView hintView = null;
    private View contentView = null;
    private View progressView = null;
    private ImageView iconView = null;
    View retryView = null;
    private TextView messageView = null;
    /**
     * Created with the field, so the very instance added in onCreate is the one removed in
     * onDestroy.
     */
    private StatusListener statusListener = new UpdateStatusListener(this);


    /**
     * 设置ActionBar样式
     */
    private void setupActionBar()
    {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
    }

    @Override
    public void onFailure(VolleyError error, Object tag)
    {
        // The error is only logged; the user is offered the retry button.
        Logger.debug("DisplayUpdateListActivity", error.toString());
        loadingView.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onSuccess(List playableLessons, Object tag)
    {
        // A null list is ignored and leaves the loading view showing.
        if (playableLessons != null)
        {
            loadingView.setVisibility(View.GONE);
            retryView.setVisibility(View.GONE);
            gridAdapter.showApps(playableLessons, false, true);
            listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_app_updatelist);
        setupActionBar();
        Bundle bundle = getIntent().getExtras();
        // Without an extras bundle holding an "ids" list there is nothing to load, so the activity
        // closes before touching any view.
        if(bundle==null){
            finish();
            // The return matters: finish does not end onCreate, so without it the view setup and
            // the load request would still run.
            return;
        }
        appIds = bundle.getStringArrayList("ids");
        if(appIds==null){
            finish();
            return;
        }

        loadingView = findViewById(R.id.loading_view);
        retryView = findViewById(R.id.retry_button);
        retryView.setOnClickListener(new RetryClickListener(this));

        // 初始化相关组件
        listView = (XListView) findViewById(R.id.xListView);
        // For example, one column on a screen 720 pixels wide gives cells 720 pixels wide.
        int cellWidth = ScreenUtils.getScreenWidth(this) / columns;

        // Must be created before loadApps, because onSuccess and the status listener use
        // gridAdapter.
        gridAdapter = new AppListController(this, listView, columns, cellWidth, false);
        AppLoader.loadApps(appIds, this, null);
        DownloadButtonHelper.addStatusListener(statusListener);
    }
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return super.onCreateOptionsMenu(menu);
	}
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	DownloadButtonHelper.removeStatusListener(statusListener);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		// Returns true for the two items handled here; any other item goes to the superclass.
		switch (item.getItemId()) {
		// The download-manager item comes from the activity_main menu inflated in
		// onCreateOptionsMenu.
		case R.id.menu_item_download_manager:
			Intent downloadTaskIntent = new Intent();
			downloadTaskIntent.setClass(this, DownloadManageActivity.class);
			startActivity(downloadTaskIntent);
			break;
		// The home button, shown as up by setupActionBar, simply closes this screen.
		case android.R.id.home:
			finish();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
