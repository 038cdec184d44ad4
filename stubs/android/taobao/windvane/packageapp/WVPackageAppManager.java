// Stands in for the WindVane SDK (android.taobao.windvane, not served): the package-app
// manager; no package app is installed here.
package android.taobao.windvane.packageapp;

import android.content.Context;

public class WVPackageAppManager {
    private static final WVPackageAppManager INSTANCE = new WVPackageAppManager();

    public static WVPackageAppManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean mainProcess) {
    }
}
