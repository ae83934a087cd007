/*
 * Handler that, on any message, pushes the fragment's current packages list into its adapter. The
 * fragment is held through a WeakReference, so a pending message does not keep a discarded
 * fragment alive; if the fragment or its adapter is gone, the message is logged and dropped.
 */
package cn.branoren.learningcenter.welsadex.localapp;

import android.os.Handler;
import android.os.Message;

import cn.welsadex.course.utils.Logger;

import java.lang.ref.WeakReference;

class RefreshHandler extends Handler
{

    private WeakReference fragmentRef = null;

    public RefreshHandler(LocalAppFragment localAppFragment)
    {
        fragmentRef = new WeakReference(localAppFragment);
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);

        LocalAppFragment localAppFragment = (LocalAppFragment) fragmentRef.get();

        if (localAppFragment == null || localAppFragment.adapter == null)
        {
            Logger.debug("DisplayLocalAppFragment", " display  is null");
            return;

        } else
        {

            localAppFragment.adapter.setData(localAppFragment.packages);
        }
    }
}
