/*
 * Shows a swipeable strip of screenshots with a circle page indicator. onCreateView inflates the
 * layout and then calls readArguments to pull the image list from the fragment arguments.
 * setupViews then binds a ScreenshotPagerAdapter to the pager and attaches the indicator. The
 * order matters because the adapter captures the images list when it is constructed, so the list
 * must already be read.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.welsadex.course.common.widget.indicator.CirclePageIndicator;
import cn.branoren.learningcenter.R;
import cn.welsadex.course.utils.Logger;

import java.util.ArrayList;

/**
 * use to display multiple screenshots  
 * 
 */
public class ScreenshotFragment extends Fragment {
    private View rootView;
    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private ArrayList images;
    
    /**
     * 读取传递过来的图片地址列表
     * 
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // The key is shared with ScreenshotItemClickListener. A missing key leaves images
            // null, and the adapter then reports zero pages.
            images = args.getParcelableArrayList(AppDetailDialog.EXTRA_URL_ARRAY);
            if (images != null) {
                Logger.debug("lqm", "传递到截图的fragment 的信息为:" + images.toString());
            }
        }
    }
    
    private void setupViews() {
        viewPager = (ViewPager) rootView. findViewById(R.id.sc_view_pager);
        indicator = (CirclePageIndicator) rootView.findViewById(R.id.sc_indicator);
        viewPager.setAdapter(new ScreenshotPagerAdapter(this, images));
        indicator.setViewPager(viewPager);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root element's layout params are not resolved against a
        // container.
        rootView =
            LayoutInflater.from(getActivity()).inflate(
                R.layout.app_detail_sc_fragment, null);
        readArguments();
        setupViews();
        
        return rootView;
    }
}
