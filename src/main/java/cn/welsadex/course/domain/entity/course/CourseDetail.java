/*
 * Holds the texts, item list, provider and type index shown for one course, and turns the type
 * index into a display name through getTypeName. The names come from a string array resource,
 * loaded on the first call with a non-null Context and then cached in a static field shared by
 * every instance.
 */
package cn.welsadex.course.domain.entity.course;

import cn.welsadex.course.R;
import android.content.Context;

import java.util.List;

public class CourseDetail {
    private static final String TAG = CourseDetail.class.getSimpleName();
    private String title;
    private String subtitle;
    private String summary;
    private String content;
    private String remark;
    private int typeIndex;
    private List items;
    private ProviderEntity provider;
    /**
     * Never refreshed once loaded, so later calls use their Context only for the null check.
     */
    private static String[] typeNames;

    public String getContent() {
        return content;
    }

    /**
     * Returns null when context is null or typeIndex is -1; otherwise typeIndex must lie inside
     * the array, and 2, for example, gives the third name. An instance whose setTypeIndex was
     * never called has index 0 and gets the first name.
     */
    public String getTypeName(Context context) {
        String typeName = null;
        if (context != null && typeIndex != -1) {
            if (typeNames == null) {
                // string array resource holding the type names, indexed by typeIndex
                typeNames = context.getResources().getStringArray(R.array.levels);
            }
            typeName = typeNames[typeIndex];
        }
        return typeName;
    }

    public void setTypeIndex(int idx) {
        typeIndex = idx;
    }

    public void setProvider(ProviderEntity p) {
        provider = p;
    }

    public void setContent(String c) {
        content = c;
    }

    public void setItems(List its) {
        items = its;
    }

    public List getItems() {
        return items;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public ProviderEntity getProvider() {
        return provider;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
