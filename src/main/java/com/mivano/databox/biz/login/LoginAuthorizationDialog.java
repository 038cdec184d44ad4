/*
 * Shows a non-cancelable dialog with an authorization message that has one substring tinted in the
 * theme color, plus three actions. The cancel view only dismisses, while the confirm and change
 * buttons notify the listener and then dismiss. Callers set a listener and call showAuthorization
 * with the text to highlight.
 */
package com.mivano.databox.biz.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mivano.databox.R;

import unnamed.ResourceUtil;

public class LoginAuthorizationDialog extends Dialog {

    private String highlightText;
    private TextView contentView;
    private LoginAuthorizationListener listener;

    public LoginAuthorizationDialog(@NonNull Context context) {
        super(context, R.style.LoginDialog);
        setCancelable(false);
    }

    public interface LoginAuthorizationListener {

        void onConfirm();

        void onChange();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    private void onChangeClick(View view) {
        if (listener != null) {
            listener.onChange();
        }
        dismiss();
    }

    /**
     * Formats the string resource with highlightText, finds where that text first appears in the
     * result and spans exactly its length; a 4-character highlight at index 10 colors 10 to 14.
     * Before the layout exists contentView is null and only the span is built, so onCreate calls
     * this again to fill the view.
     */
    private void updateContent() {
        String template = getContext().getString(R.string.yp_login_authorization_dialog_content, highlightText);
        SpannableString spannableString = new SpannableString(template);
        int start = template.indexOf(highlightText);
        int color = ResourceUtil.getColor(R.color.ui_theme_primary);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(colorSpan, start, start + highlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (contentView != null) {
            contentView.setText(spannableString);
        }
    }

    public void setListener(LoginAuthorizationListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the text before show(), because the first show() triggers onCreate, which reads it
     * through updateContent.
     */
    public void showAuthorization(String highlightText) {
        this.highlightText = highlightText;
        updateContent();
        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_authorization_layout);
        contentView = (TextView) findViewById(R.id.login_content);
        updateContent();
        findViewById(R.id.v_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.login_btn_ok).setOnClickListener(this::onConfirmClick);
        findViewById(R.id.login_btn_change).setOnClickListener(this::onChangeClick);
    }

}
