/*
 * Reads the exchange code from the dialog and, if it is not blank after trimming, shows progress
 * and sends the exchange request for the logged-in user to the dialog's shared callback.
 */
package cn.welsadex.course.control.account.redenvelope;

import android.text.TextUtils;
import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.ToastUtils;

class ExchangeClickListener implements View.OnClickListener {
    ExchangeClickListener(final RedEnvelopeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Trimming means a code made only of spaces counts as empty and is rejected with a toast.
        String code = dialog.codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(dialog.getContext(), dialog.getContext().getString(R.string.code_input_error_tip));
        } else {
            dialog.showProgress();
            final UserInfoEntity user = AccountManager.getInstance().getUser();
            if (user != null) {
                // The dialog's TAG goes with the request alongside the user's id and token.
                RequestManager.getInstance().exchangeRedEnvelope(user.getId(), user.getToken(), code,
                        dialog.callback, RedEnvelopeDialog.TAG);
            }
        }
    }

    final RedEnvelopeDialog dialog;
}
