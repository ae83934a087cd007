/*
 * After a submission from the fragment's dialog, inserts the new entry into the list and posts a
 * ResultMarker, which EvaluateActivity receives to hide its submit button.
 */
package cn.welsadex.course.control.evaluate;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.control.event.ResultMarker;
import cn.welsadex.course.domain.entity.lecture.LectureDetail;

class FragmentEvaluationCallback implements EvaluationCallback {
    final EvaluateListFragment fragment;

    FragmentEvaluationCallback(EvaluateListFragment evaluateListFragment) {
        fragment = evaluateListFragment;
    }

    @Override
    public void onEvaluated(LectureDetail detail) {
        fragment.addEvaluation(detail);
        EventBus.getDefault().post(new ResultMarker());
    }
}
