/*
 * Shows an about screen whose version field displays this app's installed version name, read from
 * PackageManager and formatted with the version_no string. Up/home closes it.
 */
package cn.welsadex.course.control.settings;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.TextView;

import cn.welsadex.course.R;

public class AboutActivity extends ActionBarActivity {

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // The support action bar can be null when the theme has none, so it is set up only when
        // present.
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setIcon(getResources().getDrawable(R.drawable.home_icon));
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);
        setupActionBar();

        TextView versionText = (TextView) findViewById(R.id.app_version_text);
        PackageManager pkgManager = getPackageManager();
        try {
            // Flags of 0 ask for basic package info only, which already holds versionName.
            PackageInfo pkgInfo = pkgManager.getPackageInfo(getPackageName(), 0);
            versionText.setText(String.format(getString(R.string.version_no), pkgInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the version field keeps whatever text the layout gave it.
            e.printStackTrace();
        }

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
