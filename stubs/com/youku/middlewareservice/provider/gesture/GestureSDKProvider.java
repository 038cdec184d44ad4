// Stands in for GestureSDKProvider of com.youku.middlewareservice.provider.gesture, not served: the interface its
// implementation provides, with the listener types of the guide and authority dialogs.
package com.youku.middlewareservice.provider.gesture;

import android.app.Dialog;

public interface GestureSDKProvider {

    interface IGestureSDK {
    }

    interface OnHalfScreenGuideDialogButtonClickListener {
        void onCloseButtonClicked(Dialog dialog);

        void onOpenButtonClicked(Dialog dialog);
    }

    interface OnFullScreenGuideButtonClickListener {
        void onHideButtonClicked(Dialog dialog);

        void onSetButtonClicked(Dialog dialog);
    }

    interface OnAuthorityDialogButtonClickListener {
        void onButtonClicked(Dialog dialog);
    }
}
