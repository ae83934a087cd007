/*
 * Backs the discussion list. In normal mode row 0 is an input row for writing a post and later
 * rows show DiscussEntity items; preview mode shows only items. Each row's buttons get small
 * listener objects that hold this adapter and read its package fields. The send listener starts a
 * post, and the shared callbacks add, remove or roll back entities and then redraw. A draft is
 * read per user and source when the adapter is built and written back by saveDraft.
 */
package cn.welsadex.course.control.my.discuss;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.welsadex.course.R;
import cn.welsadex.course.common.image.ImageLoader;
import cn.welsadex.course.common.widget.TextView.ExpandableTextView;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.my.DraftStore;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.domain.entity.lecture.Lecture;
import cn.welsadex.course.utils.TimeUtils;
import cn.welsadex.course.utils.ui.ActivityHelper;


import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class DiscussAdapter extends BaseAdapter {
    static final String TAG = DiscussAdapter.class.getSimpleName();
    /**
     * Holds each item's expanded-text flag, keyed by the entity's index in the list rather than by
     * row position.
     */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();
    Context context;
    SourceType type;
    Lecture lecture;
    String courseId;
    /**
     * Points at the input most recently bound in buildInputView; saving drafts, hiding the
     * keyboard, touch handling and the post callback all act on it.
     */
    EditText inputView;
    /**
     * Filled through setEntities; DiscussFragment passes its own dataList, so both classes share
     * one list.
     */
    List entities;
    /**
     * Text of the post in flight; SendClickListener sets it before the request and passes it as
     * the request data.
     */
    String pendingContent;
    ProgressDialog mProgressDialog;
    /**
     * Holds draft text, not a key: it is read from DraftStore at construction, put into the input
     * each time the input row binds, and saved back under buildCacheKey() by saveDraft.
     */
    String cacheKey;
    /**
     * In preview mode there is no input row; see getCount and getView.
     */
    private boolean isPreview;
    private DialogInterface.OnCancelListener cancelListener = new CancelListener(
            this);
    /**
     * One instance of each callback serves every request from this adapter, and the entity or text
     * involved travels as the request data.
     */
    RequestCallback deleteCallback = new DeleteCallback(this), likeCallback = new LikeCallback(
            this), unlikeCallback = new UnlikeCallback(this), postCallback = new PostCallback(
            this);

    public DiscussAdapter(Context context, String course_id,
                          Lecture lecture, boolean isPreview) {
        super();
        this.context = context;
        this.courseId = course_id;
        this.lecture = lecture;
        this.isPreview = isPreview;
        // type must be set before buildCacheKey runs, because the key depends on it; with no type
        // the key would be null.
        type = SourceType.TypeLecture;
        cacheKey = DraftStore.getDraft(this.context, buildCacheKey());
    }

    public DiscussAdapter(Context context, String course_id, boolean isPreview) {
        super();
        this.context = context;
        this.courseId = course_id;
        this.isPreview = isPreview;
        type = SourceType.TypeCourse;
        cacheKey = DraftStore.getDraft(this.context, buildCacheKey());
    }

    private View buildInputView(int position, View convertView,
                                ViewGroup parent) {
        InputViewHolder holder;
        // Inflates and wires a new row only when no recycled view is given, keeping the holder in
        // the view tag for reuse.
        if (convertView == null) {
            holder = new InputViewHolder(this);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.list_item_discuss_input,
                    parent, false);
            holder.inputView = (EditText) convertView
                    .findViewById(R.id.discuss_input);
            holder.inputView.requestFocus();
            holder.sendView = convertView.findViewById(R.id.discuss_post);
            holder.avatarView = (ImageView) convertView
                    .findViewById(R.id.discuss_me_icon);
            holder.inputView.addTextChangedListener(new InputTextWatcher(this));
            convertView.setTag(holder);
        } else {
            holder = (InputViewHolder) convertView.getTag();
        }
        if (AccountManager.getInstance().getUser() != null) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                    AccountManager.getInstance().getUser().getAvatarUrl(),
                    holder.avatarView);
        }
        final EditText input = holder.inputView;
        // Listeners and text are set again on every bind, so a recycled row always acts on this
        // adapter's current draft and send handler.
        inputView = holder.inputView;
        inputView.setOnTouchListener(new InputTouchListener(this));
        holder.sendView.setOnClickListener(new SendClickListener(this, input));
        holder.inputView.setText(cacheKey);
        return convertView;
    }

    String formatCount(int count) {
        // Wraps a count in parentheses, so 7 becomes (7).
        return "(" + count + ")";
    }

    private String formatIndex(Context context, int index) {
        // Indexes are zero-based, so index 0 is shown as the label followed by 1.
        return context.getString(R.string.discuss_current_position) + " "
                + (index + 1);
    }

    void openDiscuss(DiscussEntity entity) {
        DiscussDetailDialog.showDiscuss(context, entity);
    }

    void addDiscuss(String content, String htmlText) {
        // Does nothing when no user is signed in. Otherwise it builds a local entity from the
        // signed-in user and puts it at the top without notifying, so callers must call
        // notifyDataSetChanged.
        if (AccountManager.getInstance().getUser() != null) {
            DiscussEntity currEntity = new DiscussEntity();
            currEntity.setReplyCount(0);
            currEntity.setText(content);
            currEntity.setHtmlText(htmlText);
            currEntity.setCreateTime(System.currentTimeMillis());
            currEntity
                    .setUserAvatar(AccountManager.getInstance().getUser().getAvatarUrl());
            currEntity
                    .setUserId(AccountManager.getInstance().getUser().getId());
            currEntity.setUserName(AccountManager.getInstance().getUser().getNickname());
            // Index -1 makes buildItemView hide the position button.
            currEntity.setIndex(-1);
            entities.add(0, currEntity);
            // Every existing entry moves down one index, so the expanded flags shift with them: a
            // flag at key 3 moves to key 4.
            SparseBooleanArray shifted = new SparseBooleanArray();
            for (int i = 0; i < expandedStates.size(); i++) {
                shifted.put(expandedStates.keyAt(i) + 1, expandedStates.valueAt(i));
            }
            expandedStates = shifted;
        }
    }

    private View buildItemView(int position, View convertView, ViewGroup parent) {
        // An empty list shows a single placeholder row. Its tag is set to null so the check below
        // never reuses it as an item view.
        if (entities != null && entities.isEmpty()) {
            Log.i(TAG, " get content view show no discuss");
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.list_item_no_discuss, parent, false);
            ((TextView) convertView.findViewById(R.id.empty_textview))
                    .setText(R.string.no_discuss);
            convertView.setTag(null);
        } else {
            // Rows count the input row as 0, so the entity index is one less; preview mode passes
            // position + 1 so it lands on the same index.
            position = position - 1;
            ItemViewHolder holder;
            // A recycled placeholder has a null tag, so a fresh item view is inflated instead of
            // reusing it.
            if (convertView == null || convertView.getTag() == null) {
                holder = new ItemViewHolder(this);
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_item_discuss,
                        parent, false);
                holder.avatarView = (ImageView) convertView
                        .findViewById(R.id.avatar);
                holder.nameView = (TextView) convertView
                        .findViewById(R.id.ssitem_user_name);
                holder.indexButton = (Button) convertView
                        .findViewById(R.id.discuss_position);
                holder.contentView = (ExpandableTextView) convertView
                        .findViewById(R.id.content);
                holder.timeView = (TextView) convertView
                        .findViewById(R.id.discuss_create_time);
                holder.likeToggle = (ToggleButton) convertView
                        .findViewById(R.id.discuss_like);
                holder.likeCountView = (TextView) convertView
                        .findViewById(R.id.discuss_like_count);
                holder.replyView = convertView.findViewById(R.id.discuss_reply);
                holder.replyCountView = (TextView) convertView
                        .findViewById(R.id.discuss_reply_count);
                holder.deleteView = convertView
                        .findViewById(R.id.discuss_delete);
                holder.likeButton = convertView
                        .findViewById(R.id.like_button);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            final DiscussEntity entity = (DiscussEntity) entities.get(position);
            ImageLoader.getInstance().displayByWidth(
                    entity.getVideoUrl(),
                    holder.avatarView,
                    (int) context.getResources().getDimension(
                            R.dimen.discuss_avatar_size));

            holder.nameView.setText(entity.getImageUrl());
            // The expanded flags are looked up by entity index, which addDiscuss keeps aligned
            // when it inserts at the top.
            holder.contentView.bind(expandedStates, position, entity.getTitle());
            holder.timeView.setText(TimeUtils.formatTime(context,
                    entity.getCreateTime()));
            holder.replyCountView
                    .setText(formatCount(entity.getReplyCount()));
            holder.likeCountView.setText(formatCount(entity.getLikeCount()));
            if (entity.getContent() == null) {
                holder.indexButton.setVisibility(View.INVISIBLE);
            }
            if (entity.getAvatarUrl() != null
                    && AccountManager.getInstance().getUser() != null
                    && entity.getAvatarUrl().equals(
                    AccountManager.getInstance().getUser().getId())) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.GONE);
            }
            // Listeners are created again on each bind so they hold this row's entity rather than
            // one from an earlier use of the view.
            holder.deleteView
                    .setOnClickListener(new DeleteClickListener(this, entity));
            final TextView likeCount = holder.likeCountView;
            final ToggleButton likeToggle = holder.likeToggle;
            holder.likeButton.setOnClickListener(new LikeButtonClickListener(this,likeToggle));
            holder.likeToggle.setOnClickListener(new LikeToggleListener(this,
                    likeToggle, entity, likeCount));
            holder.likeToggle.setChecked(entity.isSelected());
            holder.replyView
                    .setOnClickListener(new ReplyClickListener(this, entity));
            // Entities with index -1, such as the ones addDiscuss inserts, hide the position
            // button but keep its space.
            if (entity.getIndex() != -1) {
                holder.indexButton.setVisibility(View.VISIBLE);
                holder.indexButton.setText(formatIndex(context,
                        entity.getIndex()));
            } else {
                holder.indexButton.setVisibility(View.INVISIBLE);
            }
            holder.indexButton.setOnClickListener(new IndexClickListener(this,
                    entity));
            convertView.setOnClickListener(new ItemClickListener(this, entity));
        }
        return convertView;
    }

    private String buildCacheKey() {
        // Without a signed-in user id there is no key. Otherwise the key is the user id joined to
        // the course or lecture id, so u1 with c9 gives u1c9, and each user keeps one draft per
        // source.
        if (AccountManager.getInstance().getUserId() == null) {
            return null;
        }
        String key = null;
        if (type == SourceType.TypeCourse) {
            key = AccountManager.getInstance().getUserId() + courseId;
        } else if (type == SourceType.TypeLecture) {
            key = AccountManager.getInstance().getUserId() + lecture.getId();
        }
        return key;

    }

    final void showProgressDialog() {
        // The dialog is created once as cancellable, with the listener that cancels the pending
        // post; later calls show the same dialog again.
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(context, null,
                    context.getString(R.string.discuss_start_commiting), true,
                    true, cancelListener);
        } else {
            mProgressDialog.show();
        }
    }

    public void saveDraft() {
        // Saves only after an input row has been bound.
        if (inputView != null) {
            DraftStore.saveDraft(context, buildCacheKey(), cacheKey);
        }
    }

    public void setEntities(List entities) {
        this.entities = entities;
    }

    public void hideInput() {
        if (inputView != null) {
            ActivityHelper.hideKeyboard(context, inputView);
        }
    }

    @Override
    public int getCount() {
        // Normal mode adds the input row: a null list gives 1 row, an empty list gives 2 (input
        // and placeholder), and n items give n + 1. Preview mode has no input row: null gives 0,
        // empty gives 1 placeholder, and n items give n.
        int count = 1;
        if (isPreview) {
            if (entities == null) {
                count = 0;
            } else if (entities.isEmpty()) {
                count = 1;
            } else {
                count = entities.size();
            }
        } else {
            if (entities == null) {
                count = 1;
            } else if (entities.isEmpty()) {
                count = 2;
            } else {
                count = 1 + entities.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return entities == null ? null : entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is type 0 and every other row is type 1. In normal mode this keeps input rows and
        // item rows in separate recycle pools, and the placeholder shares type 1.
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Preview adds one to the position so that buildItemView's minus one maps row 0 to the
        // first entity.
        return isPreview ? buildItemView(position + 1, convertView, parent)
                : getItemViewType(position) == 0 ? buildInputView(position,
                convertView, parent) : buildItemView(position,
                convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
