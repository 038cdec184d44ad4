// Stands in for the Cardboard SDK's screen parameters, not served: no viewer is set up, so there is nothing to initialise.
package com.google.cardboard.sdk.screenparams;

import android.content.Context;

public class ScreenParamsUtils {
    public static void initScreenPixelDensityIfNeeded(Context context) {
    }
}
