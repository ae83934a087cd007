/*
 * Builds one page per screenshot for ScreenshotFragment's ViewPager. Each page gets a click
 * listener that remembers its position and an image load through the shared ImageLoader, using the
 * entry's largest URL. A ScreenshotLoadListener drives the page's progress bar. Pages are keyed by
 * their own views. saveState returns null and restoreState does nothing, so the adapter keeps no
 * state of its own across restores.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.domain.entity.ImgUrlEntity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class ScreenshotPagerAdapter extends PagerAdapter {
    final ScreenshotFragment fragment;
    /**
     * Package-visible so ScreenshotItemClickListener can forward the same list. Entries are cast
     * to ImgUrlEntity when pages are built.
     */
    ArrayList images;
    /**
     * Not set in this class, so displayImage gets null options unless it is set from outside.
     */
    DisplayImageOptions displayOptions;
    
    ScreenshotPagerAdapter(ScreenshotFragment fragment, ArrayList images) {
        this.fragment = fragment;
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(fragment.getActivity()).inflate(
                R.layout.app_detail_sc_fragment_item, container, false);
        // The position is captured per page so the detail pager opens on the tapped screenshot.
        itemView.setOnClickListener(new ScreenshotItemClickListener(this, position));
        final ImageView imageView =
                (ImageView) itemView.findViewById(R.id.sc_item_image);
        final ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.image_loading_progress_bar);
        ImageLoader.getInstance().displayImage(((ImgUrlEntity) images.get(position)).getLargestUrl(), imageView,
            displayOptions, new ScreenshotLoadListener(this, progressBar));
        
        // The container holds the view until destroyItem removes it.
        container.addView(itemView, 0);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
    
    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
