/*
 * On a long press, asks for confirmation in a dialog whose positive button deletes the row at the
 * position captured at bind time.
 */
package cn.welsadex.course.control.push.ui;

import cn.welsadex.course.R;
import android.view.View;

import cn.welsadex.course.common.widget.dialog.ConfirmDialog;

class MessageItemLongClickListener implements View.OnLongClickListener {
    final MessageAdapter adapter;

    final int position;

    MessageItemLongClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        ConfirmDialog dialog = new ConfirmDialog(adapter.context, R.string.dialog_delete_title,
                R.string.confirm_delete_message);
        dialog.setPositiveListener(new DeleteConfirmListener(this));
        dialog.show();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
