/*
 * Builds the second guide page, which has one image that replays an entry animation. onViewCreated
 * caches the image. startAnimation2, called when GuideActivity selects this page, restarts the
 * animation on that image. getTargetIds and getTitleViewId give the parallax views and the lookup
 * key that GuideActivity registers for the page transformer.
 */
package cn.welsadex.course.control.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.welsadex.course.R;

public class GuideFadeFragment extends GuidePage {
    private View animatedView;
    final long animDuration = 500;
    final long staggerDelay = 200;

    @Override
    public int[] getTargetIds() {
        return new int[]{R.id.guide_icon_stagger_fg, R.id.guide_icon_stagger_bg, R.id.guide_fade_image};
    }

    @Override
    public int getTitleViewId() {
        return R.id.guide_page_title_2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_fade, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        animatedView = view.findViewById(R.id.guide_fade_image);
    }

    @Override
    public void startAnimation2() {
        // Skipped when the view is not yet created; in that case the call does nothing.
        if (animatedView != null) {
            // Clearing first makes repeated selections restart the animation rather than continue
            // a half-played one.
            animatedView.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.intro_stagger);
            animation.setDuration(animDuration);
            animatedView.startAnimation(animation);
        }
    }
}
