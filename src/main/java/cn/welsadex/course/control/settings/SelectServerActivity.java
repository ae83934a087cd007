/*
 * Lists ServerConfig.SERVERS as a single-choice list with the current server checked. A tap goes
 * to ServerItemClickListener, which stores the choice. Up/home closes the screen.
 */
package cn.welsadex.course.control.settings;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.config.ServerConfig;

public class SelectServerActivity extends ActionBarActivity {
    private String[] servers;
    ListView serverList;
    ArrayAdapter adapter;

    private void setupActionBar() {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setIcon(getResources().getDrawable(R.drawable.home_icon));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_server);

        setupActionBar();

        servers = ServerConfig.SERVERS;

        serverList = (ListView)findViewById(R.id.server_list);
        
        // The single-choice row layout shows the check mark that setItemChecked and
        // getCheckedItemPosition rely on.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, servers);
        serverList.setAdapter(adapter);

        String currentServer = ServerConfig.getInstance().getCurrentServer();
        // Defaults to the first row: if the current server is not in the list, row 0 is checked on
        // screen but nothing is saved.
        int position = 0;
        for(int i=0; i<servers.length; i++) {
            // A null current server matches no entry, since equals(null) is false, so row 0 is
            // checked.
            if(servers[i].equals(currentServer)) {
                position = i;
                break;
            }
        }
        serverList.setItemChecked(position, true);
        // Attached after the initial check, so restoring the checked row saves nothing.
        serverList.setOnItemClickListener(new ServerItemClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
