/*
 * Attached to the summary header while the course is not finished; a click only shows a toast
 * saying the course cannot be evaluated yet.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.ToastUtils;

class DisabledEvaluateClickListener implements View.OnClickListener {
    final EvaluateListFragment fragment;

    DisabledEvaluateClickListener(EvaluateListFragment evaluateListFragment) {
        fragment = evaluateListFragment;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.show(fragment.getActivity(),R.string.message_cannot_evaluate);
    }
}
