/*
 * Shows the course action popup anchored to the clicked view. The menu is inflated from a
 * resource, and item clicks go to a CourseMenuItemListener that reaches back to this listener's
 * adapter and position.
 */
package cn.welsadex.course.control.my.adapter;

import cn.welsadex.course.R;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class CoursePopupMenuListener implements View.OnClickListener {

    final CourseListAdapter adapter;

    final int position;

    CoursePopupMenuListener(CourseListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popup = new PopupMenu(adapter.context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.course_popup_menu, popup.getMenu());
        // Force the popup to show menu item icons through its internal helper.
        try {
            Field[] fields = popup.getClass().getDeclaredFields();
            // The helper is found by its field name. If no field matches, the loop ends with no
            // change, and an exception from any step is printed so the menu still opens.
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    // The method is looked up on the held object's runtime class. getMethod finds
                    // only public methods.
                    Class<?> classPopupHelper = Class
                            .forName(menuPopupHelper.getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        popup.setOnMenuItemClickListener(new CourseMenuItemListener(this));

        popup.show();
    }

}
