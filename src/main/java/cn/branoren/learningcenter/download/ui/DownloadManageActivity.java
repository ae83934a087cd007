/*
 * Shows the download list: a CursorLoader queries the downloads provider, each finished load
 * rebuilds the item list in populateFromCursor and hands it to the adapter, and DownloadStatusHub
 * changes refresh the adapter through ActivityStatusListener. Rows in status 192 at the first load
 * stay pinned above the rest while they remain in the cursor. The listener classes share the
 * adapter, the downloads list and the two bars through package-private fields.
 */
package cn.branoren.learningcenter.download.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.utils.DurationUtils;
import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.setting.UserSettingStore;
import cn.branoren.learningcenter.app.monitor.AppUpdateListController;
import cn.branoren.learningcenter.download.applicationstatus.DownloadStatusHub;
import cn.branoren.learningcenter.download.applicationstatus.StatusListener;
import cn.branoren.learningcenter.download.core.DownloadConstants;
import cn.branoren.learningcenter.download.util.DownloadHelper;
import cn.branoren.learningcenter.download.util.SpeedCalculator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Class DownloadManageActivity.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DownloadManageActivity extends Activity implements
		LoaderManager.LoaderCallbacks {

	/** The listview. */
	private XListView mListview;

	/** The adapter. */
	DownloadAdapter adapter = new DownloadAdapter(this);

	/** The downloads. */
	List downloads = new ArrayList<DownloadItem>();
	
	/**
	 * Insertion-ordered map from id to item, filled only on the first load; later loads refresh
	 * entries in place and drop ids missing from the cursor.
	 */
	private Map pendingItems = new LinkedHashMap<Long, DownloadItem>();
	
	/** The all. */
	private final int FILTER_ALL = 0;

	/** The running. */
	private final int FILTER_RUNNING = 1;

	/** The paused. */
	private final int FILTER_PAUSED = 2;

	/** The completed. */
	private final int FILTER_COMPLETED = 3;

	/** The failed. */
	private final int FILTER_FAILED = 4;

	/** The deleted. */
	private final int FILTER_DELETED = 5;
	
	private final int FILTER_PENDING = 6;

	/** The queried columns. */

	private static final String[] COLUMNS = { "_id",
			"title", "icon_url",
			"total_bytes", "current_bytes",
			"status", "description" };

	/** The empty text. */
	private TextView emptyText;

	private View backButton;

	View normalBar, editBar;

	private TextView editText;

	private TextView deleteText;

	/**
	 * Reset in onCreate and cleared after the first populateFromCursor pass.
	 */
	private boolean firstLoad = true;

	private StatusListener statusListener;

	/**
	 * Created once here so onDestroy removes the same instance that onCreate registered.
	 */
	public DownloadManageActivity() {
		statusListener = new ActivityStatusListener(this);
	}

	/**
	 * Inits the listener.
	 */
	private void bindClickListeners() {
		// Needs findViews to have run first. The empty text enters edit mode and the edit text
		// leaves it.
		backButton.setOnClickListener(new BackClickListener(this));
		emptyText.setOnClickListener(new EditClickListener(this));
		editText.setOnClickListener(new CancelEditClickListener(this));
		deleteText.setOnClickListener(new DeleteClickListener(this));
		mListview.setOnItemClickListener(new ItemClickListener(this));
	}

	/**
	 * Inits the views.
	 */
	private void findViews() {
		backButton = findViewById(R.id.back_button);
		normalBar = findViewById(R.id.activity_manage_normal_bar);
		editBar = findViewById(R.id.activity_manage_edit_bar);
		emptyText = (TextView) findViewById(R.id.activity_manage_empty_text);
		editText = (TextView) findViewById(R.id.activity_manage_edit_text);
		deleteText = (TextView) findViewById(R.id.activity_manage_delete_text);
	}

	public void populateFromCursor(Loader cursor, Cursor managedCursor) {
		// create new items
		// create orders and create download list
		SpeedCalculator.getInstance().takeSnapshot();
		// A new list each load; the adapter receives it through setItems below, and
		// CancelEditClickListener reads this field.
		downloads = new ArrayList<DownloadItem>();
		Set<Long> pointer = new HashSet<Long>(pendingItems.keySet());
		managedCursor.moveToFirst();
		while (!managedCursor.isAfterLast()) {
			// Cursor indices follow COLUMNS: 0 _id, 1 title, 2 icon_url, 3 total_bytes, 4
			// current_bytes, 5 status, 6 description.
			long id = managedCursor.getLong(0);
			String title = managedCursor.getString(1);
			long total = managedCursor.getLong(3);
			long current = managedCursor.getLong(4);
			int status = managedCursor.getInt(5);
			String imageUrl = managedCursor.getString(2);
			String speed = SpeedCalculator.getInstance().getSpeedText(this, id, current, total,
					status);
			// The package name comes from the description column.
			String packName = managedCursor.getString(6);
			DownloadItem item = new DownloadItem(id, title, total, current,
					status, imageUrl, speed, packName);
			if (firstLoad) {
				// items with status 192 at the first load are kept apart and shown first
				if (item.status == 192) {
					pendingItems.put(item.id, item);
				} else {
					if (DownloadConstants.isCompleted(item.status)) {
						// A completed item is deleted instead of listed when "delete_apk" is on
						// and AppUpdateListController has the package but no update for it.
						if(UserSettingStore.getUserSetting(this, "delete_apk") 
								&& AppUpdateListController.getInstance().containsApp(packName)
								&& !AppUpdateListController.getInstance().containsUpdate(packName)) {
							Logger.debug("DownloadManageActivity", " delete download ");
							DownloadHelper.getInstance(this). deleteDownload(this, id);
						} else {
							downloads.add(item);
						}
					} else {
						downloads.add(item);
					}
				}
			} else {
				// Re-putting an existing key in a LinkedHashMap keeps its position, so a pinned
				// row keeps its place with fresh data.
				if(pendingItems.get(item.id) != null) {
					pendingItems.put(item.id, item);
				} else {
					downloads.add(item);
				}
			}
			pointer.remove(item.id);// 反复调用populateFromCursor时，用这个集合做保存已经处理过的项
			managedCursor.moveToNext();
		}
		// From now on, rows in status 192 are appended in cursor order and no longer pinned.
		firstLoad = false;
		// Ids left here were pinned but absent from this cursor; for example pending {7, 9} with
		// cursor rows 9 and 12 leaves {7}, which is unpinned.
		for(Long key : pointer) {
			pendingItems.remove(key);
		}
		//把单独保存的项插到最前面，最先显示
		int index = 0;
		// Pinned items go to indices 0, 1, … in map order ahead of the cursor-ordered rest:
		// pending {5, 3} with others [8, 4] gives [5, 3, 8, 4].
		for(Map.Entry<Long, DownloadItem> entry : (Set<Map.Entry<Long, DownloadItem>>)pendingItems.entrySet()) {
			DownloadItem di = entry.getValue();
			downloads.add(index, (Object)di);
			index++;
		}
		adapter.setItems(downloads);
		SpeedCalculator.getInstance().clearStaleSamples();
		// The empty text is the control that starts edit mode, so it is hidden when nothing can be
		// selected and left alone during selection.
		if (!adapter.isSelectionMode()) {
			if (downloads.isEmpty()) {
				emptyText.setVisibility(View.INVISIBLE);
			} else {
				emptyText.setVisibility(View.VISIBLE);
			}
		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage);
		// Replaces the field-initialised adapter with one wrapping the downloads list before the
		// list view and listeners use it.
		adapter = new DownloadAdapter(this, downloads);
		mListview = (XListView) findViewById(R.id.activity_manage_listview);
		mListview.setPullLoadEnable(false);
		mListview.setPullRefreshEnable(false);
		mListview.setAdapter(adapter);
		findViews();
		bindClickListeners();
		// Paired with removeListener in onDestroy.
		DownloadStatusHub.getInstance().addListener(statusListener);
		firstLoad = true;
		// Starts loader 0; onCreateLoader builds the query and onLoadFinished feeds
		// populateFromCursor.
		getLoaderManager().initLoader(0, null, this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.LoaderManager.LoaderCallbacks#onCreateLoader(int,
	 * android.os.Bundle)
	 */
	@Override
	public android.content.Loader onCreateLoader(int id, Bundle args) {
		final Uri uri = DownloadConstants.CONTENT_URI;
		List<String> whereClauses = new ArrayList<String>();
		// Filter out hidden downloads.
		String visibleClause = "is_visible_in_downloads_ui"
				+ " != '0'";

		whereClauses.add(visibleClause);

		String defaultClause = "deleted" + " != '1'";
		whereClauses.add(defaultClause);
		// Keeps rows whose visibility flag is not '0' and whose deleted flag is not '1', joined
		// with AND.
		final String whereString = DurationUtils.join(" AND ", whereClauses);
		// Highest id first, so newer downloads come first below any pinned items.
		String sortOrder = "_id" + " " + "DESC";

		return new CursorLoader(this, uri, COLUMNS, whereString, null, sortOrder);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.LoaderManager.LoaderCallbacks#onLoadFinished(android.
	 * content.Loader, java.lang.Object)
	 */
	@Override
	public void onLoadFinished(android.content.Loader loader, Object data) {
		populateFromCursor(loader, (Cursor) data);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.LoaderManager.LoaderCallbacks#onLoaderReset(android.
	 * content.Loader)
	 */
	@Override
	public void onLoaderReset(android.content.Loader loader) {
		// After a load the adapter holds this same list object, so clearing it empties the adapter
		// too.
		downloads.clear();
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDestroy() {
		DownloadStatusHub.getInstance().removeListener(statusListener);
		super.onDestroy();
	}

}
