/*
 * Builds the last guide page, whose start button ends the guide, plus a two-view entry animation.
 * onViewCreated caches the animated views and wires the button to GuideFinishListener.
 * startAnimation2 is called by GuideActivity when the page is selected. It restarts both
 * animations with different start offsets so they play one after the other.
 */
package cn.welsadex.course.control.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import cn.welsadex.course.R;

public class GuideButtonFragment extends GuidePage {
    final long animDuration = 500;
    private Button startButton;
    private View firstView;
    private View secondView;

    public GuideButtonFragment() {
        super();
    }

    @Override
    public int[] getTargetIds() {
        // Ids listed in slide order: the transformer moves the first by the full parallax distance
        // and halves it for each later id.
        return new int[]{R.id.guide_icon_stagger_fg, R.id.guide_icon_stagger_bg, R.id.guide_button_image};
    }

    @Override
    public int getTitleViewId() {
        return R.id.guide_page_title_4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide_button, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstView = view.findViewById(R.id.guide_button_image);
        secondView = view.findViewById(R.id.guide_icon_stagger_fg);
        startButton = (Button) view.findViewById(R.id.guide_start_button);
        startButton.setOnClickListener(new GuideFinishListener(this));
    }

    @Override
    public void startAnimation2() {
        // Returns quietly if the page is selected before onViewCreated has cached the views.
        if (secondView == null || firstView == null)
            return;
        // Clearing first lets a re-selection restart from the beginning instead of stacking on a
        // running animation.
        secondView.clearAnimation();
        firstView.clearAnimation();
        Animation first = AnimationUtils.loadAnimation(getActivity(), R.anim.intro_stagger);
        Animation second = AnimationUtils.loadAnimation(getActivity(), R.anim.intro_stagger_faster);
        first.setDuration(animDuration);
        // The button image begins 300 ms after selection and runs for 500 ms.
        first.setStartOffset(300);
        firstView.startAnimation(first);
        // The icon begins at 800 ms, after the button image has finished at 300 + 500 ms, and uses
        // its resource's own duration.
        second.setStartOffset(800);
        secondView.startAnimation(second);
    }

}
