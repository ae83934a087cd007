/*
 * Reloads the list after a failure when the network is available; loadData repeats only the
 * requests that have not yet succeeded.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtils;

class ReloadClickListener implements View.OnClickListener {
    final EvaluateListFragment fragment;

    ReloadClickListener(EvaluateListFragment evaluateListFragment) {
        fragment = evaluateListFragment;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.checkNetwork(fragment.getActivity())){
            fragment.showLoadingView();
            fragment.loadData(EvaluateListFragment.INITIAL_LOAD);
        }
    }
}
