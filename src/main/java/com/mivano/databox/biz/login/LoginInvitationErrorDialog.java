/*
 * Shows a non-cancelable error dialog with a title, a confirm action, a cancel action and a close
 * view. Confirm and cancel notify the optional listener before dismissing, and close only
 * dismisses.
 */
package com.mivano.databox.biz.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mivano.databox.R;

public class LoginInvitationErrorDialog extends Dialog {

    private String titleText;
    private String confirmText;
    private String cancelText;
    private LoginInvitationErrorListener listener;

    public LoginInvitationErrorDialog(@NonNull Context context) {
        super(context, R.style.LoginDialog);
        setCancelable(false);
    }

    public interface LoginInvitationErrorListener {

        void onConfirm();

        void onCancel();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    public void setListener(LoginInvitationErrorListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the texts in fields that onCreate applies. Dialog runs onCreate only on the first
     * show(), so calling this again on an instance that was already shown leaves the old texts;
     * LoginActivity builds a new dialog per error.
     */
    public void showWithContent(String titleText, String confirmText, String cancelText) {
        this.titleText = titleText;
        this.confirmText = confirmText;
        this.cancelText = cancelText;

        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Binds the stored texts, which are still null here unless showWithContent ran first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_invitation_error);
        findViewById(R.id.v_cancel).setOnClickListener(this::onCloseClick);
        ((TextView) findViewById(R.id.tv_title)).setText(titleText);
        final TextView tvConfirmed = (TextView) findViewById(R.id.tv_confirmed);
        tvConfirmed.setText(confirmText);
        tvConfirmed.setOnClickListener(this::onConfirmClick);
        final TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setText(cancelText);
        tvCancel.setOnClickListener(this::onCancelClick);
    }

}
