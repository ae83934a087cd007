package cn.welsadex.course.control.push;

import android.content.Context;
import android.content.Intent;

import cn.welsadex.course.control.discover.introduce.CourseIntroduceActivity;
import cn.welsadex.course.control.push.ui.MessageActivity;
import cn.welsadex.course.domain.dao.push.PushMessageEntity;

/**
 * Opens what a message is about: a message that names a course opens that course's introduction;
 * any other message tapped in the notification bar opens the message centre, where it is listed.
 */
public class PushHandler {

    public static void handlePushMessage(Context context, PushMessageEntity message, boolean fromNotification) {
        if (context == null || message == null) {
            return;
        }
        if (message.getCourseId() != null) {
            CourseIntroduceActivity.start(context, message.getCourseId());
        } else if (fromNotification) {
            Intent intent = new Intent(context, MessageActivity.class);
            // a receiver's context has no task to start the screen in
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
