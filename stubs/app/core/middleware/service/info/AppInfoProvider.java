// Stands in for AppInfoProvider of app.core.middleware.service.info, not served: the interface with the members its implementation provides.
package app.core.middleware.service.info;

import android.content.Context;

public interface AppInfoProvider {
    String getAppKey();

    String getManufacturedAppType();

    String getPreInstallBrand();

    boolean isAbi64FromApk();

    boolean isPreInstallPackage();

    String getPackageName();

    String getTTID();

    Context getAppContext();

    boolean isDebuggable();
}
