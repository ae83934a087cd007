/*
 * Pager adapter that lays out related-course cards so that visiblePages of them, a count read from
 * a resource, fit across a pager of known pixel width. Each page's width fraction comes from
 * computeItemWidth, and instantiateItem sizes and offsets the card with the same case split, so
 * the two must change together. When there are fewer cards than visiblePages, the last page is
 * widened so the row still fills the pager. Every item is rebuilt on data changes because
 * getItemPosition returns POSITION_NONE.
 */
package cn.welsadex.course.control.discover.introduce;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.Logger;

import java.util.List;

public class RelativeCourseAdapter extends PagerAdapter {

	/**
	 * Also read by CourseItemClickListener for analytics and navigation.
	 */
	Context context;
	
	public List courses;
	private int viewPagerWidth;
	private int itemWidth; // item的宽度
	private int edgeItemWidth; // 第一个item的宽度
	private int margin = 0; // item之间的间距
	
    private float visiblePages = 3.0f; // 控件中显示item的个数

	public RelativeCourseAdapter(Context ctx, int width) {
        context = ctx;
        margin =  (int) (ctx.getResources().getDimension(R.dimen.course_introduce_realtive_course_margin));
        viewPagerWidth = width;
        visiblePages = ctx.getResources().getInteger(R.integer.course_introduce_realtive_course_item_count);
        // Example with a 1000 px pager, 20 px margin and 3 visible pages: itemWidth = 1020 / 3 =
        // 340 and edgeItemWidth = 320, so the page widths sum to the pager: 320 + 340 + 340 =
        // 1000.
        itemWidth = (int) ((viewPagerWidth + margin) / visiblePages);
        edgeItemWidth = itemWidth - margin;
	}
	
	/**
	 * Returns a page's pixel width. With at least visiblePages items the first page is
	 * edgeItemWidth and the rest itemWidth; with two or more, the last page also absorbs the
	 * unused slots; a single item gets edgeItemWidth plus the leftover slots. Example with 3
	 * visible and itemWidth 340: two items give the last page 340 + (3 - 1 - 1) * 340 = 680.
	 */
	private float computeItemWidth(int position) {
        if (getCount() >= visiblePages) {
            if (position >= 1) {
               return itemWidth; 
            } else {
               return edgeItemWidth;
            }
        } else if (getCount() >= 2) {
            if (position == getCount() - 1) {
                return itemWidth + (visiblePages - 1f - position) * itemWidth;
            } else {
                if (position >= 1) {
                    return itemWidth; 
                } else {
                    return edgeItemWidth;
                }
            }
        } else {
            return edgeItemWidth + (visiblePages - 1f - position) * itemWidth;
        }
    }
	
    public void setData(List courses) {
        this.courses = courses;
        Logger.info("RelativeCourseViewPager", " setData size count is " + getCount());
    }

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
	    if (courses == null) {
	        return 0;
	    }
		return courses.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public float getPageWidth(int position) {
	    // ViewPager expects a fraction of its own width, so the pixel width is divided by
	    // viewPagerWidth.
	    return computeItemWidth(position) / viewPagerWidth;
	}
	
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
        Logger.debug("RelativeCourseViewPager", "margin" + margin + " itemWidth"+ itemWidth + " viewPagerW" + viewPagerWidth);
		View convertView = LayoutInflater.from(context).inflate(R.layout.course_introduce_releative_item, container, false);
		View mask = convertView.findViewById(R.id.course_introduce_maker);
		
		ImageView cover = (ImageView) convertView.findViewById(R.id.course_introduce_cover);
		TextView name = (TextView) convertView.findViewById(R.id.course_introduce_name);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)computeItemWidth(position), ViewGroup.LayoutParams.WRAP_CONTENT);
		
		if (getCount() >= visiblePages) {
            if (position >= 1) {
               layoutParams.setMargins(margin, 0, 0, 0);
            } else {
               layoutParams.setMargins(0, 0, 0, 0);
            }
        } else if (getCount() >= 2) {
            if (position == getCount() - 1) {
                layoutParams.setMargins(margin, 0, (int)((visiblePages - 1f - position) * itemWidth), 0);
            } else {
                if (position >= 1) {
                    layoutParams.setMargins(margin, 0, 0, 0);
                } else {
                    layoutParams.setMargins(0, 0, 0, 0);
                }
            }
        } else {
            layoutParams.setMargins(0, 0, (int)((visiblePages - 1f - position) * itemWidth), 0);
        }
		mask.setLayoutParams(layoutParams);
		
		final Course c = (Course) courses.get(position);
		
		// Images are requested at edgeItemWidth for every position, not at the page's own width.
		int imageWidth = edgeItemWidth;
		
	    ImageLoader.getInstance().displayByWidth(c.getIconUrl(), cover, imageWidth);
		name.setText(c.getName());
		
		mask.setOnClickListener(new CourseItemClickListener(this, c));
		
		container.addView(convertView, 0);
		return convertView;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
