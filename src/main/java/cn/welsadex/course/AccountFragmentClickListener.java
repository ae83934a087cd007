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
        // -1 means no drawer tab is selected while the account page shows.
        activity.setCurrentTab(-1);
        activity.getSupportActionBar().setTitle(activity.getTabTitle(activity.getCurrentTab()));
        FragmentTransaction transaction = activity.fragmentManager.beginTransaction();
        activity.hideAllFragments(transaction);
        // The fragment is created once and then shown or hidden, so its state survives switching.
        if (activity.accountFragment == null) {
            activity.accountFragment = new AccountFragment();
            transaction.add(R.id.content, activity.accountFragment);
        } else {
            transaction.show(activity.accountFragment);
        }
        transaction.commit();
        activity.drawerLayout.closeDrawer(GravityCompat.START);
    }
}
