/*
 * Click handler that opens the screen listing packages with updates reported by the update list
 * controller, or shows a short toast when there are none.
 */
package cn.welsadex.course;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.branoren.learningcenter.app.monitor.AppUpdateListController;
import cn.branoren.learningcenter.welsadex.localapp.update.DisplayUpdateListActivity;

import java.util.ArrayList;

class UpdateListClickListener implements View.OnClickListener{

    final MainActivity activity;

    UpdateListClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final ArrayList<String> packageNames = AppUpdateListController.getInstance().getUpdatePackageNames();
        // A null list and an empty list are treated alike and only show the not-found toast, so
        // the activity is started only with at least one package name.
        if ( packageNames == null || packageNames.size() == 0 ){
            Toast.makeText(activity, activity.getResources().getString(R.string.not_found_update), Toast.LENGTH_SHORT).show();
        }else{
            final Intent intent = new Intent(activity, DisplayUpdateListActivity.class);
            // The package names travel under the "ids" extra, the key the display activity must
            // read.
            intent.putStringArrayListExtra("ids", packageNames);
            activity.startActivity(intent);
        }
    }
}
