/*
 * List adapter showing related courses as rows with an icon and name. Each row's container gets an
 * ItemTouchListener for press feedback and a CourseClickListener that opens that course's
 * introduction, and rows are recycled through a ViewHolder kept in the row's tag.
 */
package cn.welsadex.course.control.discover.introduce;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.domain.entity.course.Course;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RelatedCourseAdapter extends BaseAdapter {
	/**
	 * Package-private because the touch and click listeners read it for resources and for starting
	 * the activity.
	 */
	Context context;
	private List courses;
	private static final String TAG = RelatedCourseAdapter.class
			.getSimpleName();

	public RelatedCourseAdapter(Context context) {
		this.context = context;
	}

	public void setCourses(List courses) {
		// Stores the list as given; callers must call notifyDataSetChanged to refresh the rows.
		this.courses = courses;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, while getItem and getView expect a list.
		return courses == null ? 0 : courses.size();
	}

	@Override
	public Object getItem(int position) {
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row is inflated and looked up; a recycled row reuses the holder from its
		// tag.
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_index, parent, false);
			holder.imageView = (ImageView) convertView.findViewById(R.id.image);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.container = convertView.findViewById(R.id.grid_container);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Course course = (Course) courses.get(position);
		ImageLoader.getInstance().displayImage(
				course.getIconUrl(), holder.imageView);
		holder.titleView.setText(course.getName());
		final View itemView = holder.container;
		// Both listeners are replaced on every bind, so a recycled row opens the course it now
		// shows.
		holder.container.setOnTouchListener(new ItemTouchListener(this, itemView));
		holder.container.setOnClickListener(new CourseClickListener(this, course));
		return convertView;
	}

}
