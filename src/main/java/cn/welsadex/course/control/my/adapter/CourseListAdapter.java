/*
 * List adapter for the user's courses. Each row shows the name, provider, cover and a progress bar
 * with a percentage; a row click opens the course and an action button opens a popup menu.
 * Deleting a course shows a progress dialog and sends a drop request with the signed-in user's id
 * and token. Its callback later removes the row by position.
 */
package cn.welsadex.course.control.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.cover.CoverSizeUtils;
import cn.welsadex.course.common.widget.progressBar.LoadingProgressDialog;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.CourseDetailService;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.ScreenUtils;

import java.util.List;

public class CourseListAdapter extends BaseAdapter {

    protected Context context;
    /**
     * This holds Course items, which are cast on every read. It stays null until setCourses is
     * called, and getCount reports zero rows while it is null.
     */
    protected List courses;
    protected CourseDetailService courseController;
    protected LoadingProgressDialog progressDialog;

    public CourseListAdapter(Context context) {
        this.context = context;
        this.courseController = new CourseDetailService();
    }

    private void showProgress() {
        // The dialog is built on first use and reused for every later deletion.
        if (progressDialog == null) {
            progressDialog = new LoadingProgressDialog(context, null,
                    R.string.deleting, true, false, null);
        }
        progressDialog.show();
    }

    final void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Scales a fraction to a whole percentage by truncating, so 0.456 gives 45 and 1.0 gives 100.
     * A value above 1 gives more than 100.
     */
    protected int toPercent(float f) {
        return (int) (f * 100);
    }

    /**
     * With no signed-in user this does nothing and shows no dialog. Otherwise the dialog stays up
     * until CourseDeleteCallback hides it on success or error.
     */
    protected void deleteCourse(int position) {
        UserInfoEntity user = AccountManager.getInstance().getUser();
        if (user != null) {
            showProgress();
            courseController.dropCourse(user.getId(), user.getToken(),
                    ((Course) courses.get(position)).getCourseId(),
                    new CourseDeleteCallback(this, position), null);
        }
    }

    public void setCourses(List courses) {
        // The caller's list is kept by reference, so the removal in CourseDeleteCallback also
        // shrinks that same list.
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public Object getItem(int position) {
        return courses == null ? null : courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when a row above is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseViewHolder holder = null;

        // Child views are looked up and cached in a CourseViewHolder tag only for newly inflated
        // rows; recycled rows reuse that tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.item_my_course, parent,
                    false);

            holder = new CourseViewHolder(this);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.course_item_title);
            holder.subtitleView = (TextView) convertView
                    .findViewById(R.id.course_item_subtitle);
            holder.percentView = (TextView) convertView
                    .findViewById(R.id.course_item_percent);
            holder.coverView = (ImageView) convertView
                    .findViewById(R.id.course_item_cover);
            holder.progressView = (ProgressBar) convertView
                    .findViewById(R.id.course_item_bar);
            holder.actionView = convertView.findViewById(R.id.course_item_drop);

            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }

        Course course = (Course) courses.get(position);
        holder.titleView.setText(course.getName());

        int percent = 0;
        // A null progress shows as 0%. Otherwise the progress is treated as a fraction of 1.
        if (course.getProgress() != null) {
            percent = toPercent(course.getProgress());
        }
        holder.percentView.setText(percent + "%");

        // With a fixed maximum of 100, the bar shows the same truncated percentage as the text.
        holder.progressView.setMax(100);
        holder.progressView.setProgress(percent);

        holder.subtitleView.setText(((Course) courses.get(position))
                .getProviderName());

        // The cover is requested at full screen width, and CoverSizeUtils derives the height from
        // that width.
        int width = ScreenUtils.getScreenWidth(context);
        int height = CoverSizeUtils.getCoverHeight(width);
        ImageLoader.getInstance().displayBySize(course.getCoverUrl(),
                holder.coverView, width, height);

        // Fresh listeners are created on each bind, so a recycled row always carries the position
        // it is currently showing.
        holder.actionView.setOnClickListener(new CoursePopupMenuListener(this, position));

        convertView.setOnClickListener(new CourseOpenClickListener(this, position));

        return convertView;
    }

}
