/*
 * Feeds a list of ImageTextItem objects to a list view by inflating item_profile_settings rows and
 * filling each row's icon and text from the item at that position. setItems swaps the backing list
 * without notifying observers, so a caller must call notifyDataSetChanged afterwards for a list on
 * screen to redraw. Recycled rows keep a ViewHolder in their tag, so the two child views are
 * looked up once per inflated row.
 */
package cn.welsadex.course.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.R;

import java.util.List;

public class ImageTextAdapter extends BaseAdapter {
    private static final String TAG = ImageTextAdapter.class.getSimpleName();

    private Context context;

    /**
     * Raw list whose elements getView casts to ImageTextItem; getCount treats null as an empty
     * list.
     */
    private List items;

    public ImageTextAdapter(Context context) {
        super();
        this.context = context;

    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to recycle, so a row is inflated and its views
        // cached; otherwise the holder stored in its tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout
                .item_profile_settings, parent, false);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.item_profile_settings_icon);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.item_profile_settings_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ImageTextItem item = (ImageTextItem) items.get(position);

        viewHolder.iconView.setImageResource(item.imageRes);
        viewHolder.titleView.setText(item.text);

        return convertView;
    }
}
