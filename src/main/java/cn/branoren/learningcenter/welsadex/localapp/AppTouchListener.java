/*
 * Gives an app icon a pressed look by laying a translucent dark filter over its drawable on
 * touch-down and clearing it when the touch ends or is cancelled. The view must be an ImageView
 * with a drawable, since both are used without checks.
 */
package cn.branoren.learningcenter.welsadex.localapp;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class AppTouchListener implements View.OnTouchListener
{

    final LocalAppAdapter adapter;

    AppTouchListener(LocalAppAdapter adapter)
    {
        this.adapter = adapter;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                ImageView down = (ImageView) v;
                // SRC_ATOP tints only the icon's own pixels and leaves its transparent areas
                // clear.
                down.getDrawable().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                down.invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                ImageView up = (ImageView) v;
                up.getDrawable().clearColorFilter();
                up.invalidate();
                break;
        }
        // Returning false leaves the event unconsumed, so the click and long-click listeners on
        // the same view still fire.
        return false;
    }
}
