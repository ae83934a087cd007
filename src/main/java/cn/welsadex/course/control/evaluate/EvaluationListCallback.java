/*
 * Handles the reply to one comment page request, using the Float extra to decide between replacing
 * and appending entries and which failure view to show.
 */
package cn.welsadex.course.control.evaluate;

import java.util.ArrayList;
import java.util.List;

import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.lecture.LectureDetail;
import cn.welsadex.course.utils.Logger;

class EvaluationListCallback implements RequestCallback {

    final EvaluateListFragment fragment;

    EvaluationListCallback(EvaluateListFragment evaluateListFragment) {
        fragment = evaluateListFragment;
    }

    @Override
    public void onFailure(Exception e, Object extra) {
        // A failed refresh stops the refresh spinner and keeps the shown list; only a failed first
        // load switches to the error view.
        Float pos = (Float) extra;
        fragment.listView.stopRefresh();
        if(pos.equals(EvaluateListFragment.LOAD_MORE)){
            fragment.listView.showLoadMoreFailed();
        }else if(pos.equals(EvaluateListFragment.INITIAL_LOAD)){
            fragment.showFailedView();
        }
        e.printStackTrace();
    }

    @Override
    public void onSuccess(Object result, Object extra) {
        handleComments((List) result, extra);
    }

    public void handleComments(List lectureDetails, Object extra) {
        Float pos =  (Float) extra;
        // A null list is handled as a failure, so the loaded flag stays false.
        if(lectureDetails == null){
            onFailure(new Exception(" response null"), extra);
        }else{
            Logger.log(EvaluateListFragment.TAG," 得到了评论" + lectureDetails.size());
            fragment.commentsLoaded = true;

            if(fragment.evaluations == null){
                fragment.evaluations = new ArrayList<LectureDetail>();
            }
            // First loads and refreshes replace the list, while load-more appends.
            if(pos.equals(EvaluateListFragment.INITIAL_LOAD)||pos.equals(EvaluateListFragment.REFRESH_LOAD)){
            fragment.evaluations.clear();
            }
            fragment.evaluations.addAll(lectureDetails);
            if(pos == EvaluateListFragment.LOAD_MORE){
                fragment.listView.stopLoadMore();
            }else if(pos == EvaluateListFragment.REFRESH_LOAD){
                fragment.listView.stopRefresh();
            }
            // A full page of 20 means more may follow; for example 20 results enable pull-to-load,
            // 7 disable it.
            boolean hasMore = (lectureDetails.size() == 20) ? true : false;
            fragment.listView.setPullLoadEnable(hasMore);
            fragment.adapter.setItems(fragment.evaluations);
            fragment.adapter.notifyDataSetChanged();
            // The content view appears only if the summary has also loaded.
            fragment.showDataIfReady();
        }
    }
}
