package unnamed;

import com.mivano.databox.R;

/** The colours that the photo editor uses. */
public final class ColorRes2 {
    public static final int selector_theme_text_color = R.color.selector_theme_text_color;

    private ColorRes2() {
    }
}
