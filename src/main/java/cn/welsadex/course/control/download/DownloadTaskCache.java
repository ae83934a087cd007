/*
 * Covers the gap between enqueuing a download and DownloadTaskRegistry learning about it: addTask
 * stores key to id as pending, and getTask returns a placeholder DownloadInfo for a pending key
 * until the registry has a task for it, at which point the pending entry is dropped. The singleton
 * registers with EventBus when created and, on a ResultWrapper event (logged as a user logout),
 * unregisters and clears its instance, so the next getInstance builds a fresh, empty cache.
 */
package cn.welsadex.course.control.download;

import de.greenrobot.event.EventBus;

import cn.welsadex.course.control.download.task.DownloadInfo;
import cn.welsadex.course.control.download.task.DownloadTaskRegistry;
import cn.welsadex.course.control.event.ResultWrapper;
import cn.welsadex.course.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class DownloadTaskCache {
	
    private static final String TAG = DownloadTaskCache.class.getSimpleName();
    
	private static volatile DownloadTaskCache instance;

	private Map pendingIds = new HashMap();
	
	private DownloadTaskCache() {
	    EventBus.getDefault().register(this);
	}
	
	/**
	 * 获取一个单例
	 */
	public static DownloadTaskCache getInstance() {
		if (instance == null) {
			synchronized (DownloadTaskCache.class) {
				if (instance == null) {
					instance = new DownloadTaskCache();
				}
			}
		}
		return instance;
	}

	/**
	 * 根据用于标志下载task的key获取一个task info
	 * 
	 * @param key
	 */
	public DownloadInfo getTask(String key) {
		DownloadInfo task = DownloadTaskRegistry.getInstance().getTask(key);
        Long id = (Long) pendingIds.get(key);
		if (id != null) {
		    if (task == null) { // task尚未登记，返回占位信息
		        task = new DownloadInfo();
		        task.id = id;
		        task.currentBytes = 0;
		        task.status = task.state = 189;
		        task.totalBytes = -1;
		    } else { // task已登记，去掉
	            pendingIds.remove(key);
	        }
		}
		return task;
	}

	/**
	 * 记录已添加的下载请求id
	 */
	public void putPending(String key, long id) {
	    pendingIds.put(key, id);
	}
	
	@Override
	protected void finalize() throws Throwable {
	    super.finalize();
	    EventBus.getDefault().unregister(this);
	}
	
	public void onEvent(ResultWrapper event) {
        Logger.debug(TAG, " user log out");
	    EventBus.getDefault().unregister(this);
	    instance = null;
    }
}
