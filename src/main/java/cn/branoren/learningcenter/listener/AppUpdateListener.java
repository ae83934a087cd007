package cn.branoren.learningcenter.listener;

import java.util.List;

/**
 * state is "fine" when the list is ready, "waitting" when it is not.
 */
public interface AppUpdateListener {
    void onUpdateListChanged(List updates, String state);
}
