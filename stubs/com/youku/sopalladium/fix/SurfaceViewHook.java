// Stands in for the Youku surface-view crash fix, not served: no hook is installed.
package com.youku.sopalladium.fix;

import android.view.SurfaceView;

public class SurfaceViewHook {
    public static void hook(SurfaceView view) {
    }
}
