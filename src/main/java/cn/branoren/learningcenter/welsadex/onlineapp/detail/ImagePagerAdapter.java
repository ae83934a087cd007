/*
 * Supplies full-size image pages to the ViewPager in ViewPagerActivity, with one page per entry in
 * the images list. Each page inflates a zoomable image layout and asks the shared ImageLoader for
 * the entry's largest URL. The page's progress bar goes to an ImagePagerLoadListener, which shows
 * and hides it. instantiateItem delegates to createPageView, and the returned view is the page key
 * that isViewFromObject and destroyItem compare against.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.domain.entity.ImgUrlEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

class ImagePagerAdapter extends PagerAdapter {
    private ArrayList images;
    
    final ViewPagerActivity activity;
    
    public ImagePagerAdapter(ViewPagerActivity activity, ArrayList images) {
        this.activity = activity;
        this.images = images;
        init();
    }
    
    private void init() {
    }
    
    /**
     * The layout is inflated with attachToRoot false, so the view is added exactly once, at index
     * 0, below. Entries must be ImgUrlEntity or the cast fails.
     */
    public View createPageView(ViewGroup container, int position) {
        View itemView = 
                LayoutInflater.from(activity).inflate(R.layout.viewpager_image_item, container,
                    false);
        TouchImageView imageView = (TouchImageView) itemView.findViewById(R.id.vp_image);
        ProgressBar progressBar =
                (ProgressBar) itemView.findViewById(R.id.image_loading_progress_bar_touch);
        // With a null list no load starts, and getCount reports zero pages.
        if (images != null)
            ImageLoader.getInstance().displayImage(((ImgUrlEntity) images.get(position)).getLargestUrl(), imageView,
                null, new ImagePagerLoadListener(this, progressBar));
        container.addView(itemView, 0);
        
        return itemView;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by createPageView, so the cast holds.
        container.removeView((View) object);
    }
    
    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPageView(container, position);
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
