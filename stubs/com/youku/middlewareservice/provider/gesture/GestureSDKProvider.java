// Stands in for GestureSDKProvider of com.youku.middlewareservice.provider.gesture, not served: the interface with the members its implementation provides.
package com.youku.middlewareservice.provider.gesture;

import android.app.Dialog;

public interface GestureSDKProvider {
    void onCloseButtonClicked(Dialog dialog);

    void onOverButtonClicked(Dialog dialog);

    void onHideButtonClicked(Dialog dialog);

    void onSetButtonClicked(Dialog dialog);

    void onButtonClicked(Dialog dialog);
}
