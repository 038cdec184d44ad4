// Stands in for the Youku camera gesture SDK (com.youku.gesture), a recognition engine that is not served: its guide and
// authority dialogs are part of it, so none is shown.
package com.youku.gesture.business.util;

import android.app.Dialog;
import android.content.Context;

import com.youku.gesture.business.dialog.GestureAuthorityDialog;
import com.youku.gesture.business.dialog.GestureFullScreenGuideDialog;
import com.youku.gesture.business.dialog.GestureHalfScreenGuideDialog;

public class GestureGuideUtil {

    public static Dialog showHalfScreenGuide(Context context, GestureHalfScreenGuideDialog.OnButtonClickListener listener) {
        return null;
    }

    public static void showFullScreenGuide(Context context, GestureFullScreenGuideDialog.OnButtonClickListener listener) {
    }

    public static void showAuthorityDialog(Context context, GestureAuthorityDialog.OnButtonClickListener listener) {
    }
}
