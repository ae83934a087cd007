/*
 * Turns an app's download state into a button label, then carries out the action that a tap on
 * that label asks for. The getters build the label from several sources: DownloadStatusHub
 * (whether a package is downloading, installed or finished, plus the per-URL DownloadStatusInfo),
 * AppUpdateListController and a numeric status. The perform methods compare the label text against
 * the same string resources to choose start, install, update, launch, resume, remove or pause
 * through DownloadHelper. The label string is the contract between the two sides, so it must be
 * one of these resource strings or no action matches. controlProgress reads the label back from a
 * TextProgressBar to choose its drawable and fill.
 */
package cn.branoren.learningcenter.download.applicationstatus.control;

import android.content.Context;

import cn.branoren.learningcenter.R;
import cn.branoren.learningcenter.app.monitor.AppUpdateListController;
import cn.branoren.learningcenter.data.AppDownloadUploader;
import cn.branoren.learningcenter.domain.entity.app.AppActionRecord;
import cn.branoren.learningcenter.domain.entity.app.AppEntity;
import cn.branoren.learningcenter.download.applicationstatus.DownloadStatusHub;
import cn.branoren.learningcenter.download.applicationstatus.DownloadStatusInfo;
import cn.branoren.learningcenter.download.applicationstatus.StatusListener;
import cn.branoren.learningcenter.download.core.DownloadConstants;
import cn.branoren.learningcenter.download.util.DownloadFormatter;
import cn.branoren.learningcenter.download.util.DownloadHelper;
import cn.branoren.learningcenter.download.ui.DownloadEntity;
import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.util.PackageUtils;
import cn.welsadex.course.utils.ToastUtils;
import cn.branoren.learningcenter.view.TextProgressBar;

public class DownloadButtonHelper {

    /**
     * Builds the label from a status code the caller passes in, without any lookup by URL. A
     * package that is currently downloading always shows running, whatever the status. For an
     * active status, a pending update is checked before installed or finished. For example, an
     * active status with no update and an installed package gives open.
     */
    public static String getDownloadButtonStringForActivity(Context context, String packageName, int status) {
        String text;
        // A null package name gives an empty label after the warning is logged.
        if (null == packageName) {
            Logger.warn("kpl","getDownloadButtonStringForDownloadActivity  packName 为空");
            text = "";
            return text;
        } else {
            if (DownloadStatusHub.getInstance().isDownloading(packageName)) {
                text = context.getResources().getString(R.string.btn_download_running);
            } else {
                if (DownloadConstants.isActive(status)) {
                    if (AppUpdateListController.getInstance().containsUpdate(packageName)) {
                        text = context.getResources().getString(R.string.btn_download_install);
                        return text;
                    }
                    if (DownloadStatusHub.getInstance().isInstalledOrFinished(packageName)) {
                        text =  context.getResources().getString(R.string.btn_download_open);
                        return text;
                    }
                }
                // Status 189 is tested before any category test, so it yields wait. An active
                // status that reaches this point shows install, because neither the update
                // shortcut nor the open shortcut above applied.
                if (status == 189) {
                    text = context.getResources().getString(R.string.btn_download_wait);
                } else if (DownloadConstants.isSuccess(status) || DownloadConstants.isError(status)) {
                    text = context.getResources().getString(R.string.btn_download_cancel);
                } else if (DownloadConstants.isActive(status)) {
                    text = context.getResources().getString(R.string.btn_download_install);
                } else if (status == 190 || status == 192) {
                    text = context.getResources().getString(R.string.btn_download_wait);
                } else if (DownloadConstants.isFailed(status)) {
                    text = context.getResources().getString(R.string.btn_download_continues);
                } else {
                    text = context.getResources().getString(R.string.btn_download_cancel);
                }
            }
        }

        return text;
    }

    /**
     * Same labels as the activity variant, but the status comes from the hub's record for this
     * URL. A null URL or package name yields an empty label.
     */
    public static String getDownloadButtonString(Context context, String url, String packageName) {
        String text;
        if (null == url) {
            Logger.warn("kpl","getDownloadButtonString  url 为空");
            text = "";
            return text;
        }

        if (null == packageName) {
            Logger.warn("kpl","getDownloadButtonString  packName 为空");
            text = "";
            return text;
        }

        // A running download wins outright, so the URL record is never read.
        if (DownloadStatusHub.getInstance().isDownloading(packageName)) {
            text = context.getResources().getString(R.string.btn_download_running);
            return text;
        }
        DownloadStatusInfo info = DownloadStatusHub.getInstance().getStatus(url);

        // This branch covers an installed or finished package with no record, or with an active
        // record. The update list decides the label. For example, an installed app in the update
        // list with no record gives update, meaning a download must begin. The same app with an
        // active record gives install, because the file is already there. An app not in the list
        // gives open.
        if ((info == null || DownloadConstants.isActive(info.status))
                && DownloadStatusHub.getInstance().isInstalledOrFinished(packageName)) {
            if (AppUpdateListController.getInstance().containsUpdate(packageName)) {
                if (info == null) {
                    text = context.getResources().getString(R.string.btn_download_update);
                } else {
                    text = context.getResources().getString(R.string.btn_download_install);
                }
            } else {
                text = context.getResources().getString(R.string.btn_download_open);
            }
        } else {
            // With no record and nothing installed, the label is install, which performDownload
            // turns into a fresh download.
            if (info == null) {
                text = context.getResources().getString(R.string.btn_download_install);
            } else {
                // A record exists, so the status chain matches the activity variant, in the same
                // order.
                int status = info.status;
                if (status == 189) {
                    text = context.getResources().getString(R.string.btn_download_wait);
                } else if (DownloadConstants.isSuccess(status) || DownloadConstants.isError(status)) {
                    text = context.getResources().getString(R.string.btn_download_cancel);
                } else if (DownloadConstants.isActive(status)) {
                    text = context.getResources().getString(R.string.btn_download_install);
                } else if (status == 190 || status == 192) {
                    text = context.getResources().getString(R.string.btn_download_wait);
                } else if (DownloadConstants.isFailed(status)) {
                    text = context.getResources().getString(R.string.btn_download_continues);
                } else {
                    text = context.getResources().getString(R.string.btn_download_cancel);
                }
            }
        }

        return text;
    }

    /**
     * Checks text, appEntity, entity and the entity URL for null, logging and returning on any of
     * them. It looks up the record by URL once, and every branch below reuses it.
     */
    public static void performDownload(Context context, DownloadEntity entity, String text, AppEntity appEntity) {
        if (null == text) {
            Logger.warn("kpl","performDownload 参数text 为null");
            return;
        }
        if (null == appEntity) {
            Logger.warn("kpl","performDownload 参数AppEntity 为null");
            return;
        }
        if (null == entity) {
            Logger.warn("kpl","performDownload 参数entity 为null");
            return;
        }

        String url = entity.getUrl();

        if (null == url) {
            Logger.warn("kpl","performDownload 参数下载url 为null");
            return;
        }

        DownloadStatusInfo info = DownloadStatusHub.getInstance().getStatus(url);

        // Labels are matched by string equality against resources read from this context. A label
        // built with different resources may therefore match no branch, and nothing happens.
        if (text.equals(context.getResources().getString(R.string.btn_download_running))) {
            // nothing to do while the download is running
        } else if (text.equals(context.getResources().getString(R.string.btn_download_install))) {
            // The action record is created and uploaded before the network check, so it is sent
            // even when the offline toast ends the call.
            if (info == null) {
                AppActionRecord record = AppDownloadUploader.createAppInfo(context, appEntity.getName(), appEntity.getPackageName());
                if(null != record) {
                    AppDownloadUploader.upload(record);
                }
                if (!PackageUtils.isNetworkAvailable(context, false)) {
                    ToastUtils.show(context, context.getString(R.string.download_network_not_active), 0);
                    return;
                }
                DownloadHelper.getInstance(context).startDownload(entity);
            } else {
                // With an existing record, the APK is installed only when its status is active.
                // Any other status does nothing.
                if (DownloadConstants.isActive(info.status)) {
                    DownloadHelper.getInstance(context).installApk(context, info.id);
                }
            }
        } else if (text.equals(context.getResources().getString(R.string.btn_download_update))) {
            // Update checks the network before doing anything else. With an old record, it deletes
            // that record first, so the new download replaces it.
            if (!PackageUtils.isNetworkAvailable(context, false)) {
                ToastUtils.show(context, context.getString(R.string.download_network_not_active), 0);
                return;
            }
            if (info == null) {
                DownloadHelper.getInstance(context).startDownload(entity);
            } else {
                Logger.log("DownloadStatusUiControl", " delete download ");

                DownloadHelper.getInstance(context).deleteDownload(context, info.id);
                DownloadHelper.getInstance(context).startDownload(entity);
            }
        } else if (text.equals(context.getResources().getString(R.string.btn_download_open))) {
            // Launches without checking the result, unlike performDownloadForActivity.
            PackageUtils.launchApp(context, entity.getPackageName());
        } else if (info != null && text.equals(context.getResources().getString(R.string.btn_download_continues))) {
            if (!PackageUtils.isNetworkAvailable(context, false)) {
                ToastUtils.show(context, context.getString(R.string.download_network_not_active), 0);
                return;
            }
            DownloadHelper.getInstance(context).resumeDownloads(new long[]{info.id});
        } else if (info != null && text.equals(context.getResources().getString(R.string.btn_download_cancel))) {
            if (!PackageUtils.isNetworkAvailable(context, false)) {
                ToastUtils.show(context, context.getString(R.string.download_network_not_active), 0);
                return;
            }
            // Cancel removes the download by id after the network check passes.
            DownloadHelper.getInstance(context).removeDownloads(info.id);
        } else if (info != null && text.equals(context.getResources().getString(R.string.btn_download_wait))) {
            if (!PackageUtils.isNetworkAvailable(context, false)) {
                ToastUtils.show(context, context.getString(R.string.download_network_not_active), 0);
                return;
            }
            // Wait pauses the download, so pressing it again later goes through the continue label
            // to resume.
            DownloadHelper.getInstance(context).pauseDownloads(new long[]{info.id});
        }
    }
    /**
     * Sets the bar's look from the label it already shows. Update, open and cancel always get the
     * unavailable drawable, with no status lookup.
     */
    public static void controlProgress(Context context, TextProgressBar progress, String url) {
        if (null == progress) {
            Logger.warn("kpl", "controlProgress 参数progress bar为空");
            return;
        }
        if (null == url) {
            Logger.warn("kpl", "controlProgress 参数url为空");

        }

        String text = progress.getText();
        if (null == text) {
            Logger.warn("kpl", "controlProgress progressBar.getText()为空");
            return;
        }

        // These three labels never show progress, even when a record exists for the URL.
        if (text.equals(context.getResources().getString(R.string.btn_download_update))
                || text.equals(context.getResources().getString(R.string.btn_download_open))
                || text.equals(context.getResources().getString(R.string.btn_download_cancel))) {
            progress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_unavaliable));
        } else {
            // For any other label, the record decides the look. With no record the bar is
            // unavailable; otherwise it gets the normal drawable and a percentage.
            DownloadStatusInfo info = DownloadStatusHub.getInstance().getStatus(url);
            if (null == info) {
                progress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_unavaliable));
            } else {
                //下载进度条
                progress.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar));
                // The percentage comes from DownloadFormatter using totalBytes first and
                // currentBytes second, so the argument order matters.
                progress.setProgress(DownloadFormatter.getPercent(info.totalBytes, info.currentBytes));
            }
        }
    }


    /**
     * Acts on a known download id instead of a URL lookup, so no record-null guard is needed.
     * Unlike performDownload, it has no update branch, and it shows a toast when launchApp reports
     * failure.
     */
    public static void performDownloadForActivity(Context context, String opreate, long id, String packageName) {
        if(null == opreate) {
            Logger.warn("kpl","performDownloadForDownloadActivity 参数text 为null");
            return;
        }
        if(null == packageName) {
            Logger.warn("kpl","performDownloadForDownloadActivity 参数packageName 为null");
            return;
        }

        if (opreate.equals(context.getResources().getString(R.string.btn_download_running))) {
            // nothing to do while the download is running
        } else if (opreate.equals(context.getResources().getString(R.string.btn_download_open))) {
            if (!PackageUtils.launchApp(context, packageName)) {
                ToastUtils.show(context, context.getString(R.string.launch_app_failed), 1);
            }
        } else if (opreate.equals(context.getResources().getString(R.string.btn_download_install))) {
            // install apk
            DownloadHelper.getInstance(context).installApk(context, id);
        } else if (opreate.equals(context.getResources().getString(R.string.btn_download_continues))) {
            // Continue, cancel and wait require a network connection. Open and install go ahead
            // offline.
            if (!PackageUtils.isNetworkAvailable(context, false)) {
                ToastUtils.show(context, context.getString(R.string.download_network_not_active), 0);
                return;
            }
            DownloadHelper.getInstance(context).resumeDownloads(new long[]{id});
        } else if (opreate.equals(context.getResources().getString(R.string.btn_download_cancel))) {
            if (!PackageUtils.isNetworkAvailable(context, false)) {
                ToastUtils.show(context, context.getString(R.string.download_network_not_active), 0);
                return;
            }
            // Cancel removes the download with this id.
            DownloadHelper.getInstance(context).removeDownloads(id);
        } else if (opreate.equals(context.getResources().getString(R.string.btn_download_wait))) {
            if (!PackageUtils.isNetworkAvailable(context, false)) {
                ToastUtils.show(context, context.getString(R.string.download_network_not_active), 0);
                return;
            }
            // Wait pauses only the download with the given id.
            DownloadHelper.getInstance(context).pauseDownloads(new long[]{id});
        }
    }


    /**
     * 设置下载状态监听器
     */
    public static void addStatusListener(StatusListener listener) {
        DownloadStatusHub.getInstance().addListener(listener);
    }

    /**
     * 去除下载状态监听器
     */
    public static void removeStatusListener(StatusListener listener) {
        DownloadStatusHub.getInstance().removeListener(listener);
    }
}
