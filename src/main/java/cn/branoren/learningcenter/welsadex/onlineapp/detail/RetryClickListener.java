/*
 * Retries the intro load on click by calling the fragment's reload, which shows the loading bar
 * and repeats the request.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.view.View;

class RetryClickListener implements View.OnClickListener
{
    final AppIntroFragment fragment;

    RetryClickListener(AppIntroFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.reload();

    }
}
