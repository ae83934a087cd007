/*
 * Binds a list of PushMessageEntity items to message rows, each showing an icon, title, formatted
 * time and expandable content. The list arrives through setItems and stays null until then, which
 * makes the count zero. Each bind attaches a tap listener that opens the message and a long-press
 * listener that offers deletion. The delete request carries the row index, so DeleteCallback can
 * remove that row once the server reports success.
 */
package cn.welsadex.course.control.push.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.TextView.ExpandableTextView;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.MessageApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.dao.push.PushMessageEntity;
import cn.welsadex.course.utils.TimeUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    static final String TAG = MessageAdapter.class.getSimpleName();

    List items;

    Context context;

    /**
     * One array shared by all rows, handed together with the row position to each content view's
     * bind.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    private RequestCallback deleteCallback = new DeleteCallback(this);

    public MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is left unchanged here; the row disappears only in DeleteCallback.onDeleteSuccess.
     */
    void deleteMessage(int index) {
        MessageApi.getInstance().deleteMessage(AccountManager.getInstance().getUserId(),
                ((PushMessageEntity) items.get(index)).getPushId(), AccountManager.getInstance().getUserName(),
                deleteCallback, index);
    }

    public void setItems(List items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return items == null ? null : items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered; its child views are looked
        // up once and kept in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.widget_message_item,
                    parent, false);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.widget_message_item_imageview);
            holder.titleView = (TextView) convertView.findViewById(R.id.widget_message_item_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.widget_message_item_time);
            holder.contentView = (ExpandableTextView) convertView
                    .findViewById(R.id.message_item_content_textview);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PushMessageEntity message = (PushMessageEntity) items.get(position);

        // configure view
        if (!TextUtils.isEmpty(message.getIconUrl())) {
            ImageLoader.getInstance().displayImage(message.getIconUrl(), holder.avatarView);
        } else {
            // Setting the default image also clears whatever image a recycled row still showed.
            holder.avatarView.setImageResource(R.drawable.ic_message_default);
        }
        holder.titleView.setText(message.getTitle());
        // The message time must be non-null, because it is unboxed here.
        holder.timeView.setText(TimeUtils.formatTime(context, message.getTime().longValue()));
        holder.contentView.bind(selectedItems, position, message.getContent());

        // New listeners are set on every bind, so a recycled row acts on its current message and
        // position.
        convertView.setOnClickListener(new MessageItemClickListener(this, message));
        convertView.setOnLongClickListener(new MessageItemLongClickListener(this, position));

        return convertView;
    }
}
