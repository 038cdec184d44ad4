/*
 * Asks whether the given Context is in browse mode, using a DesignateModeService created by
 * reflection on first use and then cached. Any Throwable is logged and yields false, the same as a
 * real negative answer.
 */
package service.device.designate;

import android.content.Context;
import android.util.Log;

import org.joor.Reflect;

public class DesignateModeProxy {
    public static DesignateModeService provider;

    public static boolean isBrowseMode(Context context) {
        try {
            if (null == provider) {
                provider = (DesignateModeService) Reflect.on("com.youku.middlewareservice_impl.provider.youku.designatemode.DesignateModeProviderImpl").create().get();
            }
            return provider.isBrowseMode(context);
        } catch (Throwable e) {
            Log.e("OneService", "Create AutoProxyClass instance error, implClassName: " + "com.youku.middlewareservice_impl.provider.youku.designatemode.DesignateModeProviderImpl" + "  Throwable: " + e.toString());
        }
        return false;
    }
}
