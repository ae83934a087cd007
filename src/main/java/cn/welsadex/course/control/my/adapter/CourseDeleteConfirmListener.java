package cn.welsadex.course.control.my.adapter;

import android.app.Dialog;
import android.view.View;

import cn.welsadex.course.common.widget.dialog.DialogClickListener;

class CourseDeleteConfirmListener implements DialogClickListener {
    
    final CourseMenuItemListener menuListener;

    CourseDeleteConfirmListener(CourseMenuItemListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(Dialog dialog, View view) {
        // Follows the chain back to the adapter and the row position captured when the menu
        // opened.
        menuListener.popupListener.adapter.deleteCourse(menuListener.popupListener.position);
    }

}
