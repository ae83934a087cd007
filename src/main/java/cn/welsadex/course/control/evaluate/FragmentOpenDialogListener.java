/*
 * Opens an evaluation dialog for the fragment's course and routes the submitted entry back to the
 * fragment's evaluation callback; attached when the course is finished but not yet evaluated.
 */
package cn.welsadex.course.control.evaluate;

import android.view.View;

class FragmentOpenDialogListener implements View.OnClickListener {
    final EvaluateListFragment fragment;

    FragmentOpenDialogListener(EvaluateListFragment evaluateListFragment) {
        fragment = evaluateListFragment;
    }

    @Override
    public void onClick(View v) {
        EvaluateDialog dialog = new EvaluateDialog(fragment.getActivity(),fragment.courseId);
        dialog.setOnEvaluatedListener(fragment.evaluationCallback);
        dialog.show();
    }
}
