/*
 * Wraps a list of AppEntity and offers partition, which cuts a flat app list into consecutive
 * groups of at most countPerGroup entries while keeping their order.
 */
package cn.branoren.learningcenter.domain.entity.app;

import java.util.ArrayList;
import java.util.List;

/**
 * <h3>应用组列表</h3> <p/>
 */
public class AppEntityGroup {

    private List entities = null;

    public AppEntityGroup() {
        entities = new ArrayList();
    }

    /**
     * 将应用列表按照每组计算数进行分组
     * 
     * @param apps
     *            应用列表
     * @param countPerGroup
     *            每组计算数
     * @return 分组后的应用列表
     */
    public static List partition(List apps, int countPerGroup) {
        // A null apps list returns null and an empty list returns an empty list. For example, 7
        // apps with countPerGroup 3 give groups of 3, 3 and 1.
        List retval = null;

        if (apps != null) {
            retval = new ArrayList();

            // now, partition the list.
            for (int i = 0; i < apps.size();) {
                AppEntityGroup oneGroupedList = new AppEntityGroup();

                int count = 0;
                // countPerGroup must be at least 1, or i never advances. Every element must be an
                // AppEntity, because each one is cast.
                while (count < countPerGroup && i < apps.size()) {
                    oneGroupedList.addEntity((AppEntity)apps.get(i));
                    i++;
                    count++;
                }

                retval.add(oneGroupedList);
            }
        }

        return retval;
    }

    /**
     * 获取当前组的应用列表
     * 
     * @return 应用列表
     */
    public List getEntities() {
        return entities;
    }

    public void addEntity(AppEntity app) {
        if (this.entities != null) {
            entities.add(app);
        }
    }
}
