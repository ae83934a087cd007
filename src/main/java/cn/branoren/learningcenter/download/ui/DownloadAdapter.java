package cn.branoren.learningcenter.download.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.welsadex.course.utils.DurationUtils;
import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.download.applicationstatus.control.DownloadButtonHelper;
import cn.branoren.learningcenter.download.core.DownloadConstants;
import cn.branoren.learningcenter.download.util.DownloadFormatter;
import cn.branoren.learningcenter.download.util.DownloadHelper;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Class DownloadAdapter.
 */
public class DownloadAdapter extends BaseAdapter {

	/** The items. */
	private List items = new ArrayList<DownloadItem>();

	/** The selection mode. */
	private Boolean selectionMode = false;

	/** The selected ids. */
	private Set selectedIds = new HashSet<Long>();

	/**
	 * Package-private because DownloadItemClickListener reads it.
	 */
	Context context;

	/**
	 * Starts with an empty list until setItems is called.
	 */
	public DownloadAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Instantiates a new download adapter.
	 * 
	 * @param items
	 *            the items
	 */
	public DownloadAdapter(Context context, List items) {
		super();
		this.context = context;
		this.items = items;
	}

	/**
	 * Status 192 shows speed and byte progress; any other status shows only its status text.
	 */
	private String buildSubtitle(DownloadItem item) {
		String str;
		if (item.status == 192) {
			str = item.speed + "    "
					+ formatProgress(item.totalBytes,item. currentBytes);
		} else {
			str = DownloadFormatter.getStatusText(context, item.status);
		}
		return str;
	}

	/**
	 * Updates the progress bar for the item's status.
	 */
	private void updateProgressBar(DownloadItem item, ProgressBar progressBar,
			int percent) {
		// Status 190 shows an indeterminate bar and skips the percent; final statuses and 189 hide
		// the bar.
		boolean indeterminate = item.status == 190;
		progressBar.setIndeterminate(indeterminate);
		if (!indeterminate) {
			progressBar.setProgress(percent);
		}
		if (DownloadConstants.isFinalStatus(item.status) || item.status == 189) {
			progressBar.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Bind view.
	 * 
	 * @param item
	 *            the item
	 * @param viewHolder
	 *            the view holder
	 */
	private void bindView(DownloadItem item, ViewHolder viewHolder) {
		ImageLoader.getInstance().displayImage(item.iconUrl, viewHolder.iconView);
		viewHolder.titleView.setText(item.title);
		int progress = DownloadFormatter.getPercent(item.totalBytes, item.currentBytes);
		viewHolder.sizeView.setText(buildSubtitle(item));
		viewHolder.actionButton.setText(DownloadButtonHelper.getDownloadButtonStringForActivity(context, item.packageName, item.status) );
		updateProgressBar(item, viewHolder.progressBar, progress);
	}

	/**
	 * Bind click handler.
	 * 
	 * @param item
	 *            the item
	 * @param viewHolder
	 *            the view holder
	 * @param position
	 *            the position
	 */
	private void bindClickHandler(DownloadItem item, ViewHolder viewHolder,
			int position) {
		// Captures the text bindView just set, so the click acts on what the row showed when
		// bound; each rebind makes a new listener.
		String buttonText = (String) viewHolder.actionButton.getText();
		viewHolder.actionButton.setOnClickListener(new DownloadItemClickListener(this, buttonText, item));
	}

	public String formatProgress(long total, long current) {
		// A total of -1 gives an empty string; otherwise "current/total", both formatted by
		// DurationUtils.formatSize.
		if (total == -1) {
			return "";
		} else {
			return DurationUtils.formatSize(context, current) + "/" + DurationUtils.formatSize(context, total);
		}
	}

	/**
	 * Delete selected.
	 */
	public void deleteSelected() {
		// Deletes by id through DownloadHelper; the items list itself is not changed here.
		for (Long id : (Set<Long>) selectedIds) {
			DownloadHelper.getInstance(context).deleteDownload(context, id.longValue());
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Toggle selection.
	 * 
	 * @param convertView
	 *            the convert view
	 * @param i
	 *            the item position
	 */
	public void toggleSelection(View convertView, int i) {
		// Does nothing outside selection mode. An index at or past the list size flips the
		// checkbox but records no id.
		if (selectionMode) {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.checkBox.toggle();
			if (i < items.size()) {
				if (holder.checkBox.isChecked())
					selectedIds.add(((DownloadItem) items.get(i)).id);
				else {
					selectedIds.remove(((DownloadItem) items.get(i)).id);
				}
			}
		}
	}

	/**
	 * Sets the items.
	 * 
	 * @param items
	 *            the new items
	 */
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	/**
	 * Sets the selection mode.
	 * 
	 * @param mode
	 *            the new selection mode
	 */
	public void setSelectionMode(boolean mode) {
		selectionMode = mode;
		// Leaving selection mode drops every selected id.
		if (!selectionMode)
			selectedIds.clear();
		notifyDataSetChanged();
	}

	/**
	 * Checks if is selection mode.
	 * 
	 * @return true, if is selection mode
	 */
	public boolean isSelectionMode() {
		return selectionMode;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return items.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The item id is the position, not the download id.
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Create holder empty
		ViewHolder holder;
		// First let's verify the convertView is not null
		if (convertView == null) {
			// This a new view we inflate the new layout
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_download, null);
			// Now we can fill the layout with the right values
			holder.iconView = (ImageView) convertView.findViewById(R.id.list_item_download_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.list_item_download_title);
			holder.sizeView = (TextView) convertView.findViewById(R.id.list_item_download_size);
			holder.actionButton = (Button) convertView.findViewById(R.id.list_item_download_button);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.list_item_download_progressBar);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.check_box);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();

		}
		// Selection mode swaps the action button for the checkbox; checked state comes from
		// selectedIds, not from the recycled view.
		if (selectionMode) {

			holder.checkBox.setVisibility(View.VISIBLE);
			holder.actionButton.setVisibility(View.INVISIBLE);
			if (selectedIds.contains(((DownloadItem) items.get(position)).id)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
		} else {
			holder.checkBox.setVisibility(View.INVISIBLE);
			holder.actionButton.setVisibility(View.VISIBLE);
		}
		DownloadItem item = (DownloadItem) items.get(position);
		bindView(item, holder);
		bindClickHandler(item, holder, position);
		return convertView;
	}

}
