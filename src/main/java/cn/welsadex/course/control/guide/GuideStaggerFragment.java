/*
 * Builds the first guide page: nine icons that appear one after another. The constructor fixes the
 * icon ids. onViewCreated looks up their views and plays the staggered animation right away, so
 * the page animates on first show without a selection event. startAnimation2 replays the same
 * sequence when GuideActivity selects the page again.
 */
package cn.welsadex.course.control.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.welsadex.course.R;

public class GuideStaggerFragment extends GuidePage {
    private View[] pageViews;
    private int[] viewIds;
    final long animDuration = 500;
    final long staggerDelay = 200;

    public GuideStaggerFragment() {
        super();
        // Set in the constructor so the ids are ready before onViewCreated runs.
        viewIds = new int[]{
                R.id.guide_animator_calendar,
                R.id.guide_animator_project,
                R.id.guide_animator_person,
                R.id.guide_animator_mail,
                R.id.guide_animator_meeting,
                R.id.guide_animator_box,
                R.id.guide_animator_finance,
                R.id.guide_animator_briefcase,
                R.id.guide_animator_coffee,
        };
    }

    public int[] getTargetIds() {
        return new int[]{R.id.guide_icon_stagger_fg, R.id.guide_icon_stagger_bg};
    }

    @Override
    public int getTitleViewId() {
        return R.id.guide_page_title_1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_stagger, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout must contain every id in viewIds; the animation loop dereferences each
        // looked-up view without a null check.
        pageViews = new View[viewIds.length];
        for (int i = 0; i < viewIds.length; i++) {
            pageViews[i] = view.findViewById(viewIds[i]);
        }
        startStaggerAnimation();
    }

    private void startStaggerAnimation() {
        // pageViews is null until onViewCreated, so a selection before then does nothing.
        if (pageViews == null)
            return;
        for (int i = 0; i < viewIds.length; i++) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.intro_stagger);
            animation.setDuration(animDuration);
            // Offsets grow by 200 ms per icon, so the ninth starts at 1600 ms and the sequence
            // ends at 1600 + 500 = 2100 ms.
            animation.setStartOffset(i * staggerDelay);
            // Clearing each view first makes a replay start every icon again rather than
            // continuing earlier runs.
            pageViews[i].clearAnimation();
            pageViews[i].startAnimation(animation);
        }
    }

    @Override
    public void startAnimation2() {
        startStaggerAnimation();
    }
}
