/*
 * Shows lectures grouped into sections in an expandable list, in one of two modes fixed at
 * construction. Outside edit mode, each row shows either a download status icon or a progress
 * ring, taken from the download task cache keyed by lecture id. In edit mode both are hidden, and
 * a study button appears for previewable lectures. The listener classes in this package hold the
 * adapter, call back into its package-private methods and read its context and editMode fields, so
 * those members must stay package-visible. Rows are recycled through a view-holder tag.
 */
package cn.welsadex.course.control.my.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.ExpandableAdapter;
import cn.welsadex.course.common.widget.dialog.ConfirmDialog;
import cn.welsadex.course.common.widget.progressBar.RoundProgressBar;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.download.DownloadManager;
import cn.welsadex.course.control.download.DownloadTaskCache;
import cn.welsadex.course.control.download.core.DownloadState;
import cn.welsadex.course.control.download.util.DownloadPathResolver;
import cn.welsadex.course.control.download.util.DownloadProgress;
import cn.welsadex.course.control.download.task.DownloadInfo;
import cn.welsadex.course.control.my.LectureStudyActivity;
import cn.welsadex.course.control.my.download2.DownloadUtils;
import cn.welsadex.course.control.settings.SettingsPreferences;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.domain.entity.lecture.LectureSection;
import cn.welsadex.course.utils.DateUtils;
import cn.welsadex.course.utils.DurationUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.NetworkUtils;
import cn.welsadex.course.utils.PathUtils;
import cn.welsadex.course.utils.ToastUtils;

import java.io.File;
import java.util.List;

public class LectureAdapter extends ExpandableAdapter {

	private static final String TAG = LectureAdapter.class.getSimpleName();

	/**
	 * Read by the dialog listeners to reach the download manager and to start the study screen.
	 */
	Context context;

	/**
	 * Fixes the row behaviour for the adapter's lifetime; ItemClickListener and
	 * StudyConfirmListener also read it.
	 */
	final boolean editMode;

	/**
	 * A raw list whose elements are cast to LectureSection at every access; group positions index
	 * straight into it.
	 */
	List groups;

	public LectureAdapter(Context context, List groups, boolean editMode) {
		this.groups = groups;
		this.context = context;
		this.editMode = editMode;
	}

	/**
	 * Shows a confirmation whose positive button removes the download task with this id through
	 * DeleteLectureListener.
	 */
	void confirmDelete(long taskId) {
		ConfirmDialog dialog = new ConfirmDialog(context, context.getString(R.string.delete_dlg_title),
				context.getString(R.string.delete_dlg_content));
		dialog.setPositiveListener(new DeleteLectureListener(this, taskId));
		dialog.show();
	}

	/**
	 * Restores the enabled state and normal text colour, because a recycled row view may have been
	 * disabled by an earlier bind.
	 */
	private void enableRow(final View view, LectureViewHolder viewHolder) {
		view.setEnabled(true);
		viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.normal_text));
		viewHolder.numberView.setTextColor(context.getResources().getColor(R.color.normal_text));
	}

	/**
	 * Reached when the status icon is visible. With no task, it starts a video download into the
	 * logged-in user's download directory, but only for available lectures; with no user, it shows
	 * a long toast instead.
	 */
	private void handleDownloadAction(LectureViewHolder viewHolder, Lecture lecture, DownloadInfo task) {
		if (task == null) {
			if (AccountManager.getInstance().getUser() != null) {
				String savePath = PathUtils.getDownloadDir(context, AccountManager.getInstance().getUser().getId());
				if (Lecture.isAvailable(lecture.getState())) {
					DownloadManager.getInstance(context)
							.addTask(lecture.getDownloadUrl(), savePath, lecture.getId(), AccountManager.getInstance().getUserId(), String.valueOf(Lecture.TYPE_VIDEO));
				}
			} else {
				ToastUtils.show(context, "请先登陆才能下载", Toast.LENGTH_LONG);
			}
		} else if (task.status == 200) {// 任务已经完成
			// A task in status 200 gets a delete confirmation; any other status is ignored here.
			confirmDelete(task.id);
		}
	}

	/**
	 * Prefers a downloaded copy: a null path from the resolver sends the lecture down the
	 * network-checked path, and an existing file opens the study screen directly.
	 */
	void studyLecture(Lecture lecture) {

		String lecturePath = DownloadPathResolver.getLecturePath(context, lecture.getId());
		if (lecturePath == null) {
			studyWithNetworkCheck(lecture);
		} else {
			File courseFile = new File(lecturePath);
			if (!courseFile.exists()) {// 视频文件被删除了
				// The stale download record is removed by path before the dialog appears, and
				// confirming the dialog retries through studyWithNetworkCheck rather than through
				// this method.
				DownloadManager.getInstance(context).removeByPath(context, lecturePath);
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage(R.string.lecture_noexists);
				builder.setPositiveButton(R.string.confirm, new RetryStudyListener(this, lecture)).setNegativeButton(
						R.string.cancel, new CancelDialogListener(this));
				builder.show();

			} else {
				LectureStudyActivity.startPreview(context, lecture, editMode);
			}
		}
	}

	/**
	 * Reached when the progress ring is visible; a null task does nothing. The exact codes 192 and
	 * 196 are tested before the DownloadState predicates, so those codes take their own branches
	 * even if a predicate would also match them.
	 */
	private void controlDownload(Lecture lecture, DownloadInfo task) {
		if (task != null) {
			if (task.status == 192) {// 正在运行
				Logger.debug(TAG, "正在运行中时,暂停");
				DownloadManager.getInstance(context).pause(task.id);

			} else if (task.status == 196) {

				// The message embeds the lecture duration formatted by DurationUtils; confirming
				// it goes to RemoveTaskListener.
				String tip = String.format(context.getString(R.string.delete_task_dlg_content),
						DurationUtils.format(context, lecture.getDuration()));
				ConfirmDialog dialog = new ConfirmDialog(context,
						context.getString(R.string.delete_task_dlg_title), tip);
				dialog.setPositiveListener(new RemoveTaskListener(this, task));
				dialog.show();

			} else if (DownloadState.isPaused(task.status)) {
				Logger.debug(TAG, "已经暂停, 继续吧");
				DownloadManager.getInstance(context).resume(task.id);

			} else if (DownloadState.isError(task.status)) {
				Logger.debug(TAG, "有错误, 重新开始吧");
				DownloadManager.getInstance(context).restart(task.id);
			} else {
				// Any status not matched above is paused.
				Logger.debug(TAG, "其他状态是" + task.status);
				DownloadManager.getInstance(context).pause(task.id);
			}
		}
	}

	/**
	 * Called by ActionClickListener. Which widget is visible in the holder decides the action, so
	 * this relies on getChildView having just set visibilities through bindActionButton or
	 * updateDownloadState.
	 */
	void handleRowClick(Lecture lecture, LectureViewHolder viewHolder) {

		// In edit mode, bindActionButton hides both the status icon and the progress bar, so a
		// click on a hidden or disabled button falls through to the error log below.
		if (editMode && viewHolder.actionButton.getVisibility() == View.VISIBLE
				&& viewHolder.actionButton.isEnabled()) {
			studyLecture(lecture);
		} else {
			String key = lecture.getId();
			DownloadInfo task = DownloadTaskCache.getInstance().getTask(key);
			// Per updateDownloadState, a visible status icon means there is no task or a finished
			// one.
			if (viewHolder.statusIcon.getVisibility() == View.VISIBLE) {// 操作按钮
				handleDownloadAction(viewHolder, lecture, task);
			} else if (viewHolder.progressBar.getVisibility() == View.VISIBLE) {// 进度条
				Logger.debug(TAG, "点击 了进度条");
				controlDownload(lecture, task);

			} else {
				Logger.error(TAG, "view vivisible error");
			}
		}
	}

	/**
	 * Disables the row view itself and greys its title and number; recycled rows need this set
	 * again on every bind.
	 */
	private void disableRow(final View view, LectureViewHolder viewHolder) {

		view.setEnabled(false);

		viewHolder.titleView.setTextColor(context.getResources().getColor(R.color.disable_text));
		viewHolder.numberView.setTextColor(context.getResources().getColor(R.color.disable_text));
	}

	/**
	 * Does nothing when offline. On mobile data without the setting that allows it, a confirmation
	 * is shown and StudyConfirmListener opens the lecture on accept; any other connected network
	 * type opens it at once.
	 */
	void studyWithNetworkCheck(Lecture lecture) {

		if (NetworkUtils.isConnected(context)) {
			int networkType = NetworkUtils.getNetworkType(context);
			if (networkType == ConnectivityManager.TYPE_MOBILE && !SettingsPreferences.isMobileNetworkAllowed(context)) {
				ConfirmDialog dialog = new ConfirmDialog(context, context.getString(R.string.study_dlg_title),
						context.getString(R.string.mobile_study_dlg_tip), true);
				dialog.setPositiveListener(new StudyConfirmListener(this, lecture));
				dialog.show();
			} else {
				LectureStudyActivity.startPreview(context, lecture, editMode);
			}
		}
	}

	/**
	 * Builds or recycles a lecture row. A new view has its widgets looked up once and stored as
	 * its tag, and a recycled view reuses that tag. Every visible state and listener below is
	 * therefore set again for the current lecture.
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, View view, ViewGroup parent) {
		LectureViewHolder viewHolder;
		if (view == null) {
			viewHolder = new LectureViewHolder();
			final LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);

			view = inflator.inflate(R.layout.lecture_row, parent, false);
			viewHolder.numberView = (TextView) view.findViewById(R.id.number);
			viewHolder.extraView = (TextView) view.findViewById(R.id.extra);
			viewHolder.titleView = (TextView) view.findViewById(R.id.title);
			viewHolder.dateView = (TextView) view.findViewById(R.id.date);
			viewHolder.ratingView = (ImageView) view.findViewById(R.id.rating);
			viewHolder.durationView = (TextView) view.findViewById(R.id.duration);

			// 下载
			viewHolder.progressBar = (RoundProgressBar) view.findViewById(R.id.progress);
			viewHolder.actionButton = (Button) view.findViewById(R.id.action);

			viewHolder.actionArea = view.findViewById(R.id.action_area);
			viewHolder.statusIcon = (ImageView) view.findViewById(R.id.status);

			view.setTag(viewHolder);

		} else {
			viewHolder = (LectureViewHolder) view.getTag();
		}
		// Positions come from the expandable list and must be within range of the sections and
		// their lecture lists.
		Lecture lecture = ((LectureSection) groups.get(groupPosition)).getLectures().get(childPosition);

		// Only one of the two bindings runs, matching the fixed mode.
		if (!editMode) {
			updateDownloadState(viewHolder, lecture);
		} else {
			bindActionButton(viewHolder, lecture);
		}
		// Listeners are recreated on each bind, so they capture this row's lecture rather than the
		// lecture the recycled view showed before.
		viewHolder.actionArea.setOnClickListener(new ActionClickListener(this, lecture, viewHolder));

		if (lecture.getIndex() != null) {
			// The stored index is zero-based, so index 0 displays "1"; a null index clears text
			// left over from a recycled row.
			viewHolder.numberView.setText(Integer.toString(lecture.getIndex() + 1));
		} else {
			viewHolder.numberView.setText("");
		}
		viewHolder.titleView.setText(lecture.getTitle());
		// A formatting failure is printed and swallowed, so the rating, listeners and enabled
		// state below still get bound.
		try {
			viewHolder.durationView.setText(DurationUtils.format(context, lecture.getDuration()));
			viewHolder.dateView.setText(DateUtils.format(lecture.getDate()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Ratings are compared exactly: 0.5 maps to two-star art and 1.0 to four-star art.
		if (lecture.getRating() == null || lecture.getRating() == 0F) {
			viewHolder.ratingView.setBackgroundResource(R.drawable.ic_rating_background);
		} else if (lecture.getRating() == 0.5F) {
			viewHolder.ratingView.setBackgroundResource(R.drawable.ic_rating_two_star);
		} else if (lecture.getRating() == 1.0F) {
			viewHolder.ratingView.setBackgroundResource(R.drawable.ic_rating_four_star);
		}

		viewHolder.actionButton.setOnClickListener(new StudyClickListener(this, lecture));

		// In edit mode, a row is enabled only when previewable is TRUE and the state is available;
		// outside edit mode, availability alone decides. For example, previewable null in edit
		// mode disables the row.
		if (editMode) {
			if (lecture.getPreviewable() == null || (!lecture.getPreviewable() || !Lecture.isAvailable(lecture.getState()))) {
				disableRow(view, viewHolder);
			} else {
				enableRow(view, viewHolder);
			}
		} else if (!Lecture.isAvailable(lecture.getState())) {
			disableRow(view, viewHolder);
		} else {
			enableRow(view, viewHolder);
		}
		view.setOnClickListener(new ItemClickListener(this, lecture));
		// Positions, not the lecture, are captured here; the handler resolves the lecture from
		// groups when it fires.
		view.setOnLongClickListener(new ItemLongClickListener(this, groupPosition, childPosition));
		return view;
	}

	/**
	 * Builds or recycles a section header. The title comes from the lecture_groups string array
	 * entry at the same position, so that array needs at least as many entries as there are
	 * groups.
	 */
	@Override
	public View getGroupView(int groupPosition, View view, ViewGroup parent) {
		GroupViewHolder viewHolder;
		if (view == null) {
			viewHolder = new GroupViewHolder();
			final LayoutInflater inflator = (LayoutInflater) parent.getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);

			view = inflator.inflate(R.layout.lecture_group_row, parent, false);

			viewHolder.titleView = (TextView) view.findViewById(R.id.title);

			viewHolder.countView = (TextView) view.findViewById(R.id.count);

			view.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) view.getTag();
		}

		// This local array shadows the field, which is why the count below uses this.groups.
		String[] groups = context.getResources().getStringArray(R.array.lecture_groups);
		String title = String.format(context.getResources().getString(R.string.lecture_section_title), groups[groupPosition]);

		viewHolder.titleView.setText(title);
		viewHolder.countView.setText("" + ((LectureSection) this.groups.get(groupPosition)).getLectureCount());
		return view;
	}

	/**
	 * Used in edit mode. Visibility follows previewable (TRUE only) and the enabled state follows
	 * availability, independently of each other: a previewable but unavailable lecture shows a
	 * disabled button.
	 */
	public void bindActionButton(LectureViewHolder viewHolder, Lecture lecture) {
		viewHolder.statusIcon.setVisibility(View.INVISIBLE);
		viewHolder.progressBar.setVisibility(View.INVISIBLE);

		if (lecture.getPreviewable() != null && lecture.getPreviewable()) {
			viewHolder.actionButton.setVisibility(View.VISIBLE);
		} else {
			viewHolder.actionButton.setVisibility(View.INVISIBLE);
		}
		if (Lecture.isAvailable(lecture.getState())) {
			viewHolder.actionButton.setEnabled(true);
		} else {
			viewHolder.actionButton.setEnabled(false);
		}

	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return ((LectureSection) groups.get(groupPosition)).getLectures().size();
	}

	/**
	 * Used outside edit mode. Unavailable lectures get neither the icon nor the ring. When a user
	 * name is present and no task is cached, the download icon is shown.
	 */
	private void updateDownloadState(LectureViewHolder viewHolder, Lecture lecture) {

		if (!Lecture.isAvailable(lecture.getState())) {
			viewHolder.statusIcon.setVisibility(View.INVISIBLE);
			viewHolder.progressBar.setVisibility(View.INVISIBLE);

		} else if (AccountManager.getInstance().getUserName() != null) {
			DownloadInfo task = DownloadTaskCache.getInstance().getTask(lecture.getId());
			if (task == null) {
				viewHolder.statusIcon.setVisibility(View.VISIBLE);
				viewHolder.progressBar.setVisibility(View.INVISIBLE);
				viewHolder.statusIcon.setImageResource(R.drawable.download_icon);

			} else {

				// A task counts as finished by status 200, or when its byte counts make calculate
				// return exactly 1.0, even if the status is different.
				if (task.status == 200
						|| DownloadProgress.calculate(task.downloadedBytes, task.totalBytes) == 1.0F) {// 任务已经完成
					viewHolder.statusIcon.setVisibility(View.VISIBLE);
					viewHolder.progressBar.setVisibility(View.INVISIBLE);
					viewHolder.statusIcon.setImageResource(R.drawable.downloaded_ok);
				} else {// 任务没有完成, 显示进度条
					// Any unfinished task shows the ring at its computed progress.
					viewHolder.statusIcon.setVisibility(View.INVISIBLE);
					viewHolder.progressBar.setVisibility(View.VISIBLE);
					viewHolder.progressBar.setProgress(DownloadProgress.calculate(task.downloadedBytes, task.totalBytes));

					// A paused task keeps showing its progress, with the ring switched to its
					// paused style.
					if (DownloadUtils.isPaused(task.status)) {// 进度条显示成暂停状态
						viewHolder.progressBar.setPause(true);
					}
				}
			}
		}
	}
}
