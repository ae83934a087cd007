/*
 * Builds the third guide page, where a top and a bottom image play split-apart entry animations.
 * onViewCreated caches both images. startAnimation2, called by GuideActivity on page selection,
 * clears and restarts the two animations. Their timing comes entirely from the animation
 * resources. getTargetIds adds the two images after the shared background icons, so they get
 * smaller parallax shifts.
 */
package cn.welsadex.course.control.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.welsadex.course.R;

public class GuidePairFragment extends GuidePage {
    private View firstView;
    private View secondView;

    @Override
    public int[] getTargetIds() {
        // With parallax 1.2 and decay 0.5, a 1000-pixel-wide page at position 1 shifts these by
        // 1200, 600, 300 and 150 pixels in order.
        return new int[]{R.id.guide_icon_stagger_fg, R.id.guide_icon_stagger_bg, R.id.guide_pair_top_image, R.id.guide_pair_bottom_image};
    }

    @Override
    public int getTitleViewId() {
        return R.id.guide_page_title_3;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_pair, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstView = view.findViewById(R.id.guide_pair_top_image);
        secondView = view.findViewById(R.id.guide_pair_bottom_image);
    }

    @Override
    public void startAnimation2() {
        // Guards against selection before the view exists; neither animation starts unless both
        // views were found.
        if (firstView == null || secondView == null)
            return;
        firstView.clearAnimation();
        secondView.clearAnimation();
        Animation first = AnimationUtils.loadAnimation(getActivity(), R.anim.intro_split_top);
        Animation second = AnimationUtils.loadAnimation(getActivity(), R.anim.intro_split_bottom);
        firstView.startAnimation(first);
        secondView.startAnimation(second);
    }

}
