// Stands in for YoukuUIProvider of com.youku.middlewareservice.provider.youku_resource, not served: the interface with the members its implementation provides.
package com.youku.middlewareservice.provider.youku_resource;

import android.content.Context;

public interface YoukuUIProvider {
    void loadingShow(Context context);

    void loadingDismiss();

    void showToast(Context context, CharSequence text, int duration);
}
