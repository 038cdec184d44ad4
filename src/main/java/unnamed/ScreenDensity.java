/*
 * Converts dp to pixels using a context's density, or the density that init cached when no context
 * is given.
 */
package unnamed;

import android.content.Context;

/**
 * Screen density conversions.
 */
public class ScreenDensity {

    private static float sDensity = 0;

    public static void init(Context context) {
        if (context != null) {
            sDensity = context.getResources().getDisplayMetrics().density;
        }
    }

    public static int dp2px(Context context, float dp) {
        float density = context != null ? context.getResources().getDisplayMetrics().density : sDensity;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 28. Before init, a
        // null context gives 0.
        return (int) (dp * density + 0.5f);
    }
}
