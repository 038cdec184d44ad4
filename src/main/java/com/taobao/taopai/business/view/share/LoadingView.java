package com.taobao.taopai.business.view.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog of a session's screens: a spinner and a line of progress text. It can't be
 * cancelled by the user; its owner dismisses it.
 */
public class LoadingView extends Dialog {
    private final TextView progressText;

    public LoadingView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        progressText = new TextView(context);
        progressText.setGravity(Gravity.CENTER);
        content.addView(progressText);
        setContentView(content);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void updateProgressText(String text) {
        progressText.setText(text);
    }
}
