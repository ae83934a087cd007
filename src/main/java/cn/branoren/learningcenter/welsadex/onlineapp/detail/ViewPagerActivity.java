/*
 * Shows a full-screen pager of images. It reads a start position and a list of items from the
 * launching intent, gives the list to an ImagePagerAdapter, jumps to the start position and links
 * a circle page indicator to the pager.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.welsadex.course.common.widget.indicator.CirclePageIndicator;
import cn.branoren.learningcenter.R;

import java.util.ArrayList;

public class ViewPagerActivity extends Activity {
  private ArrayList items;
  private int startPosition = 0;
  private CirclePageIndicator indicator;

  /**
   * Both extras are read under AppDetailDialog's key constants, so whoever starts this activity
   * must use those keys; with no intent or extras, startPosition stays 0 and items stays null.
   */
  private void loadExtras() {
    Intent i = getIntent();
    if (i != null) {
      Bundle extras = i.getExtras();
      if (extras != null) {
        startPosition = extras.getInt(AppDetailDialog.EXTRA_SELECTED_ID, 0);
        items = extras.getParcelableArrayList(AppDetailDialog.EXTRA_URL_ARRAY);
      }
    }
  }

  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View decorView = getWindow().getDecorView();
    // Requests the full-screen system UI flag, which hides the status bar.
    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

    // Extras are read before the adapter is built, because the adapter receives items.
    loadExtras();

    setContentView(R.layout.activity_view_pager);

    ViewPager pager = (ViewPager) findViewById(R.id.pager);
    pager.setAdapter(new ImagePagerAdapter(this, items));
    // The page is selected after setAdapter, so the position refers to pages the adapter already
    // supplies.
    pager.setCurrentItem(startPosition);

    indicator = (CirclePageIndicator) findViewById(R.id.indicator);
    indicator.setViewPager(pager);
  }
}
