/*
 * Dialog using a full-screen, no-title theme that shows one discussion's replies in a
 * pull-to-refresh list with an input bar for comments and replies. One of the two static factories
 * sets type and discussId before show(), and onCreate uses type to choose the first requests.
 * Reply pages come through loadMore with a Float tag that separates the first load, refresh and
 * load-more, and results return through the callback objects held as fields. The input box's tag
 * holds the reply target. keyboardShown, kept by the keyboard helpers, lets the key and touch
 * dispatchers collapse the input.
 */
package cn.welsadex.course.control.my.discuss;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.TitleBar;
import cn.welsadex.course.common.widget.footer.LoadMoreFooter;
import cn.welsadex.course.common.widget.listview.pulltorefresh.PullToRefreshListener;
import cn.welsadex.course.common.widget.listview.pulltorefresh.XListView;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.DiscussApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.RetryMarker;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;
import cn.welsadex.course.domain.entity.discusss.DiscussInfo;
import cn.welsadex.course.utils.DurationUtils;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ui.ActivityHelper;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DiscussDetailDialog extends Dialog implements PullToRefreshListener {
	/**
	 * Used for strings, resources and the keyboard helpers; it is assigned only after setupWindow
	 * has run.
	 */
	Context context;
	DiscussEntity discuss;
	String subject;
	EditText inputEdit;
	DiscussType type;
	
	private View errorView;
	private ViewGroup inputContainer;
	/**
	 * Created empty in onCreate and null before that, so addLocalComment, addLocalReply and
	 * refreshIfReady rely on onCreate having run; loadMore uses its size as the next page offset.
	 */
	List<DiscussInfo> comments;
	private TitleBar titleBar;
	private View sendButton;
	private ImageView avatar;
	private String discussId;
	private CharSequence defaultHint;
	ProgressDialog progressDialog;
	private View emptyView;
	CommentAdapter adapter;
	XListView listView;
	LoadMoreFooter footerView;
	private TextView titleText;
	private View contentView;
	private View loadingView;
	/**
	 * Changed only by showKeyboard, hideKeyboard and the back key; dispatchTouchEvent consumes a
	 * tap only while it is true.
	 */
	private boolean keyboardShown = false;
	private boolean hideInput = false;

	private DialogInterface.OnCancelListener cancelListener = new CancelListener2(this);

	/**
	 * Request tags: SMALL marks the first load from onCreate, MEDIUM a pull-to-refresh and LARGE a
	 * load-more; loadMore compares against MEDIUM by value through Float.equals.
	 */
	static final Float RATIO_SMALL = 0.1f;
	static final Float RATIO_MEDIUM = 0.2f;
	static final Float RATIO_LARGE = 0.3f;
	/**
	 * Each callback holds this dialog; refreshCallback serves loadComments and loadCallback serves
	 * loadMore.
	 */
	private RequestCallback refreshCallback = new RefreshCallback(this);
	private RequestCallback loadCallback = new LoadCallback(this);
	RequestCallback submitCallback = new SubmitCallback(this);
	RequestCallback replyCallback = new ReplyCallback(this);

	/**
	 * setupWindow runs here because requestWindowFeature must come before setContentView in
	 * onCreate; context is assigned afterwards, so setupWindow must not use it.
	 */
	public DiscussDetailDialog(Context context) {
		super(context, R.style.Theme_Light_NoTitleBar_Fullscreen);
		setupWindow();
		this.context = context;
	}
	
	/**
	 * type, discuss and discussId must be set before show(), because the first show() runs
	 * onCreate, which reads them; discuss must be non-null here.
	 */
	public static DiscussDetailDialog showDiscuss(Context context, DiscussEntity discuss) {
		DiscussDetailDialog dialog = new DiscussDetailDialog(context);
		dialog.type = DiscussType.TypeDiscuss;
		dialog.discuss = discuss;
		dialog.discussId = dialog.discuss.getAuthor();
		dialog.show();
		return dialog;
	}
	
	/**
	 * Message mode starts with discuss null, so the title stays null and the addLocal methods
	 * cannot run until discuss is set.
	 */
	public static DiscussDetailDialog showMessage(Context context, String discussId) {
		DiscussDetailDialog dialog = new DiscussDetailDialog(context);
		dialog.discussId = discussId;
		dialog.type = DiscussType.TypeMessage;
		dialog.show();
		return dialog;
	}

	/**
	 * Clears the reply target and restores the hint captured in initViews, turning the box back
	 * into a plain comment field.
	 */
	final void resetInput() {
		inputEdit.setHint(defaultHint);
		inputEdit.setTag(null);
	}

	/**
	 * Null while discuss is unknown; otherwise comments_count is filled with the reply count, e.g.
	 * a count of 12 is put into the format's placeholder.
	 */
	private String getTitleText() {
		return discuss == null ? null : String.format(context.getString(R.string.comments_count), discuss.getReplyCount());
	}

	/**
	 * Must run after setContentView. defaultHint is read back after setHint so that resetInput
	 * restores exactly this hint. The adapter receives discuss here, which is still null in
	 * message mode.
	 */
	private void initViews() {
		errorView = findViewById(R.id.layout_error);
		titleText = (TextView) findViewById(R.id.txt_comment_title);
		titleText.setText(R.string.comments);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setOnBackClickListener(new BackClickListener(this));
		avatar = (ImageView) findViewById(R.id.avatar);
		// Without a logged-in user the avatar keeps whatever the layout sets.
		if (AccountManager.getInstance().isLoggedIn()) {
			ImageLoader.getInstance().displayImage(AccountManager.getInstance().getUser().getAvatarUrl(), avatar);
		}
		listView = (XListView) findViewById(R.id.xlistview);

		inputEdit = (EditText) findViewById(R.id.edit_input);
		inputContainer = (ViewGroup) findViewById(R.id.layout_input);
		inputContainer.setBackgroundColor(context.getResources().getColor(R.color.comment_input_bg));
		inputEdit.setHint(context.getString(R.string.input_hint));
		defaultHint = inputEdit.getHint();
		inputEdit.setOnClickListener(new InputClickListener(this));
		
		sendButton = findViewById(R.id.btn_send);
		sendButton.setOnClickListener(new SendClickListener2(this));
		
		loadingView = findViewById(R.id.layout_loading);
		contentView = listView;
		emptyView = findViewById(R.id.txt_failed);

		listView.setXListViewListener(this);
		// Pulling up never loads more; only pull-down is enabled, and it calls onRefresh.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		adapter = new CommentAdapter(context);
		adapter.setDiscuss(discuss);
		adapter.setOnReplyListener(new ReplyClickListener2(this));
		adapter.setOnCommentClickListener(new CommentDetailListener(this));
		listView.setAdapter(adapter);
		emptyView.setOnClickListener(new ErrorClickListener(this));
		if (hideInput) {
			inputContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Skipped without a logged-in user. It fetches the discussion itself for discussId rather than
	 * a page of replies, and the tag travels with the request to refreshCallback.
	 */
	void loadComments(Float requestTag) {
		if (AccountManager.getInstance().getUser() == null) {
			return;
		}
		DiscussApi.getInstance().getDiscussionDetail(AccountManager.getInstance().getUserId(), AccountManager.getInstance().getUserName(), discussId,
				refreshCallback, requestTag);
	}

	/**
	 * Asks for 20 replies starting at the current list size, e.g. 40 loaded with tag LARGE asks
	 * for 40 to 60, while MEDIUM or a null list asks for 0 to 20. requestTag must be non-null
	 * whenever comments is set, because equals is called on it.
	 */
	void loadMore(Float requestTag) {
		if (AccountManager.getInstance().getUser() == null) {
			return;
		}
		// a refresh starts again from the first reply
		int size;
		if (comments != null && !requestTag.equals(RATIO_MEDIUM)) {
			size = comments.size();
		} else {
			size = 0;
		}
		DiscussApi.getInstance().getReplies(AccountManager.getInstance().getUser().getUserId(), AccountManager.getInstance().getUser().getUserName(),
				discussId, size, size + 20, loadCallback, requestTag);
	}

	/**
	 * Needs discuss and comments to be non-null. It appends one entry built from the current user
	 * and raises the reply count by one, but it does not notify the adapter.
	 */
	void addLocalComment(String content, String time) {
		if (AccountManager.getInstance().getUser() == null) {
			return;
		}
		DiscussInfo info = new DiscussInfo();
		info.setLikeCount(0);
		info.setContent(AccountManager.getInstance().getUser().getAvatarUrl());
		info.setTime(content);
		info.setAuthor(time);
		info.setCreateTime(System.currentTimeMillis());
		info.setImageUrl(AccountManager.getInstance().getUser().getUserId());
		info.setVideoUrl(AccountManager.getInstance().getUser().getNickname());

		comments.add(info);
		discuss.setReplyCount(discuss.getReplyCount() + 1);
	}
	
	/**
	 * Same as addLocalComment, but it also sets a title and subtitle; inserting at comments.size()
	 * appends at the end.
	 */
	final void addLocalReply(String content, String time, String title, String subtitle) {
		if (AccountManager.getInstance().getUser() == null) {
			return;
		}
		DiscussInfo info = new DiscussInfo();
		info.setLikeCount(0);
		info.setContent(AccountManager.getInstance().getUser().getAvatarUrl());
		info.setTime(content);
		info.setAuthor(time);
		info.setCreateTime(System.currentTimeMillis());
		info.setImageUrl(AccountManager.getInstance().getUser().getUserId());
		info.setVideoUrl(AccountManager.getInstance().getUser().getNickname());
		info.setTitle(title);
		info.setSubtitle(subtitle);
		
		comments.add(comments.size(), info);
		discuss.setReplyCount(discuss.getReplyCount() + 1);
	}

	/**
	 * The text follows getTitleText, so it must be called again after the reply count changes.
	 */
	final void updateTitle() {
		titleBar.setTitle(getTitleText());
	}

	/**
	 * The footer is built once and reused, and removeFooter detaches that same instance.
	 */
	private void addFooter() {
		if (footerView == null) {
			footerView = new LoadMoreFooter(context);
			footerView.setOnClickListener(new LoadMoreClickListener(this));
		}
		listView.addFooterView(footerView);
	}

	final void removeFooter() {
		listView.removeFooterView(footerView);
	}

	/**
	 * The list is shown only once both the discussion and the reply list exist.
	 */
	final void refreshIfReady() {
		if (discuss != null && comments != null) {
			showContent();
		}
	}

	/**
	 * Opens the keyboard and turns the input into a reply to info.
	 */
	void onReply(DiscussInfo info) {
		Logger.debug("DiscussDetailDialog", " onreply ");
		showKeyboard(context, inputEdit);
		showReplyHint(info);
	}

	/**
	 * Unlike the other state methods, this one also hides the input bar with GONE, and none of
	 * them makes it visible again.
	 */
	final void showErrorState() {
		loadingView.setVisibility(View.INVISIBLE);
		contentView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.INVISIBLE);
		errorView.setVisibility(View.VISIBLE);
		inputContainer.setVisibility(View.GONE);
	}

	final void showContent() {
		loadingView.setVisibility(View.INVISIBLE);
		contentView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.INVISIBLE);
		errorView.setVisibility(View.INVISIBLE);
	}

	final void showEmptyState() {
		loadingView.setVisibility(View.INVISIBLE);
		contentView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.INVISIBLE);
	}

	/**
	 * Built once and reused; it is indeterminate and cancelable, and cancelling it runs
	 * cancelListener.
	 */
	final void showProgress() {
		if (progressDialog == null) {
			progressDialog = ProgressDialog.show(context, null, context.getString(R.string.please_wait), true, true, cancelListener);
		} else {
			progressDialog.show();
		}
	}

	final void showLoadingState() {
		loadingView.setVisibility(View.VISIBLE);
		contentView.setVisibility(View.INVISIBLE);
		emptyView.setVisibility(View.INVISIBLE);
		errorView.setVisibility(View.INVISIBLE);
	}

	/**
	 * MEDIUM makes loadMore start again at offset 0.
	 */
	@Override
	public void onRefresh() {
		loadMore(RATIO_MEDIUM);
	}
	
	/**
	 * True only when the focused view is an EditText and the touch lies outside both it and the
	 * send button; null or non-EditText focus gives false. The checks are strict, so a touch on an
	 * edge counts as outside, e.g. x = 300 for an input spanning 0 to 300.
	 */
	public boolean isTouchOutside(View view, MotionEvent event) {
		if (view != null && view instanceof EditText) {
			int coords[] = {0, 0};
			view.getLocationInWindow(coords);
			int left = coords[0],
			top = coords[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			
			// send button bounds
			int coordsSB[] = {0, 0};
			sendButton.getLocationInWindow(coordsSB);
			int leftSB = coordsSB[0],
			topSB = coordsSB[1];
			int bottomSB = topSB + sendButton.getHeight();
			int rightSB = leftSB + sendButton.getWidth();
			
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				//点击edit text, 不响应这个事件
				Logger.debug("DiscussDetailDialog", "返回false");
				return false;
			} else if (event.getX() > leftSB && event.getX() < rightSB && event.getY() > topSB && event.getY() < bottomSB) {
				Logger.debug("DiscussDetailDialog", " 点击发送按钮, 返回false");
				return false;
			} else {
				Logger.debug("DiscussDetailDialog", "返回true");
				return true;
			}
		} else {
			Logger.debug("DiscussDetailDialog", "返回false");
			return false;
		}
	}

	/**
	 * LARGE keeps the current list size as the offset, so the next 20 replies follow the ones
	 * shown.
	 */
	@Override
	public void onLoadMore() {
		loadMore(RATIO_LARGE);
	}
	
	/**
	 * The context argument is ignored in favour of the dialog's own context, as it is in
	 * showKeyboard.
	 */
	void hideKeyboard(Context context, EditText editText) {
		ActivityHelper.hideKeyboard(this.context, editText);
		keyboardShown = false;
	}
	
	final void showKeyboard(Context context, EditText editText) {
		ActivityHelper.showKeyboard(this.context, editText);
		keyboardShown = true;
	}

	/**
	 * The tag holds the reply target until resetInput clears it.
	 */
	private void showReplyHint(DiscussInfo reply) {
		inputEdit.setHint(DurationUtils.formatReplyHint(context, reply.getVideoUrl()));
		inputEdit.setTag(reply);
	}

	/**
	 * 键盘消失后, 收起输入框的内容
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Runs for both the down and up events of BACK; the first pass clears keyboardShown, so
		// the second does nothing. Typed text keeps its reply target, because only an empty box is
		// reset, and super still handles the key.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (keyboardShown) {
				keyboardShown = false;
				if (DurationUtils.isEmpty(inputEdit.getText().toString())) {
					resetInput();
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
	    // Consuming the ACTION_DOWN that closes the keyboard keeps that tap from also reaching the
	    // view beneath it; once the keyboard is hidden, every touch passes through.
	    if (event.getAction() == MotionEvent.ACTION_DOWN) {
	    	if (isTouchOutside(getCurrentFocus(), event)) {
	    		if (keyboardShown) {
					hideKeyboard(context, inputEdit);
	    			if (DurationUtils.isEmpty(inputEdit.getText().toString())) {
	    				resetInput();
	    			}
	    			return true;
	    		}
	    	}
	    }
	    return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_discuss);

		getWindow().setWindowAnimations(R.style.SlideBottomAnimation);

		initViews();
		// Created only after initViews, so nothing in view setup may read comments.
		comments = new ArrayList<DiscussInfo>();

		// Discussion mode already has the entity, so the list shows at once and only replies are
		// fetched. Message mode shows the loading view and requests the discussion and its first
		// replies together. Any other type sends no request.
		if (type == DiscussType.TypeDiscuss) {
			showContent();
			addFooter();
			loadMore(RATIO_SMALL);
		} else if (type == DiscussType.TypeMessage) {
			showLoadingState();
			loadComments(RATIO_SMALL);
			loadMore(RATIO_SMALL);
		}
		updateTitle();
	}

	private void setupWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The keyboard starts hidden, and the window resizes when it opens so that the input bar
		// stays above it.
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_HIDDEN | LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// A RetryMarker is posted every time the dialog stops, for any EventBus subscribers.
		EventBus.getDefault().post(new RetryMarker());
	}
}
