/*
 * Runs on the confirm dialog's positive button and deletes the row whose position the long-click
 * listener captured when it opened the dialog.
 */
package cn.welsadex.course.control.push.ui;

import android.app.Dialog;
import android.view.View;

import cn.welsadex.course.common.widget.dialog.DialogClickListener;

class DeleteConfirmListener implements DialogClickListener {

    final MessageItemLongClickListener longClickListener;
    
    DeleteConfirmListener(MessageItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        longClickListener.adapter.deleteMessage(longClickListener.position);
    }
}
