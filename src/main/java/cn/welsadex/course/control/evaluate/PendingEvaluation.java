/*
 * Carries the submitted text and rating as request extra until the reply arrives.
 */
package cn.welsadex.course.control.evaluate;

class PendingEvaluation {
    public String content;
    public float rating;
    final EvaluateDialog owner;

    PendingEvaluation(EvaluateDialog dialog) {
        owner = dialog;
    }
}
