// Stands in for PayManagerProvider of the Youku middleware, not served: the interface with the members its implementation provides.
package base.common.middleware.api.youku.pay;

import android.app.Activity;
import android.os.Handler;

public interface PayManagerProvider {
    void doPay(Activity activity, Handler handler, String param, String other);

    void doPayMtop(String weexParams, Activity activity, Handler handler, String tag, String forHistory, String showsName, String other);

    void clear();

    void zpdClear();

    void zpdDoPay(Activity activity, Handler handler, String param, String other);
}
