/*
 * Draws a text label centered over a ProgressBar, on top of the bar. Label, color and size come
 * from XML attributes at inflation or from the setters. Each setter stores its value and posts a
 * redraw, and the setters and onDraw share one lock.
 */
package cn.branoren.learningcenter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import cn.branoren.learningcenter.R;

public class TextProgressBar extends ProgressBar {
    public TextProgressBar(Context context) {
        super(context);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        setAttrs(attrs);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setAttrs(attrs);
    }

    /**
     * Reads the label attributes by styleable index. A missing color becomes black, a missing size
     * becomes 15 pixels, and a missing string becomes empty text through setText.
     */
    private void setAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.TextProgressBar, 0, 0);

            setText(a.getString(3));
            setTextColor(a.getColor(4, Color.BLACK));
            setTextSize(a.getDimension(5, 15));

            a.recycle();
        }
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextSize(textSize);

        paint.getTextBounds(text, 0, text.length(), textBounds);

        // Centering subtracts the center of the measured bounds: a width of 200 with bounds x
        // 1..61 gives x = 100 - 31 = 69, and a height of 40 with bounds y -12..0 gives a baseline
        // at y = 20 + 6 = 26.
        int x = getWidth() / 2 - textBounds.centerX();
        int y = (getHeight() / 2) - textBounds.centerY();

        canvas.drawText(text, x, y, paint);
    }

    public synchronized void setText(String text) {
        // Null becomes an empty string, so getTextBounds in onDraw always has a string to measure.
        if (text != null) {
            this.text = text;
        } else {
            this.text = "";
        }

        postInvalidate();
    }

    public synchronized void setTextColor(int textColor) {
        this.textColor = textColor;

        postInvalidate();
    }

    public synchronized void setTextSize(float textSize) {
        this.textSize = textSize;

        postInvalidate();
    }

    private String text = "";
    private int textColor = Color.BLACK;
    private float textSize = 15;

    private Paint paint = new Paint();
    Rect textBounds = new Rect();
}
