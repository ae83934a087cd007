/*
 * Adapts a discussion and its replies to one list with two row types: position 0 is the header
 * when setDiscuss gave a non-null discussion, and every later position maps to discussList at
 * position minus headerCount. Reply rows get like, delete and reply listeners that call back into
 * this adapter, and the shared delete, like and unlike callbacks are created once per adapter.
 * Expanded text state lives in one SparseBooleanArray keyed by list position, with -1 for the
 * header.
 */
package cn.welsadex.course.control.my.discuss;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.TextView.ExpandableTextView;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.domain.entity.discusss.DiscussInfo;
import cn.welsadex.course.utils.TimeUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * DiscussDetailDialog's list: the discussion on top, then its replies. A tap on a reply, or on its
 * reply button, starts a reply to it; the user's own replies can be deleted.
 */
public class CommentAdapter extends BaseAdapter {

    /**
     * Told after the adapter changed the list by itself.
     */
    interface DataChangeListener {
        void onDataChanged();
    }

    Context context;
    /**
     * The dialog's reply list, set by its LoadCallback.
     */
    List<DiscussInfo> discussList;
    /**
     * Told when a reply is deleted, so the dialog can lower its reply count.
     */
    Refreshable updater;
    DataChangeListener listener;
    private DiscussEntity discuss;
    private DiscussActionListener replyListener;
    /**
     * Kept outside the row views, so a recycled row shows the expanded state of the position it
     * now binds, not of its previous one.
     */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();
    /**
     * Created once and shared by every row's listeners.
     */
    RequestCallback deleteCallback = new DeleteCallback2(this), likeCallback = new LikeCallback2(this),
            unlikeCallback = new UnlikeCallback2(this);

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void setDiscuss(DiscussEntity discuss) {
        this.discuss = discuss;
    }

    public void setOnReplyListener(DiscussActionListener listener) {
        replyListener = listener;
    }

    public void setOnCommentClickListener(Refreshable updater) {
        this.updater = updater;
    }

    /**
     * For example, 5 becomes "(5)".
     */
    String formatLikeCount(int count) {
        return "(" + count + ")";
    }

    /**
     * Does nothing until setOnReplyListener has been given a listener.
     */
    void openDiscuss(DiscussInfo info) {
        if (replyListener != null) {
            replyListener.onSelect(info);
        }
    }

    private int headerCount() {
        // A null discuss means no header, so replies start at position 0 instead of 1.
        return discuss == null ? 0 : 1;
    }

    @Override
    public int getCount() {
        // A null discussList counts as zero replies, so before LoadCallback sets the list only the
        // header, if any, is shown.
        return headerCount() + (discussList == null ? 0 : discussList.size());
    }

    @Override
    public Object getItem(int position) {
        // With a header, position 0 returns the DiscussEntity and any other position a
        // DiscussInfo; e.g. position 3 is discussList index 2.
        return position < headerCount() ? discuss : discussList.get(position - headerCount());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two values getItemViewType returns, so ListView recycles header and reply
        // rows apart and each getTag cast below gets the holder type it expects.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            CommentViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_comment_header, parent, false);
                holder = new CommentViewHolder(this);
                holder.nameText = (TextView) convertView.findViewById(R.id.ssitem_user_name);
                holder.contentText = (ExpandableTextView) convertView.findViewById(R.id.content);
                convertView.setTag(holder);
            } else {
                holder = (CommentViewHolder) convertView.getTag();
            }
            holder.nameText.setText(discuss.getImageUrl());
            // The key -1 keeps the header's expanded state apart from every reply, whose keys are
            // their positions.
            holder.contentText.bind(expandedStates, -1, discuss.getTitle());
            return convertView;
        }
        // Reply rows only ever receive convertViews inflated in this branch, so the tag is always
        // a ViewHolder.
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_comment, parent, false);
            holder = new ViewHolder(this);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.ssitem_user_name);
            holder.contentView = (ExpandableTextView) convertView.findViewById(R.id.content);
            holder.timeView = (TextView) convertView.findViewById(R.id.discuss_create_time);
            holder.likeToggle = (ToggleButton) convertView.findViewById(R.id.discuss_like);
            holder.likeCountView = (TextView) convertView.findViewById(R.id.discuss_like_count);
            holder.actionsView = convertView.findViewById(R.id.discuss_reply);
            holder.deleteView = convertView.findViewById(R.id.discuss_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // DiscussInfo fields as DiscussCommentParser fills them: author = id, content = avatar
        // URL, time = text, imageUrl = user id, videoUrl = user name, subtitle = replied user.
        DiscussInfo info = discussList.get(position - headerCount());
        ImageLoader.getInstance().displayImage(info.getContent(), holder.avatarView);
        // A null subtitle means a plain reply; otherwise the name shows the author replying to
        // that user via the comment_reply_to string.
        if (info.getSubtitle() == null) {
            holder.nameView.setText(info.getVideoUrl());
        } else {
            holder.nameView.setText(context.getString(R.string.comment_reply_to, info.getVideoUrl(), info.getSubtitle()));
        }
        // Keyed by list position, the same number used when this row was bound before.
        holder.contentView.bind(expandedStates, position, info.getTime());
        holder.timeView.setText(TimeUtils.formatTime(context, info.getCreateTime()));
        holder.likeToggle.setChecked(info.isSelected());
        holder.likeCountView.setText(formatLikeCount(info.getLikeCount()));
        // A new listener on each bind, so a recycled row acts on the reply it now shows rather
        // than the one it showed before.
        holder.likeToggle.setOnClickListener(new LikeClickListener(this, holder.likeToggle, info, holder.likeCountView));
        // Delete shows only when the logged-in user's id equals the reply's imageUrl; logged out,
        // it is always hidden.
        if (AccountManager.getInstance().getUser() != null
                && AccountManager.getInstance().getUser().getId().equals(info.getImageUrl())) {
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            holder.deleteView.setVisibility(View.GONE);
        }
        // Set even when hidden; a GONE view receives no taps.
        holder.deleteView.setOnClickListener(new CommentDeleteClickListener(this, info));
        // The reply button and the whole row both start a reply to this item.
        holder.actionsView.setOnClickListener(new DetailClickListener(this, info));
        convertView.setOnClickListener(new DetailClickListener(this, info));
        return convertView;
    }
}
