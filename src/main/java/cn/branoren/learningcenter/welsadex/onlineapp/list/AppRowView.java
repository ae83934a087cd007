/*
 * Lays out one horizontal row of AppItemViews, one per entity in the group, each with the given
 * fixed width and with titles hidden.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;

import cn.branoren.learningcenter.domain.entity.app.AppEntity;
import cn.branoren.learningcenter.domain.entity.app.AppEntityGroup;

@SuppressLint("ViewConstructor")
public class AppRowView extends LinearLayout {


    private AppItemView[] items = null;

    private AppEntityGroup data = null;

    public AppRowView(Context context, AppEntityGroup itemEntityGroup, int width, int itemSpace) {
        super(context);
        setOrientation(HORIZONTAL);

        data = itemEntityGroup;
        // A null group adds no children, and getItems then returns null.
        if (itemEntityGroup != null) {
            int size = data.getEntities().size();
            items = new AppItemView[size];
            for (int i = 0; i < size; i++) {
                items[i] = new AppItemView(context, (AppEntity) itemEntityGroup.getEntities().get(i), false);
                LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
                // Only items after the first get a left margin, so a row of 3 items at width 200
                // with space 10 spans 620.
                if (i != 0) {
                    params.setMargins(itemSpace, 0, 0, 0);
                }

                addView(items[i], params);
            }
        }
    }

    public AppItemView[] getItems() {
        return items;
    }

}
