/*
 * Lays out app entities as a grid inside a ListView by grouping them into rows, one row per list
 * item. getCount recomputes the column count from the list view's usable width whenever the width
 * or entity count has changed. It then partitions entities into AppEntityGroup rows and stretches
 * itemWidth so the columns fill the width. getView builds or reuses an AppRowView with one view
 * holder per cell and fills the cells from the row's entities. setEntities replaces the data and
 * appendEntities extends it; calls off the main thread are only logged.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.list;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.domain.entity.app.AppEntity;
import cn.branoren.learningcenter.domain.entity.app.AppEntityGroup;
import cn.branoren.learningcenter.view.TextProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AppGridAdapter extends BaseAdapter {
    /**
     * A flat list of AppEntity; rows holds its partition into groups of columnCount.
     */
    private List entities = new ArrayList();
    private List rows = null;
    
    private Context context = null;
    private ListView listView;
    /**
     * Starts as the dimension resource value. updateColumns replaces it with the stretched width.
     */
    private float itemWidth;
    private float itemMargin;
    
    private boolean initialized = false;
    private boolean showIndex = false;
    private int columnCount = 0;
    
    /**
     * lastWidth and lastCount record the inputs of the last partition; -1 forces a recompute.
     */
    private int lastWidth = -1;
    private int lastCount = -1;
    
    public AppGridAdapter(Context context, ListView listView) {
        this.context = context;
        this.rows = new ArrayList();
        this.listView = listView;
        
        itemWidth = this.context.getResources().getDimension(R.dimen.single_application_item_width);
        itemMargin = this.context.getResources().getDimension(R.dimen.grid_application_margin_horizontal);
        
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.debug("AppListAdapter", " not in the main thread");
        }
    }

    private int getAvailableWidth() {
        return listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
    }
    
    private void updateColumns() {
        // Before layout the list view has no width, so no partition happens and rows keeps its
        // previous contents, which start out empty.
        if (getAvailableWidth() <= 0)
            return;
        
        if (lastWidth == getAvailableWidth() && lastCount == entities.size())
            return;
        else {
            lastWidth = getAvailableWidth();
            lastCount = entities.size();
        }
        
        Logger.debug("AppListAdapter", " listview width " + getAvailableWidth());
        Logger.debug("AppListAdapter", " listview mItemWidth " + itemWidth);
        Logger.debug("AppListAdapter", " listview mItemMargin " + itemMargin);
        
        // Fits as many nominal-width items as the width allows, with one margin between
        // neighbours. For example, width 1000, item 300 and margin 20 give (1000+20)/(300+20) =
        // 3.18, so 3 columns.
        columnCount = (int) ((getAvailableWidth() + itemMargin) / (context.getResources().getDimension(R.dimen.single_application_item_width) + itemMargin));
        
        Logger.debug("AppListAdapter", " listview count per line " + columnCount);
        
        // Spreads the leftover width over the items. In the same example, (1000 - 2*20)/3 = 320
        // per item.
        itemWidth = (getAvailableWidth() - (columnCount - 1) * itemMargin) / columnCount;
        
        Logger.debug("AppListAdapter", " listview reseted mItemWidth " + itemWidth);
        
        rows = AppEntityGroup.partition(entities, columnCount);
    }
    
    public void setEntities(List entities) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.debug("AppListAdapter", " not in the main thread");
        }
        
        this.entities = entities;
        // Resetting lastCount forces the next getCount to repartition, even when the new list has
        // the same size as the old one.
        lastCount = -1;
        notifyDataSetChanged();
    }
    
    public void appendEntities(List entities) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.debug("AppListAdapter", " not in the main thread");
        }
        
        if (entities != null) {
            // addAll grows the current list in place. The changed size then makes the next
            // getCount repartition.
            this.entities.addAll(entities);
            notifyDataSetChanged();
        }
    }
    
    @Override
    public int getCount() {
        // The row partition is refreshed here because the list view asks for the count after
        // notifyDataSetChanged.
        updateColumns();// 根据宽度设置列数
        if (rows == null)
            return 0;
        Logger.debug("AppListAdapter", " get size is " + rows.size());
        return rows.size();
    }
    
    @Override
    public Object getItem(int position) {
        return position >= rows.size() ? null : rows.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The last row may hold fewer entities than columnCount.
        final AppEntityGroup group = (AppEntityGroup) rows.get(position);
        int count = group.getEntities().size();
        
        // If a row holds more entities than columnCount, columnCount is raised to that size. The
        // index numbering below uses the raised value.
        if (columnCount < count) {
            columnCount = count;
        }
        
        View parentView = convertView;
        AppItemViewHolderArray holderArray = null;
        // 初始化viewHolder类
        if (convertView == null || ((AppRowView) convertView).getItems().length != count) {
            // A new row view is sized for this group's item count; a recycled row built for
            // another count is not reused.
            parentView = new AppRowView(context, group, (int) itemWidth, (int) itemMargin);
            
            // One holder per cell. The cell views are looked up once here and reused when the row
            // view is recycled with the same cell count.
            holderArray = new AppItemViewHolderArray(count);
            AppItemView[] rowItems = ((AppRowView) parentView).getItems();
            for (int i1 = 0, len = count; i1 < len; i1++) {
                AppItemViewHolder holder = holderArray.holders[i1];
                holder.progressBar = (TextProgressBar) rowItems[i1].findViewById(R.id.app_item_button);
                holder.ratingBar = (RatingBar) rowItems[i1].findViewById(R.id.app_item_rating);
                holder.summaryView = (TextView) rowItems[i1].findViewById(R.id.app_item_summary);
                holder.countView = (TextView) rowItems[i1].findViewById(R.id.app_item_count);
                holder.iconView = (ImageView) rowItems[i1].findViewById(R.id.app_item_image);
                // The index view is looked up only when showIndex is set, and this class leaves it
                // false.
                if (showIndex)
                    holder.titleView = (TextView) rowItems[i1].findViewById(R.id.app_item_index);
            }
            parentView.setTag(holderArray);
        } else {
            holderArray = (AppItemViewHolderArray) parentView.getTag();
        }
        
        // The loop is bounded by both the group's size and the row's cell count.
        for (int i = 0, size = count; i < size && i < ((AppRowView) parentView).getItems().length; ++i) {
            AppEntity appEntity = (AppEntity) group.getEntities().get(i);
            ((AppRowView) parentView).getItems()[i].setAppItemEntity(appEntity);
            
            AppItemViewHolder holder = holderArray.holders[i];
            holder.summaryView.setText(appEntity.getDescription());
            holder.countView.setText(appEntity.formatApkSize(context));
            holder.ratingBar.setRating((float) appEntity.getGrade());
            if (showIndex) {
                // Numbers run row by row from 1. With 3 columns, row 2, cell 1 shows 3*2+1+1 = 8.
                holder.titleView.setText(String.valueOf(columnCount * position + i + 1));
            }
            // A cell whose entity has no icon URL starts no image load.
            if (appEntity.getIconUrl() != null) {
                ImageLoader.getInstance().displayImage(appEntity.getIconUrl().getSmall(), holder.iconView);
            }
        }
        
        return parentView;
    }
}
