/*
 * Stores the course summary in the fragment and shows it in the header, treating a null reply as
 * failure.
 */
package cn.welsadex.course.control.evaluate;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.lecture.LectureStats;

class SummaryLoadCallback implements RequestCallback {
    final EvaluateListFragment fragment;

    SummaryLoadCallback(EvaluateListFragment evaluateListFragment) {
        fragment = evaluateListFragment;
    }

    public void handleSummary(LectureStats summary, Object extra) {
        if(summary == null){
            onFailure(new Exception(" null data"), extra);
        }else{
            Float pos = (Float) extra;
            fragment.summaryLoaded = true;
            fragment.summary = summary;
            fragment.showSummary(fragment.summary);
            // Only the first load reveals the content view; on refresh the content is already
            // visible.
            if(pos.equals(EvaluateListFragment.INITIAL_LOAD)){
                fragment.showDataIfReady();
            }
        }
    }

    @Override
    public void onFailure(Exception e, Object extra) {
        e.printStackTrace();
        Float pos = (Float) extra;
        // A failed refresh keeps the current content; any other failed load switches to the error
        // view.
        if(!pos.equals(EvaluateListFragment.REFRESH_LOAD)){
            fragment.showFailedView();
        }
    }

    @Override
    public void onSuccess(Object result, Object extra) {
        handleSummary((LectureStats) result, extra);
    }
}
