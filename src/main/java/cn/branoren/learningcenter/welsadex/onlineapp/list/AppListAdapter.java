/*
 * Fills a plain list with apps, one single_app_item row per AppEntity, with the row's index view
 * hidden. getView reuses rows through an AppViewHolder tag and binds the description, size, rating
 * and icon. It attaches an AppItemClickListener to the row and an AppProgressClickListener to the
 * download button, and DownloadButtonHelper sets the button's label and progress. setApps only
 * stores the list and does not notify observers.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.domain.entity.app.AppEntity;
import cn.branoren.learningcenter.download.applicationstatus.control.DownloadButtonHelper;
import cn.branoren.learningcenter.view.TextProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
    
    private List apps;
    /**
     * Package-visible so the click listeners can start activities and downloads with it.
     */
    Context context;
    
    /**
     * Log tag, also used by AppItemClickListener.
     */
    static final String TAG = AppListAdapter.class.getSimpleName();
    
    public AppListAdapter(Context context) {
        this.context = context;
    }
    
    public void setApps(List apps) {
        this.apps = apps;
    }
    
    public int getCount() {
        return apps == null ? 0 : apps.size();
    }
    
    /**
     * getItem and getItemId return fixed values; rows are bound by position in getView instead.
     */
    public Object getItem(int arg0) {
        return null;
    }
    
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppViewHolder holder;
        if (convertView == null) {
            holder = new AppViewHolder();
            convertView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.single_app_item,
                        parent, false);
            // 隐藏编号
            convertView.findViewById(R.id.app_item_index).setVisibility(View.GONE);
            holder.progressView = (TextProgressBar) convertView.findViewById(R.id.app_item_button);
            holder.ratingView = (RatingBar) convertView.findViewById(R.id.app_item_rating);
            holder.nameView = (TextView) convertView.findViewById(R.id.app_item_summary);
            holder.descView = (TextView) convertView.findViewById(R.id.app_item_count);
            holder.iconView = (ImageView) convertView.findViewById(R.id.app_item_image);
            convertView.setTag(holder);
        } else {
            holder = (AppViewHolder) convertView.getTag();
        }
        
        // Entries are cast to AppEntity.
        AppEntity entity = (AppEntity) apps.get(position);
        holder.nameView.setText(entity.getDescription());// 更新app条目的名字
        holder.descView.setText(entity.formatApkSize(context));// 更新apk的大小
        holder.ratingView.setRating((float) entity.getGrade());
        
        // load icon image
        if (entity.getIconUrl() != null)
            ImageLoader.getInstance().displayImage(entity.getIconUrl().getSmall(), holder.iconView);
        
        // attach app entity
        convertView.setOnClickListener(new AppItemClickListener(this, entity));
        
        // load app download action text
        String status =
                DownloadButtonHelper.getDownloadButtonString(context, entity.getApkUrl(),
                    entity.getPackageName());
        
        // The label from DownloadButtonHelper is shown and then read back from the view, so the
        // listener receives the text the button displays.
        holder.progressView.setText(status);
        status = holder.progressView.getText();
        holder
                .progressView
                .setOnClickListener(new AppProgressClickListener(this, entity, status));
        
        // Called on every bind, so a recycled button is updated for the new entity's APK URL.
        DownloadButtonHelper.controlProgress(context, holder.progressView, entity.getApkUrl());
        
        return convertView;
    }
}
