/*
 * Task that refreshes the main activity's search badge each time it runs.
 */
package cn.welsadex.course;

class RefreshRunnable implements Runnable{
    final MainActivity activity;

    RefreshRunnable(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateSearchBadge();
    }
}
