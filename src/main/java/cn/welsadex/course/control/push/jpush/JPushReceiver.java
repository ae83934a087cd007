package cn.welsadex.course.control.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;
import cn.jpush.android.api.JPushInterface;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.model.tag.NestedLogHolder;
import cn.welsadex.course.control.push.PushCounter;
import cn.welsadex.course.control.push.notification.PushNotificationHelper;
import cn.welsadex.course.domain.dao.push.PushMessageEntity;
import cn.welsadex.course.domain.dao.push.PushMessageParser;

/**
 * Receives the custom messages the push service delivers. The message text is one message as the
 * server lists it ({"_id","time","title","content":{...}}); it is counted for the signed-in user,
 * the badge is told, and the message is shown in the notification bar.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        PushMessageEntity message = PushMessageParser.parseJson(intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        if (message == null) {
            return;
        }
        PushCounter.increase(context, AccountManager.getInstance().getUserId());
        EventBus.getDefault().post(new NestedLogHolder());
        PushNotificationHelper.showNotification(context, message);
    }
}
