package unnamed;

import android.content.Context;

/** Sizes of the face check screen. */
public class ScreenUtils {
    /** The radius of the round camera preview: the circle fills the given width. */
    public static int getCircleRadius(Context context, int width) {
        return width / 2;
    }
}
