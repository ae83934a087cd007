/*
 * Attached to the summary header once the user has evaluated a finished course; a click only shows
 * the already-evaluated message.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.ToastUtils;

class NotEvaluatedClickListener implements View.OnClickListener {

    final EvaluateListFragment fragment;

    NotEvaluatedClickListener(EvaluateListFragment evaluateListFragment) {
        fragment = evaluateListFragment;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.show(fragment.getActivity(),R.string.description_comment_already);
    }
}
