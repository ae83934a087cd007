/*
 * Confirmation dialog built on a layout without a window title, with its own title, message, OK
 * and Cancel views. Both buttons route their clicks to this dialog's onClick. onClick picks the
 * positive or negative listener by which button was clicked, runs it if it is set, and then
 * dismisses the dialog. The title, message and OK text can be changed after construction through
 * setters that write into those views.
 */
package cn.welsadex.course.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.welsadex.course.R;

/**
 * Dialog with a title, a message and OK/Cancel buttons. A button runs its listener, if any, and
 * then dismisses the dialog; the listeners never dismiss it themselves.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private TextView messageView;
    private Button positiveButton;
    private Button negativeButton;
    private DialogClickListener positiveListener;
    private DialogClickListener negativeListener;

    public ConfirmDialog(Context context, String title, String message) {
        super(context);
        // The feature has to be requested before setContentView; Android rejects
        // requestWindowFeature once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        titleView = (TextView) findViewById(R.id.confirm_title);
        messageView = (TextView) findViewById(R.id.confirm_content);
        positiveButton = (Button) findViewById(R.id.confirm_confirm);
        negativeButton = (Button) findViewById(R.id.confirm_cancel);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        titleView.setText(title);
        messageView.setText(message);
    }

    /**
     * Both resource ids are resolved to strings through the context and then passed to the string
     * constructor.
     */
    public ConfirmDialog(Context context, int titleRes, int messageRes) {
        this(context, context.getString(titleRes), context.getString(messageRes));
    }

    /**
     * @param cancelable whether back and a touch outside may close the dialog
     */
    public ConfirmDialog(Context context, String title, String message, boolean cancelable) {
        this(context, title, message);
        // This is applied after the full set-up of the base constructor.
        setCancelable(cancelable);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    public void setPositiveListener(DialogClickListener listener) {
        positiveListener = listener;
    }

    public void setNegativeListener(DialogClickListener listener) {
        negativeListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the OK button counts as the negative button.
        DialogClickListener listener = v == positiveButton ? positiveListener : negativeListener;
        if (listener != null) {
            listener.onClick(this, v);
        }
        // The dialog is dismissed even when no listener is set, and only after the listener has
        // returned.
        dismiss();
    }
}
