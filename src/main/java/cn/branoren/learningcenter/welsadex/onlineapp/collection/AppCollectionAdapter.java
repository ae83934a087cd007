/*
 * Binds a list of AppCollectionEntity objects to grid cells. setEntities swaps the backing list
 * and getCount sizes the grid from it. getView inflates or reuses a cell, loads the entity's title
 * string into the icon through ImageLoader, and attaches an AppItemClickListener for that entity.
 * setEntities does not notify anyone, so the caller must refresh the grid after calling it.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.collection;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.domain.entity.appcollection.AppCollectionEntity;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.Map;

public class AppCollectionAdapter extends BaseAdapter {

    private static final String TAG = AppCollectionAdapter.class.getSimpleName();
    private List entities;
    private Map iconIds = new IconMap(this);

    public void setEntities(List entities) {
        this.entities = entities;
    }

    @Override
    public int getCount() {

        // A null list counts as zero items. getView indexes entities directly, so it relies on no
        // position being requested while the list is null.
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        if (convertView == null) {
            vh = new ViewHolder(this);
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.app_collection_grid_item, parent, false);
            vh.icon = (ImageView) convertView.findViewById(R.id.app_collection_icon);
            // The holder is stored as the view tag so that a recycled view can skip findViewById.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        AppCollectionEntity entity = (AppCollectionEntity) entities.get(position);
        final Context context = parent.getContext();
        ImageLoader.getInstance().displayImage(entity.getTitle(), vh.icon);
        convertView.setOnClickListener(new AppItemClickListener(this, context, entity));
        Log.i(TAG, " id " + entity.getName() + " name " + entity.getDescription());
        return convertView;
    }
}
