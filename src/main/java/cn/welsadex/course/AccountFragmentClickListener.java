/*
 * Drawer click handler that switches the main screen to the account page. It sets the current tab
 * to -1 and retitles the action bar. It then hides every fragment in one transaction, adds or
 * shows the shared account fragment, commits, and closes the drawer.
 */
package cn.welsadex.course;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.view.View;

import cn.welsadex.course.control.account.AccountFragment;

class AccountFragmentClickListener implements View.OnClickListener{
    final MainActivity activity;

    AccountFragmentClickListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view){
        activity.setCurrentTab(-1);
        activity.getSupportActionBar().setTitle(activity.getTabTitle(activity.getCurrentTab()));
        FragmentTransaction transaction = activity.mFragmentManager.beginTransaction();
        activity.hideAllFragments(transaction);
        // The account fragment is created and added on the first click only; later clicks reuse
        // the instance stored on the activity and just show it.
        if (activity.mAccountFragment == null) {
            activity.mAccountFragment = new AccountFragment();
            transaction.add(R.id.fragment_container, activity.mAccountFragment);
        } else {
            transaction.show(activity.mAccountFragment);
        }
        transaction.commit();
        activity.mDrawerLayout.closeDrawer(GravityCompat.START);
    }
}
