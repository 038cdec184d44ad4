// Stands in for the Youku loading indicator, not served: a platform progress dialog.
package com.youku.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class YoukuLoading {
    private static ProgressDialog dialog;

    public static void show(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
