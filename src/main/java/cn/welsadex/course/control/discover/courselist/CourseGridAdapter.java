/*
 * Shows courses as numbered cells in a grid list. Each cell has the name, provider, cover, rating,
 * price, enroll count, and a struck-out original price when that price is higher. The courses list
 * is set from outside and read by reference, and a null list yields zero items. Tapping a cell's
 * wrapper opens the course introduction, and touching a cell hides the soft keyboard.
 */
package cn.welsadex.course.control.discover.courselist;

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
	
	private LayoutInflater inflater;
	/**
	 * Package-visible so the touch and click listeners can use it.
	 */
	Context context;
	
	private List courses;

	public CourseGridAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	/**
	 * Numbering starts at 1: position 0 with the name "Java" shows "1. Java".
	 */
	private void setRankedTitle(TextView titleView, String title, int position) {
		titleView.setText(String.valueOf(position + 1) + ". ");
		titleView.append(title);
	}
	
	public void setCourses(List courses) {
		this.courses = courses;
	}

	@Override
	public int getCount() {
		if(courses == null){
			return 0;
		}
		return courses.size();
	}

	@Override
	public Object getItem(int position) {
		if(courses == null){
			return null;
		}
		return courses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View viewItem = convertView;
		CourseViewHolder holder;
		
		if (viewItem == null) {
			// Non-tablets inflate the ranking landscape layout and tablets inflate the land
			// layout. Each is chosen only when a row is first created.
			if(!ScreenUtils.isTablet(context)){
				viewItem = inflater.inflate(R.layout.list_item_image_ranking_landscape, parent, false);
			}else{
				viewItem = inflater.inflate(R.layout.list_item_image_ranking_land, parent, false);
			}
			
			holder = new CourseViewHolder(this);

			holder.titleView = (TextView) viewItem.findViewById(R.id.tv_title);
			holder.subtitleView = (TextView) viewItem.findViewById(R.id.tv_subtitle);
			holder.coverView = (ImageView) viewItem.findViewById(R.id.iv_cover);
			holder.ratingBar = (RatingBar) viewItem.findViewById(R.id.rating_bar);
			holder.originalPriceView = (TextView) viewItem.findViewById(R.id.tv_original_price);
			// The strike-through is added once at creation and stays on the reused view's paint
			// across rebinds.
			holder.originalPriceView.getPaint().setFlags(holder.originalPriceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			holder.priceView = (TextView) viewItem.findViewById(R.id.tv_price);
			holder.enrollCountView = (TextView) viewItem.findViewById(R.id.tv_enroll);
			holder.clickableView = viewItem.findViewById(R.id.ll_item_wrapper);
			
			viewItem.setTag(holder);
		} else {
			holder = (CourseViewHolder) viewItem.getTag();
		}

		// Data is bound only when a list is set.
		if (courses != null) {
			Course course = (Course) courses.get(position);
			
			setRankedTitle(holder.titleView, course.getName(), position);
			holder.subtitleView.setText(course.getProviderName());

			int coverWidth = (int) context.getResources().getDimension(R.dimen.course_cover_width);
			// The cover height is derived from the width by CoverSizeUtils, and both are passed to
			// the loader as the target size.
			int coverHeight = CoverSizeUtils.getCoverHeight(coverWidth);
			ImageLoader.getInstance().displayBySize(
					course.getIconUrl(), holder.coverView, 
					coverWidth, coverHeight);

			holder.ratingBar.setRating(course.getAvgRating());
			
			// A price of exactly 0 shows the free label; any other price is formatted by
			// DurationUtils.format.
			if (course.getPrice() == 0.0F) {
				holder.priceView.setText(context.getString(R.string.course_free));
			} else {
				holder.priceView.setText(DurationUtils.format(course.getPrice()));
			}
			
			// The null check comes first so the later unboxing comparisons cannot throw. The
			// original price is hidden when it is null, NaN, zero, or not above the price. For
			// example, 99 against a price of 49 shows, while 49 against 49 hides.
			if (course.getOriginalPrice() == null || course.getOriginalPrice().isNaN() || course.getOriginalPrice() == 0.0F || course.getOriginalPrice() <= course.getPrice()) {
				holder.originalPriceView.setVisibility(View.GONE);
			} else {
				holder.originalPriceView.setText(DurationUtils.format(course.getOriginalPrice()));
				holder.originalPriceView.setVisibility(View.VISIBLE);
			}
			
			
			holder.enrollCountView.setText(String.valueOf(course.getStudentCount()));
				
			// A new listener is created on each bind and captures this row's course, so a reused
			// view opens the course it currently shows.
			holder.clickableView.setOnClickListener(new CourseItemClickListener(this, course));
		}
		viewItem.setOnTouchListener(new CourseAdapterTouchListener(this));
		return viewItem;
	}
}
