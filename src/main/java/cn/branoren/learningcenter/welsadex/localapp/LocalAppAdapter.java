/*
 * Backs the grid of installed apps: setData stores a list of PackageInfo objects and notifies the
 * grid, and getView binds each entry's label and icon from AppIconLoader into a recycled cell.
 * Each bound icon gets fresh click, long-click and touch listeners that reach back to this adapter
 * for its context.
 */
package cn.branoren.learningcenter.welsadex.localapp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.util.AppIconLoader;
import cn.branoren.learningcenter.util.AppInfoItem;

import java.util.List;

public class LocalAppAdapter extends BaseAdapter
{

    private static final String TAG = LocalAppAdapter.class.getSimpleName();
    Context context;
    private AppIconLoader iconLoader = null;
    /**
     * A raw list whose entries getView casts to PackageInfo, so an element of any other type fails
     * there.
     */
    private List packages;

    public LocalAppAdapter(Context context)
    {
        this.context = context;
        iconLoader = new AppIconLoader(context, true);
    }

    public void setData(List list)
    {
        packages = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        // A null list, as before setData first runs, counts as empty, so the grid shows nothing
        // instead of failing.
        return packages == null ? 0 : packages.size();
    }

    @Override
    public Object getItem(int position)
    {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder = null;
        // Without a recycled cell, a new one is inflated and its views are looked up once and kept
        // in a ViewHolder tag; recycled cells reuse that holder.
        if (convertView == null)
        {
            viewHolder = new ViewHolder(this);

            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.app_grid_item, parent, false);

            viewHolder.iconView = (ImageView) convertView
                    .findViewById(R.id.app_logo);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.app_name);

            convertView.setTag(viewHolder);

        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        PackageInfo app = (PackageInfo) packages.get(position);
        AppInfoItem appInfo = iconLoader.getAppInfo(app);

        viewHolder.nameView.setText(appInfo.label);
        viewHolder.iconView.setImageDrawable(appInfo.icon);
        // Listeners are replaced on every bind because a recycled cell may now show a different
        // package.
        viewHolder.iconView.setOnClickListener(new AppClickListener(this, app));
        viewHolder.iconView.setOnLongClickListener(new AppLongClickListener(this, app));
        viewHolder.iconView.setOnTouchListener(new AppTouchListener(this));
        return convertView;
    }

}
