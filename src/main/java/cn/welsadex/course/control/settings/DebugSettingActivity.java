/*
 * Debug settings screen with a switch that mirrors DebugConfig's debug flag, each change written
 * back by DebugSwitchListener, and a server row that opens SelectServerActivity. Up/home closes
 * it.
 */
package cn.welsadex.course.control.settings;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Switch;

import cn.welsadex.course.R;

/**
 * The Switch widget needs API 14; SettingsActivity shows the debug row only from that version on.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class DebugSettingActivity extends ActionBarActivity {
    private Switch debugSwitch;
    private View serverView;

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

        setupActionBar();

        setContentView(R.layout.activity_debug_setting);

        debugSwitch = (Switch) findViewById(R.id.settings_debug_switch);
        debugSwitch.setOnCheckedChangeListener(new DebugSwitchListener(this));
        // The listener is attached before the stored state is applied, so when the stored flag is
        // on, setChecked fires it and writes the same value back to DebugConfig.
        debugSwitch.setChecked(DebugConfig.getInstance().isDebugEnabled());

        serverView = findViewById(R.id.settings_server);
        serverView.setOnClickListener(new ServerSelectClickListener(this));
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
