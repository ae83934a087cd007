/*
 * List adapter that produces one course cell per element of the list set by setCourses.
 * CategoryCourseFragment uses it through a GridListAdapter that lays the cells out in rows.
 * getView reuses cells through a CourseViewHolder kept in the view tag and fills in the title,
 * provider, cover, rating, prices and student count. It also attaches a click listener that opens
 * the course and a touch listener that hides the soft keyboard.
 */
package cn.welsadex.course.control.discover.recommend;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.cover.CoverSizeUtils;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.DurationUtils;
import cn.welsadex.course.utils.ScreenUtils;

import java.util.List;

public class CourseGridAdapter extends BaseAdapter {

    /**
     * List of Course objects. It stays null until setCourses is called, and null counts as empty.
     */
    private List courses;
    private LayoutInflater inflater;
    /**
     * Package-visible so the click and touch listeners can reach it.
     */
    Context context;

    public CourseGridAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setCourses(List courses) {
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return this.courses == null ? 0 : this.courses.size();
    }

    @Override
    public Object getItem(int position) {
        return this.courses == null ? null : this.courses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CourseViewHolder holder;

        if (convertView == null) {
            // Large screens get a separate layout, and both layouts must contain every id looked
            // up below.
            if (!ScreenUtils.isLargeScreen(context)) {
                convertView = this.inflater.inflate(R.layout.item_course_grid, parent, false);
            } else {
                convertView = this.inflater.inflate(R.layout.item_course_grid_large, parent, false);
            }
            holder = new CourseViewHolder(this);

            holder.titleView = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.txtSubtitle);
            holder.coverView = (ImageView) convertView.findViewById(R.id.imgCover);
            holder.ratingBar = (RatingBar) convertView.findViewById(R.id.ratingBar);
            holder.originalPriceView = (TextView) convertView.findViewById(R.id.originalPrice);
            // Adds the strike-through flag to the existing paint flags so the old price is crossed
            // out. This is done once per new cell.
            holder.originalPriceView.getPaint().setFlags(holder.originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.studentCountView = (TextView) convertView.findViewById(R.id.studentCount);
            holder.clickArea = convertView.findViewById(R.id.rlClickArea);
            convertView.setTag(holder);
        } else {
            holder = (CourseViewHolder) convertView.getTag();
        }

        if (this.courses != null) {
            Course course = (Course) this.courses.get(position);
            //标题
            holder.titleView.setText(course.getName());
            holder.subtitleView.setText(course.getProviderName());
            // The cover width comes from a dimension and the height from the shared cover ratio,
            // the same helper the banners use.
            int coverWidth = (int) context.getResources().getDimension(R.dimen.discover_cover_width);
            int coverHeight = CoverSizeUtils.getCoverHeight(coverWidth);
            ImageLoader.getInstance().displayBySize(course.getIconUrl(), holder.coverView, coverWidth, coverHeight);
            holder.ratingBar.setRating(course.getAvgRating());
            // A value of 0 from getPrice shows the "free" label; any other value is formatted
            // as the price.
            if (course.getPrice() == 0) {
                holder.priceView.setText(context.getString(R.string.free));
            } else {
                holder.priceView.setText(DurationUtils.formatPrice(course.getPrice()));
            }
            // The old price is shown only when it is a real number above the current price. For
            // example, original 99 with price 49 shows both, while an original of 49 with price
            // 49, or a null, NaN or 0 original, hides it.
            if (course.getOriginalPrice() == null || course.getOriginalPrice().isNaN() || course.getOriginalPrice() == 0 || course.getOriginalPrice() <= course.getPrice()) {
                holder.originalPriceView.setVisibility(View.GONE);
            } else {
                holder.originalPriceView.setText(DurationUtils.formatPrice(course.getOriginalPrice()));
                holder.originalPriceView.setVisibility(View.VISIBLE);
            }
            holder.studentCountView.setText(String.valueOf(course.getStudentCount()));
            // A new listener is attached on every bind, so a reused cell opens the course it
            // currently shows.
            holder.clickArea.setOnClickListener(new CourseClickListener(this, course));
        }

        // Set on every bind. The listener returns false, so touches still reach the cell's click
        // handling.
        convertView.setOnTouchListener(new GridTouchListener(this));

        return convertView;
    }
}
