/*
 * Opens ViewPagerActivity when a screenshot page is tapped. It passes the adapter's whole image
 * list and the tapped position, so the full-screen pager starts on that image. The adapter's
 * fragment supplies both the context and the startActivity call.
 */
package cn.branoren.learningcenter.welsadex.onlineapp.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ScreenshotItemClickListener implements View.OnClickListener {
    final ScreenshotPagerAdapter adapter;
    final int position;
    
    ScreenshotItemClickListener(ScreenshotPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {// 截屏页面中的imageView点击后进入多张图片的滑动列表
        Intent intent = new Intent();
        Bundle args = new Bundle();
        // Needs a list of Parcelable items, the same type ScreenshotFragment reads back under
        // EXTRA_URL_ARRAY.
        args.putParcelableArrayList(AppDetailDialog.EXTRA_URL_ARRAY, adapter.images);
        // For example, tapping the third screenshot stores 2 here.
        args.putInt(AppDetailDialog.EXTRA_SELECTED_ID, position);
        intent.putExtras(args);
        intent.setClass(adapter.fragment.getActivity(), ViewPagerActivity.class);
        adapter.fragment.startActivity(intent);
    }

}
