// Stands in for the Youku teen-mode home tip dialog, not served: no teen mode is set here, so there is no
// tip to show.
package com.youku.phone.designatemode.adolescent;

import android.app.Dialog;
import android.content.Context;

public class HomePageTipDialog {

    public static Dialog create(Context context) {
        return null;
    }
}
