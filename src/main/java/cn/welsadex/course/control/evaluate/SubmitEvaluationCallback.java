/*
 * Handles the server reply to a submitted evaluation for the dialog that sent it, turning success
 * into a new entry for the listener and failure into a toast.
 */
package cn.welsadex.course.control.evaluate;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtils;

class SubmitEvaluationCallback implements RequestCallback {
    final EvaluateDialog dialog;

    SubmitEvaluationCallback(EvaluateDialog d){
        dialog = d;
    }

    @Override
    public void onFailure(Exception e, Object extra) {
        e.printStackTrace();
        dialog.hideProgress();
        ToastUtils.show(dialog.getContext(),dialog.getContext().getString(R.string.message_submit_failed));
    }

    @Override
    public void onSuccess(Object result, Object extra) {
        handleSubmitResponse((JSONObject) result, extra);
    }

    public void handleSubmitResponse(JSONObject jsonObject, Object extra) {
        PendingEvaluation entity = (PendingEvaluation) extra;
        // Both the reply and the PendingEvaluation extra are needed to build the entry; without
        // either it ends as a failure.
        if(jsonObject != null && entity != null){
            dialog.hideProgress();
            // The dialog closes before the id is read, so a reply missing _id ends with the
            // failure toast and no new entry.
            dialog.dismiss();
            String aid;
            try {
                aid = jsonObject.getString("_id");
            } catch (JSONException e) {
               onFailure(e, extra);
               return;
            }
            if (dialog.evaluationCallback != null){
                // The server's _id becomes the entry's subtitle; buildEvaluation returns null if
                // no user is logged in.
                dialog.evaluationCallback.onEvaluated(dialog.buildEvaluation(aid, entity.content, entity.rating));
            }               // 添加一条评论显示
            ToastUtils.show(dialog.getContext(),dialog.getContext().getString(R.string.message_submit_success));
            Logger.log(EvaluateDialog.TAG, jsonObject.toString());
        }else{
            onFailure(new Exception("data error"), extra);
        }
    }
}
