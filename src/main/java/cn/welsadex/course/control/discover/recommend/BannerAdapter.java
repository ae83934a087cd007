/*
 * Pager adapter that builds one banner page per Course in the list set by setCourses. Each page
 * shows a cover image at full screen width with the course name beneath it. Pages are inflated
 * fresh in instantiateItem and removed in destroyItem, and the page view itself is the key object
 * that isViewFromObject compares.
 */
package cn.welsadex.course.control.discover.recommend;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.cover.CoverSizeUtils;
import cn.welsadex.course.domain.entity.course.Course;
import cn.welsadex.course.utils.ScreenUtils;

import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private static final String TAG = BannerAdapter.class.getSimpleName();

    private List courses;
    private Context context;

    public BannerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the raw list element, which the caller casts to Course. This throws if no list has
     * been set.
     */
    public Object getItemAt(int position) {
        return courses.get(position);
    }

    public void setCourses(List courses) {
        this.courses = courses;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // With no list set, the pager shows zero pages.
        return this.courses == null ? 0 : this.courses.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Course course = (Course) courses.get(position);
        View bannerView = LayoutInflater.from(context).inflate(R.layout.item_viewpager, container, false);
        ImageView bannerImage = (ImageView) bannerView.findViewById(R.id.view_pager_image);
        bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The height is derived from the screen width through the cover ratio, so every banner has
        // the same proportions. FIT_XY stretches the image to fill that box.
        int bannerWidth = ScreenUtils.getScreenWidth(context);
        int bannerHeight = CoverSizeUtils.getCoverHeight(bannerWidth);
        ImageLoader.getInstance().displayBySize(course.getCoverUrl(), bannerImage, bannerWidth, bannerHeight);
        // The image itself does not consume clicks.
        bannerImage.setClickable(false);
        ((TextView) bannerView.findViewById(R.id.view_pager_title)).setText(course.getName());
        // The view is added to the container and returned as the key that isViewFromObject
        // compares by identity.
        container.addView(bannerView, 0);
        return bannerView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }

}
