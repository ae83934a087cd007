/*
 * Opens a message tapped in the list by passing the message captured at bind time to PushHandler
 * with the flag false, where the notification receiver passes true.
 */
package cn.welsadex.course.control.push.ui;

import android.view.View;

import cn.welsadex.course.control.push.PushHandler;
import cn.welsadex.course.domain.dao.push.PushMessageEntity;
import cn.welsadex.course.utils.Logger;

class MessageItemClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    final PushMessageEntity entity;

    MessageItemClickListener(MessageAdapter adapter, PushMessageEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        Logger.info(MessageAdapter.TAG, " msg is " + entity.toString());
        PushHandler.handlePushMessage(adapter.context, entity, false);
    }
}
