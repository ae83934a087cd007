package cn.welsadex.course.common.widget.dialog;

import android.app.Dialog;
import android.view.View;

/**
 * Click on a ConfirmDialog button. The dialog closes itself after the listener has run.
 */
public interface DialogClickListener {

    void onClick(Dialog dialog, View view);
}
