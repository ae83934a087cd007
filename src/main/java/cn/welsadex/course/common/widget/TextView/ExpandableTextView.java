/*
 * Shows text clipped to a set number of lines, with a toggle that animates between the clipped and
 * the full height. setText marks the view for remeasuring. The next onMeasure lays out all lines,
 * records the full text height, and, if the text is longer than the limit, shows the more-view and
 * stores the collapsed height. Clicks flip the state, record it per position in a shared
 * SparseBooleanArray set by bind, and run an ExpandAnimation between the stored heights.
 * HeightOffsetRunnable supplies the non-text height that the animation subtracts.
 */
package cn.welsadex.course.common.widget.TextView;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.branoren.learningcenter.R;

public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
	private static final String TAG = ExpandableTextView.class.getSimpleName();
	protected TextView textView;             // TextView 用于显示文字
	protected ImageButton toggleButton;    // ImageButton 用于显示的图标
	private boolean collapsed = true;    // 默认是 true
	private int collapsedMaxLines;      // 收缩状态的最大行数
	/**
	 * Container height minus text height, set by HeightOffsetRunnable after a collapsed measure.
	 */
	int heightOffset;
	int animationDuration;             // 动画执行时间，默认 300 毫秒
	private float collapseRatio;
	private SparseBooleanArray collapseStates;    // 按位置保存 text View 的收缩状态
	private int position;
	private Drawable expandDrawable;
	private Drawable collapseDrawable;
	private View expandView;

	/**
	 * -1 means unset; initAttributes turns it into 0 unless the attribute gives another value.
	 */
	private int clickType = -1;

	public ExpandableTextView(Context context) {
		super(context);
		initAttributes(null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
	}

	@TargetApi(11)
	public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(attrs);
	}

	private int expandedHeight; // 收缩时的高度

	/**
	 * Called after maxLines was lifted, so this yields the unclipped text height plus compound
	 * padding; for example, 12 lines ending at 240 plus 8 padding gives 248.
	 */
	private int measureTextHeight(TextView text) {
		final Layout layout = text.getLayout();
		final int bottom = layout.getLineTop(text.getLineCount());
		final int padding = text.getCompoundPaddingTop() + text.getCompoundPaddingBottom();
		return bottom + padding;
	}

	/*
	 * 查找子 View 并根据 clickType 设置点击监听
	 */
	private void initViews() {
		textView = (TextView) findViewById(R.id.expandable_text);

		toggleButton = (ImageButton) findViewById(R.id.expand_collapse);

		toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);

		expandView = findViewById(R.id.toggle_more_view);

		// 0 lets the whole view, text, button and more-view toggle; 1 limits toggling to the
		// button and more-view; any other value attaches no listeners.
		if (clickType == 0) {
			toggleButton.setOnClickListener(this);
			this.setOnClickListener(this);
			textView.setOnClickListener(this);
			expandView.setOnClickListener(this);

		} else if (clickType == 1) {
			toggleButton.setOnClickListener(this);
			textView.setClickable(false);
			this.setClickable(false);
			expandView.setOnClickListener(this);

		}

	}

	/**
	 * 初始化
	 *
	 * @param attrs
	 */
	private void initAttributes(AttributeSet attrs) {
		// With null attrs every default below applies.
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
		// 最大显示行数，默认是 8 行
		collapsedMaxLines = typedArray.getInt(0, 8);

		// 动画的过渡时间
		animationDuration = typedArray.getInt(1, 300);

		collapseRatio = typedArray.getFloat(2, 0.7f);

		expandDrawable = typedArray.getDrawable(3);
		collapseDrawable = typedArray.getDrawable(4);

		// clickType is still -1 while the constructor runs, so the fallback resolves to 0.
		clickType = typedArray.getInt(5, clickType != -1 ? clickType : 0);
		// 未设置图标时使用默认图标
		if (expandDrawable == null) {
			expandDrawable = getResources().getDrawable(R.drawable.down_arrow);
		}
		if (collapseDrawable == null) {
			collapseDrawable = getResources().getDrawable(R.drawable.up_arrow);
		}

		typedArray.recycle();
	}

	/**
	 * 按位置绑定收缩状态和文字
	 */
	public void bind(SparseBooleanArray collapseStates, final int position, String text) {
		this.collapseStates = collapseStates;
		// Missing positions default to collapsed, so list rows that are reused start collapsed
		// unless the saved state says otherwise.
		boolean isCollapsed = this.collapseStates.get(position, true);
		this.position = position;
		clearAnimation();
		collapsed = isCollapsed;
		if (toggleButton != null) {
			toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
		}

		// reset the collapse status
		clearAnimation();
		if (collapsed) {
			if (textView != null) {
				textView.setMaxLines(collapsedMaxLines);
			}
		} else {
			if (textView != null) {
				textView.setMaxLines(Integer.MAX_VALUE);
			}
		}
		// Undoes the fixed height left by a previous animation; layout params must already exist
		// here.
		getLayoutParams().height = LayoutParams.WRAP_CONTENT;

		// 设置文字
		setText(text);

		requestLayout();
	}

	public CharSequence getText() {
		if (textView == null) {
			// Before the children are found there is no text view, so an empty string is returned.
			return "";
		}
		return textView.getText();
	}

	/**
	 * 展开或者不展开
	 */
	@Override
	public void onClick(View view) {
		// The more-view is only VISIBLE when onMeasure found more lines than collapsedMaxLines, so
		// clicks on short text do nothing.
		if (expandView.getVisibility() != View.VISIBLE) {
			return;
		}

		collapsed = !collapsed;
		if (collapseStates != null) {
			collapseStates.put(position, collapsed);
		}

		toggleButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);

		Animation animation;

		// Collapsing targets the height saved in onMeasure. Expanding adds the hidden text height;
		// for example, 300 + 500 full text - 160 visible text gives 640.
		if (collapsed) {
			// 如果关闭，开始动画，大小从 getHeight() 到 mExpandedHeight
			animation = new ExpandAnimation(this, this, getHeight(), expandedHeight);
		} else {
			// 展开
			// 动画
			animation = new ExpandAnimation(this, this, getHeight(), getHeight() + maxTextHeight - this.textView.getHeight());
		}
		animation.setFillAfter(true);
		animation.setAnimationListener(new ExpandAnimationListener(this));
		// Clears any running animation first so two animations never fight over the height.
		clearAnimation();
		startAnimation(animation);
	}

	private boolean needMeasure;

	private int maxTextHeight; // 没缩进时候文字的高度

	@SuppressLint("DrawAllocation")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The full line check runs only after setText set needMeasure; other passes keep the
		// heights set by the animation.
		if (!needMeasure || getVisibility() == View.GONE) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		needMeasure = false;
		// Hides the more-view and lifts the line limit so the measure below counts every line of
		// text.
		expandView.setVisibility(GONE);
		textView.setMaxLines(Integer.MAX_VALUE);

		// Re-measure with new setting
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 行数未超过收缩行数时不需要折叠
		if (this.textView.getLineCount() <= collapsedMaxLines) {
			return;
		}
		maxTextHeight = measureTextHeight(this.textView);
		Log.i(TAG, " mMaxTextHeight" + maxTextHeight);

		if (collapsed) {
			textView.setMaxLines(collapsedMaxLines);
		}

		expandView.setVisibility(VISIBLE);

		// Re-measure with new setting
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (collapsed) {


			// post 一个任务是为了获取到计算后的值
			textView.post(new HeightOffsetRunnable(this));

			// Saves the collapsed height of this ViewGroup
			expandedHeight = getMeasuredHeight();

		}
	}

	/**
	 * Takes effect only before the first setText or bind, because initViews reads it once.
	 */
	public void setClickType(int clickType) {
		this.clickType = clickType;
	}

	/**
	 * 设置显示的文字
	 *
	 */
	public void  setText(final String text) {
		// Forces the next onMeasure to redo the line check for the new text.
		needMeasure = true;
		if (textView == null) {
			initViews();
		}

		textView.setText(text);

		// 如果为空
		if (TextUtils.isEmpty(text))  {
			setVisibility(GONE);
		} else {
			// 否则显示View
			setVisibility(VISIBLE);
		}
	}
}
