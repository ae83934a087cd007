/*
 * Custom view that draws a circular progress ring. The constructor reads colors, sizes, max, text
 * visibility and style from the styled attributes. Each onDraw first calls computeLayout to derive
 * the center, radius, arc bounds and two pause bars from the current size. It then draws the
 * background ring, then either the percent text or the pause bars, and then the progress arc,
 * which starts at the top (-90 degrees) and runs clockwise. setProgress and setPause change state
 * and call postInvalidate, so they may be called off the UI thread.
 */
package cn.welsadex.course.common.widget.progressBar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import cn.branoren.learningcenter.R;

public class RoundProgressBar extends View {

	/**
	 * One Paint is reused by every drawing phase; each phase sets its own color, style and stroke
	 * width before drawing, so the order of those calls matters.
	 */
	private Paint paint;
	private int roundColor;
	private int roundProgressColor;
	private int pauseColor;
	private int textColor;
	private float textSize;
	private float roundWidth;
	private int max;
	private float progress;
	private boolean textVisible;
	private boolean paused;
	private boolean layoutComputed;

	private float textWidth;
	float centerX;
	float centerY;
	float circleRadius;
	float innerRadius;
	/**
	 * Set by computeLayout; null until the first onDraw.
	 */
	RectF arcRect;
	RectF leftPauseRect;
	RectF rightPauseRect;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		max = 1;
		paint = new Paint();
		layoutComputed = false;
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RoundProgressBar);

		// 获取自定义属性和默认值
		roundColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_roundColor, Color.GRAY);
		roundProgressColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
		textColor = mTypedArray.getColor(
				R.styleable.RoundProgressBar_textColor, Color.GREEN);
		textSize = mTypedArray.getDimension(
				R.styleable.RoundProgressBar_textSize, 15);
		roundWidth = mTypedArray.getDimension(
				R.styleable.RoundProgressBar_roundWidth, 5);
		// Defaults to 1, so progress values are then fractions from 0 to 1.
		max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 1);
		textVisible = mTypedArray.getBoolean(
				R.styleable.RoundProgressBar_textVisible, true);
		style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);
		pauseColor = mTypedArray.getColor(R.styleable.RoundProgressBar_pauseColor, Color.GREEN);
		mTypedArray.recycle();
	}

	// 0: 空心进度, 1: 实心进度
	private int style;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		/*
		 * 画最外层的大圆环
		 */
		computeLayout();
		paint.setColor(roundColor); // 设置圆环的颜色
		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setAntiAlias(true); // 消除锯齿
		canvas.drawCircle(centerX, centerY, circleRadius, paint); // 画出圆环

		/*
		 * 画进度百分比
		 */
		if (!paused) {
			paint.setStrokeWidth(0);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
			// Truncates, not rounds: progress 0.999 with max 1 gives 99, and 0.5 gives 50, drawn
			// as "50%".
			int percent = (int) ((progress / (float) max) * 100); // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
			textWidth = paint.measureText(percent + "%"); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间

			// Text is drawn only for style 0 and a nonzero percent, so 0% is never shown and the
			// filled style never shows text.
			if (textVisible && percent != 0 && style == 0) {
				// ascent is negative and descent positive, so subtracting half their sum moves the
				// baseline down and centers the glyphs vertically on centerY.
				canvas.drawText(percent + "%", centerX - textWidth / 2, centerY
						- (paint.descent() + paint.ascent()) / 2, paint); // 画出进度百分比
			}
		}
		else {
			paint.setColor(pauseColor);
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);

			canvas.drawRect(leftPauseRect, paint);
			canvas.drawRect(rightPauseRect, paint);
		}

		/*
		 * 画圆弧 ，画圆环的进度
		 */

		// 设置进度是实心还是空心
		paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		paint.setColor(roundProgressColor); // 设置进度的颜色
		
		switch (style) {
		case 0: {
			paint.setStyle(Paint.Style.STROKE);
			// For example, progress 0.25 with max 1 sweeps 90 degrees, a quarter ring.
			float sweepAngle = 360 * progress / max;
			canvas.drawArc(arcRect, -90, sweepAngle, false,
					paint); // 根据进度画圆弧
		}
		break;
		case 1: {
			paint.setStyle(Paint.Style.FILL_AND_STROKE);
			if (progress != 0)
				canvas.drawArc(arcRect, -90, 360 * progress / max, true, paint); // 根据进度画圆弧
			// In filled style the wedge is drawn after the pause bars from the else branch and
			// would cover them, so they are drawn again on top.
			if (paused) {
				paint.setColor(pauseColor);
				paint.setStrokeWidth(0);
				paint.setStyle(Paint.Style.FILL);
				canvas.drawRect(leftPauseRect, paint);
				canvas.drawRect(rightPauseRect, paint);
			}
		}
		break;
		}

	}

	private void computeLayout() {
		if (!layoutComputed) {
			// getWidth() / 2 is integer division: a width of 101 gives centerX 50.
			centerX = getWidth() / 2;
			centerY = getHeight() / 2;
			// The radius comes from the width only, and the stroke is centered on it, so the
			// ring's outer edge meets the left and right edges. For example, width 100 and
			// roundWidth 10 give circleRadius 45 and innerRadius 40.
			circleRadius = centerX - roundWidth / 2;
			innerRadius = circleRadius - roundWidth / 2;
			arcRect = new RectF(centerX - circleRadius, centerY - circleRadius,
					centerX + circleRadius, centerY + circleRadius);

			// With innerRadius 40 and centerX 50, each bar is 8 wide and the gap is 16, giving
			// bars spanning x 34 to 42 and 58 to 66, each 40 tall and centered on centerY.
			float barWidth = innerRadius / 5;
			float barGap = barWidth * 2;

			leftPauseRect = new RectF(centerX - barGap / 2 - barWidth, centerY
					- innerRadius / 2, centerX - barGap / 2,
					centerY + innerRadius / 2);
			rightPauseRect = new RectF(centerX + barGap / 2, centerY
					- innerRadius / 2, centerX + barGap / 2 + barWidth, centerY
					+ innerRadius / 2);

		}
	}

	public int getCricleColor() {
		return roundColor;
	}

	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return roundProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.roundProgressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

	/**
	 * Synchronized on the view, sharing the lock with setMax, getProgress and setProgress.
	 */
	public synchronized int getMax() {
		return max;
	}

	/**
	 * 设置进度的最大值
	 * 
	 * @param max
	 */
	public synchronized void setMax(int max) {
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * Redraws only when the state actually changes, so repeated calls with the same value cost
	 * nothing.
	 */
	public void setPause(boolean paused) {
		if (this.paused != paused) {
			this.paused = paused;
			postInvalidate();
		}
	}

	public synchronized float getProgress() {
		return progress;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 * 
	 * @param progress
	 */
	public synchronized void setProgress(float progress) {
		// Negative values throw; setting progress also clears the pause state, and values above
		// max are clamped, so 1.5 with max 1 stores 1.
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		this.paused = false;
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}
	}

}
