// Stands in for YoukuUIUtilsProvider of base.common.middleware.api.youku, not served: the interface with the members its implementation provides.
package base.common.middleware.api.youku;

import android.app.Activity;

public interface YoukuUIUtilsProvider {
    void setStatusBarTextColorBlack(Activity activity, boolean black);

    void showTips(int resId, long time);

    void showTips(int resId);

    void showTips(String msg, long time);

    void showTips(String msg);

    void showToast(Object obj);
}
