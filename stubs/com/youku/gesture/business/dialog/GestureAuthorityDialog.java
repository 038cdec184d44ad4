// Stands in for the Youku camera gesture SDK (com.youku.gesture), a recognition engine that is not served: the listener type of one of
// its dialogs.
package com.youku.gesture.business.dialog;

import android.app.Dialog;

public class GestureAuthorityDialog {

    public interface OnButtonClickListener {
        void onButtonClicked(Dialog dialog);
    }
}
