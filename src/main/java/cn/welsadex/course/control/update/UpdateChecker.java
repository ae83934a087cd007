/*
 * Decides when to ask the server for the app's version and shows the matching update prompt.
 * checkUpdate is throttled by UpdatePreferences, while checkUpdateManually always asks; both hand
 * an UpdateCheckCallback to AppVersionService, which calls back into showUpdateDialog or
 * showForceUpdateDialog. The two prompts share one ConfirmDialog field: a dialog already showing
 * is retitled and rewired instead of a second one being stacked, and the field is cleared when
 * that dialog is dismissed.
 */
package cn.welsadex.course.control.update;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.ConfirmDialog;
import cn.welsadex.course.control.api.AppVersionService;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtils;
import cn.welsadex.course.utils.NetworkUtils;

/**
 * 版本检查，更新，强制用户更新，以及保存一些版本信息到SharedPreferences
 *
 */
public class UpdateChecker {

    /**
     * Also used by UpdateCheckCallback as its log tag.
     */
    static final String TAG = UpdateChecker.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile UpdateChecker instance;

    /**
     * The one dialog currently shown by either prompt, or null after it is dismissed.
     */
    private ConfirmDialog dialog;

    public static UpdateChecker getInstance() {
        if (instance == null) {
            synchronized (UpdateChecker.class) {
                if (instance == null) {
                    instance = new UpdateChecker();
                }
            }
        }
        return instance;
    }


    /**
     * 检查更新的方法，先判断本地是否有保存的相关更新信息，如果则比较更新时间距离当前时间是否超过一天，
     * 或者是否版本低于最低版本号。否则不再向服务器发起请求。
     */
    public void checkUpdate(Context context) {
        if (context == null) {
            return;
        }
        if (UpdatePreferences.getInstance().shouldCheckUpdate(context)) {
            // The context doubles as the request's extra value, which the callback casts back to
            // Context.
            AppVersionService.getInstance().checkVersion(context.getPackageName(), new UpdateCheckCallback(this, false), context);
        } else {
            Logger.i(TAG, " 不需要检查更新应用");
        }
    }

    /**
     * 用户可以取消的提示更新对话框
     */
    public void showUpdateDialog(final Context context, final String downloadUrl, String content, int versionCode) {
        // Without a network connection nothing is shown, and the callback's decision is simply
        // dropped.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }

        // Reuses a visible dialog, for example when a manual check completes while an automatic
        // prompt is up; the listeners below are replaced in both cases.
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(context.getString(R.string.update_confirm_title));
            dialog.setMessage(content);
        } else {
            dialog = new ConfirmDialog(context, context.getString(R.string.update_confirm_title), content);
            releaseOnDismiss(dialog);
        }
        dialog.setPositiveListener(new UpdateConfirmListener(this, context, downloadUrl, versionCode));

        dialog.setNegativeListener(new UpdateDismissListener(this));

        dialog.show();
    }

    public void checkUpdateManually(Context context) {
        ToastUtils.showToast(context, R.string.update_manual_checking, Toast.LENGTH_SHORT);
        // Unlike checkUpdate, this skips the once-a-day throttle and passes true so the callback
        // toasts the outcome.
        AppVersionService.getInstance().checkVersion(context.getPackageName(), new UpdateCheckCallback(this, true), context);
    }

    /**
     * 提供强制更新的提示更新对话框，取消时退出应用
     */
    public void showForceUpdateDialog(final Context context, final String downloadUrl, String content, int versionCode) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(context.getString(R.string.update_force_title));
            dialog.setMessage(content);
        } else {
            dialog = new ConfirmDialog(context, context.getString(R.string.update_force_title), content);
            releaseOnDismiss(dialog);
        }
        dialog.setPositiveListener(new ForceUpdateListener(this, context, downloadUrl, versionCode));
        dialog.setNegativeListener(new ExitAppListener(this, context));
        // Back or an outside tap also leads to the exit path instead of just closing the prompt.
        dialog.setOnCancelListener(new CancelExitListener(this, context));
        dialog.show();
    }

    private void releaseOnDismiss(final ConfirmDialog target) {
        target.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Clears the field only if it still points at this dialog, so dismissing an older
                // instance cannot drop a newer one.
                if (dialog == d) {
                    dialog = null;
                }
            }
        });
    }
}
