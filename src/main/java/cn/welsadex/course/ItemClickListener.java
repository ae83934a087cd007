/*
 * Switches the main screen to the tapped item's tab, saving the search query before the switch and
 * restoring it afterwards.
 */
package cn.welsadex.course;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener{
    final MainActivity activity;

    ItemClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id){
        this.activity.saveSearchQuery();
        this.activity.switchTab(position);
        this.activity.restoreSearchQuery();
    }
}
