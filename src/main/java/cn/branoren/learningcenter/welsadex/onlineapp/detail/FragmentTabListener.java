/*
 * Switches the dialog's content between the intro and screenshot fragments when a tab radio button
 * is checked. Each change opens a new transaction stored on the dialog, calls restoreFragments and
 * then hideFragments with it, and creates the chosen fragment the first time it is needed, with
 * the dialog's arguments, adding it under its tag to the container. The chosen fragment is then
 * shown and the transaction committed.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.widget.RadioGroup;

import cn.branoren.learningcenter.R;

class FragmentTabListener implements RadioGroup.OnCheckedChangeListener {

  final AppDetailDialog dialog;

  FragmentTabListener(AppDetailDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onCheckedChanged(RadioGroup radioGroup, int i) {
    dialog.transaction = dialog.getSupportFragmentManager().beginTransaction();
    dialog.restoreFragments();
    dialog.hideFragments(dialog.transaction);

    // An id that matches neither tab still commits the transaction, with only the hiding steps in
    // it.
    switch (i) {
      case R.id.tab_info:
        // Fragments are created once and kept on the dialog, so later switches to the tab only
        // show the existing instance.
        if (dialog.detailFragment == null) {
          dialog.detailFragment = new AppIntroFragment();
          dialog.passArguments(dialog.detailFragment);
          dialog.transaction.add(R.id.fragment_ctnr, dialog.detailFragment,
              dialog.DETAIL_TAG);
        }
        dialog.transaction.show(dialog.detailFragment);
        break;
      case R.id.tab_screenshot:
        if (dialog.screenshotFragment == null) {
          dialog.screenshotFragment = new ScreenshotFragment();
          dialog.passArguments(dialog.screenshotFragment);
          dialog.transaction.add(R.id.fragment_ctnr, dialog.screenshotFragment,
              dialog.SCREENSHOT_TAG);
        }
        dialog.transaction.show(dialog.screenshotFragment);
        break;
    }
    dialog.transaction.commit();
  }
}
