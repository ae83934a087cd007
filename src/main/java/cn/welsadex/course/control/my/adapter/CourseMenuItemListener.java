/*
 * Handles the course popup menu. Choosing the drop item opens a confirmation dialog, and its
 * positive button starts deletion of the row held by the popup listener. Other items do nothing.
 */
package cn.welsadex.course.control.my.adapter;

import android.support.v7.widget.PopupMenu.OnMenuItemClickListener;
import android.view.MenuItem;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.ConfirmDialog;

class CourseMenuItemListener implements OnMenuItemClickListener {

    final CoursePopupMenuListener popupListener;

    CourseMenuItemListener(CoursePopupMenuListener popupListener) {
        this.popupListener = popupListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.personal_dropoff:
            ConfirmDialog dialog = new ConfirmDialog(popupListener.adapter.context,
                    popupListener.adapter.context
                            .getString(R.string.tip),
                    popupListener.adapter.context
                            .getString(R.string.sure_to_delete_course));
            dialog.setPositiveListener(new CourseDeleteConfirmListener(this));
            dialog.show();
            
            break;
        default:
            break;
        }

        // False is returned for every item, including the handled one, which tells the popup the
        // click was not consumed.
        return false;
    }

}
