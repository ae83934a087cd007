package cn.welsadex.course.control.settings;

import android.view.View;
import android.widget.AdapterView;

import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.config.ServerConfig;

class ServerItemClickListener implements AdapterView.OnItemClickListener {
    final SelectServerActivity activity;

    ServerItemClickListener(SelectServerActivity selectServerActivity) {
        this.activity = selectServerActivity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Saves the server at the list's checked position, not the position argument, through
        // ServerConfig.setServer.
        ServerConfig.getInstance().setServer(activity, (String) activity.adapter.getItem(activity.serverList.getCheckedItemPosition()));
        // BaseApi keeps its own copy of the root (the pay account reads it); it follows the choice.
        BaseApi.baseUrl = ServerConfig.getInstance().getCurrentServer();

    }
}
