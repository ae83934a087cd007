/*
 * Shows a push message as a system notification, but only when the push setting read from
 * SettingsPreferences is on; a null argument or a disabled setting returns without posting
 * anything. Tapping the notification sends a broadcast to PushNotificationReceiver that carries
 * the message itself, and the notification then clears itself. The push id's hash code serves both
 * as the notification id and as the PendingIntent request code. A second message with the same
 * push id therefore replaces the earlier notification and its click intent.
 */
package cn.welsadex.course.control.push.notification;

import cn.welsadex.course.R;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import cn.welsadex.course.control.settings.SettingsPreferences;
import cn.welsadex.course.domain.dao.push.PushMessageEntity;
import cn.welsadex.course.utils.Logger;

/**
 * 手机通知助手类，封装了显示手机通知的逻辑.
 */
public class PushNotificationHelper
{
    private static final String TAG = PushNotificationHelper.class.getSimpleName();

    /**
     * 将消息显示到手机通知栏中.
     * 
     * @param context
     *            上下文.
     * @param message
     *            待显示的消息.
     */
    @SuppressWarnings( "deprecation" )
    public static void showNotification( Context context, PushMessageEntity message )
    {
        if ( null == context || null == message )
        {
            return;
        }

        boolean canPush = SettingsPreferences.isPushEnabled( context );

        if ( !canPush )
        {
            Logger.info( TAG, " can't push " );
            return;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder( context );

        // 设置小icon
        builder.setSmallIcon( R.drawable.ic_message_default );

        // 设置标题
        builder.setContentTitle( message.getTitle() );

        // 设置内容
        builder.setContentText( message.getContent() );

        // 设置点击事件
        Intent jumpAction = new Intent( "cn.branoren.learningcenter.push.notification.action.action.clicked" );
        jumpAction.setClass( context, PushNotificationReceiver.class );
        // The receiver reads the message back with getParcelable under this same key, so the two
        // keys must stay equal.
        jumpAction.putExtra( "KEY_ENTITY", message );
        // The request code is the notification's own id, so each notification keeps its own
        // PendingIntent and opens its own message.
        builder.setContentIntent( PendingIntent.getBroadcast( context, message.getPushId().hashCode(),
                jumpAction, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE ) );

        // Removes the notification from the bar once it has been tapped.
        builder.setAutoCancel( true );

        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService( Context.NOTIFICATION_SERVICE );

        // 以推送ID的哈希值作为通知ID
        int id = message.getPushId().hashCode();
        notificationManager.notify( id, builder.build() );
    }
}
