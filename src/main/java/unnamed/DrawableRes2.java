package unnamed;

import com.mivano.databox.R;

/** The drawables that the photo kit shows. */
public final class DrawableRes2 {
    public static final int num_circle = R.drawable.num_circle;
    public static final int checkbox_album_normal = R.drawable.checkbox_album_normal;

    private DrawableRes2() {
    }
}
