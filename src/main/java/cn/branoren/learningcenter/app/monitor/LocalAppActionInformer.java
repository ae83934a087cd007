package cn.branoren.learningcenter.app.monitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.util.PackageUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Tracks pending app add and delete actions. Each pending package is polled until
 * it is actually installed or removed, then the change is informed; entries that
 * do not change in time are dropped.
 */
@SuppressLint("UseValueOf")
public class LocalAppActionInformer {
    private static volatile LocalAppActionInformer instance = null;

    /**
     * Each lock is a separate Boolean made with new, so the queues get distinct monitors.
     * Boolean.valueOf would hand both the shared TRUE instance.
     */
    private static Boolean addLock = new Boolean(true);

    public static LocalAppActionInformer getInstance() {
        if (instance == null) {
            synchronized (LocalAppActionInformer.class) {
                if (instance == null) {
                    instance = new LocalAppActionInformer();
                }
            }
        }

        return instance;
    }

    static List addQueue = null;

    static List deleteQueue = null;

    private static Boolean deleteLock = new Boolean(true);

    private Context context = null;

    private Thread checkThread = null;

    private InformHandler handler = null;

    /**
     * Type 0 is the add queue, 1 the delete queue; other values do nothing. A snapshot is taken
     * under the lock, so package checks run without holding it. An add completes once another
     * version than the one seen at addPending is installed, a delete once gone. Completed entries are removed and reported; others are dropped with a log
     * once timeLeft reaches zero.
     */
    void processQueue(int type) {
        Boolean lock = null;
        List q = null;

        if (type == 0) {
            lock = addLock;
            q = addQueue;
        } else if (1 == type) {
            lock = deleteLock;
            q = deleteQueue;
        }

        if (q != null) {
            List temp = new LinkedList();

            synchronized (lock) {
                for (Iterator it = q.iterator(); it.hasNext();) {
                    temp.add((PendingEntry) it.next());
                }
            }

            for (Iterator it = temp.iterator(); it.hasNext();) {
                PendingEntry e = (PendingEntry) it.next();
                boolean timeout = false;
                boolean remove = false;

                if (type == 0) {
                    if (PackageUtils.getVersionCode(context, e.packageName) != e.versionCode) {
                        timeout = true;
                        remove = true;
                    }
                } else if (1 == type) {
                    if (PackageUtils.isInstalled(context, e.packageName) == false) {
                        timeout = true;
                        remove = true;
                    }
                }

                if (timeout == false && e.timeLeft <= 0) {
                    remove = true;
                }

                if (remove == true) {
                    synchronized (lock) {
                        q.remove(e);

                        if (timeout == false)
                            Logger.debug("LocalAppActionInformer", "Time out : " + e.packageName);
                    }
                }

                // Reporting goes through the handler, so notifyAppEvent runs on the handler's
                // thread, not the checker thread.
                if (timeout == true) {
                    Bundle d = new Bundle();
                    d.putString("package_name", e.packageName);

                    if (type == 0) {
                        d.putInt("type", 0);
                    } else if (1 == type) {
                        d.putInt("type", 1);
                    }

                    Message m = new Message();
                    m.what = 0;
                    m.setData(d);
                    handler.sendMessage(m);
                }
            }

            temp.clear();
            temp = null;
        }
    }

    /**
     * CheckTask passes the milliseconds elapsed since the previous round.
     */
    final void decrementTimeouts(int n) {
        if (deleteQueue != null) {
            synchronized (deleteLock) {
                for (Iterator it = deleteQueue.iterator(); it.hasNext();) {
                    PendingEntry e = (PendingEntry) it.next();
                    e.timeLeft -= n;
                }
            }
        }

        if (addQueue != null) {
            synchronized (addLock) {
                for (Iterator it = addQueue.iterator(); it.hasNext(); ) {
                    PendingEntry e = (PendingEntry) it.next();
                    e.timeLeft -= n;
                }
            }
        }
    }

    final void notifyAppEvent(int type, String packageName) {
        if (packageName != null) {
            if (type == 0) {
                AppStatsHelper.getInstance().addInform(packageName);
                Logger.debug("LocalAppActionInformer", "Add inform : " + packageName);
            } else if (1 == type) {
                AppStatsHelper.getInstance().removeInform(packageName);
                Logger.debug("LocalAppActionInformer", "Delete inform : " + packageName);
            }
        }
    }

    private void startChecking() {
        if (checkThread == null || checkThread.isAlive() == false) {
            if (addQueue != null && deleteQueue != null) {
                Logger.debug("LocalAppActionInformer", "Start checking...");

                checkThread = new Thread(new CheckTask(this));
                checkThread.start();
            }
        }
    }

    /**
     * An add records the version installed now (-1 for none), so an update counts as well. Nothing is
     * queued before init, since the queues are still null. Entries wait up to 180000 ms. The checker is started under the queue
     * lock after adding.
     */
    public void addPending(int action, String packageName) {
        if (packageName != null) {
            long installedVersion = PackageUtils.getVersionCode(context, packageName);

            List q = null;
            int timeLeft = 3 * 60 * 1000; // 3 minutes
            Boolean lock = null;

            if (action == 0) {
                lock = addLock;
                q = addQueue;
            } else if (1 == action) {
                lock = deleteLock;
                q = deleteQueue;
            }

            if (q != null) {
                synchronized (lock) {
                    q.add(new PendingEntry(packageName, timeLeft, installedVersion));

                    if (checkThread == null || checkThread.isAlive() == false) {
                        startChecking();
                    }
                }
            }
        }
    }

    /**
     * The queues are static and created only once; a later init only replaces the context and
     * keeps the existing handler.
     */
    public void init(Context context) {
        if (context != null) {
            this.context = context;

            if (addQueue == null)
                addQueue = new LinkedList();

            if (deleteQueue == null)
                deleteQueue = new LinkedList();

            if (handler == null)
                handler = new InformHandler(this);
        }
    }
}
