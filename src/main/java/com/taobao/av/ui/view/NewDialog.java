/*
 * Builds a plain dialog in code: a vertical stack of a message text and three buttons, exposed as
 * public fields for callers to fill in with text and click handlers.
 */
package com.taobao.av.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A dialog with a message and three buttons: cancel, restart and confirm. */
public class NewDialog extends Dialog {
    public final TextView messageText;
    public final Button cancelButton;
    public final Button restartButton;
    public final Button confirmButton;

    public NewDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        messageText = new TextView(context);
        cancelButton = new Button(context);
        restartButton = new Button(context);
        confirmButton = new Button(context);
        // They are added in this order, so from top to bottom the dialog shows the message, then
        // cancel, restart and confirm.
        layout.addView(messageText);
        layout.addView(cancelButton);
        layout.addView(restartButton);
        layout.addView(confirmButton);
        setContentView(layout);
    }
}
