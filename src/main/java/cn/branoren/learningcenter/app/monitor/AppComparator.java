/*
 * Orders AppEntity objects for sorting the app list: by description when both descriptions are
 * present and differ, otherwise by package name.
 */
package cn.branoren.learningcenter.app.monitor;

import cn.branoren.learningcenter.domain.entity.app.AppEntity;

import java.util.Comparator;

public class AppComparator implements Comparator {
    public int compareApps(AppEntity a1, AppEntity a2) {
        // 1 is returned when either app is null, or when descriptions don't decide and either
        // package name is null.
        int ret = 1;

        if (a1 != null && a2 != null) {
            if (a1.getDescription() != null && a2.getDescription() != null && a1.getDescription().equals(a2.getDescription()) != true) {
                ret = a1.getDescription().compareTo(a2.getDescription());
            } else {
                if (a1.getPackageName() != null && a2.getPackageName() != null)
                    ret = a1.getPackageName().compareTo(a2.getPackageName());
            }
        }

        return ret;
    }

    @Override
    public int compare(Object a1, Object a2) {
        return compareApps((AppEntity) a1, (AppEntity) a2);
    }
}
