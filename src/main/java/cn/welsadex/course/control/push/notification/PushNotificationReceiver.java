/*
 * Handles the broadcast sent when a push notification is tapped. The message carried in the intent
 * under "KEY_ENTITY" goes to PushHandler with the flag set to true, while a tap in the message
 * list passes false. The deleted action is only logged, and any other or missing action is
 * ignored.
 */
package cn.welsadex.course.control.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.welsadex.course.control.push.PushHandler;
import cn.welsadex.course.domain.dao.push.PushMessageEntity;
import cn.welsadex.course.utils.Logger;

/**
 * 消息广播类，接收推送通知被点击和被删除的广播.
 */
public class PushNotificationReceiver extends BroadcastReceiver
{
    private static final String TAG = PushNotificationReceiver.class.getSimpleName();

    @Override
    public void onReceive( Context context, Intent intent )
    {
        if ( null == intent || null == context )
        {
            return;
        }
        String action = intent.getAction();
        if ( null == action )
        {
            return;
        }
        if ( action.equals( "cn.branoren.learningcenter.push.notification.action.action.clicked" ) )
        {
            Logger.info(TAG, "点击了消息 " );
            // The extras must hold the entity that PushNotificationHelper put there.
            PushMessageEntity message = intent.getExtras().getParcelable( "KEY_ENTITY" );
            PushHandler.handlePushMessage( context, message, true );
        }
        else if ( action.equals( "cn.branoren.learningcenter.push.notification.action.action.deleted" ) )
        {
            Logger.info(TAG, "删除了消息 ");
        }
    }
}
