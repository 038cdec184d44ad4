package unnamed;

import com.mivano.databox.R;

/** The colours that the photo editor and the full-screen recorder use. */
public final class ColorRes {
    public static final int selector_theme_text_color = R.color.selector_theme_text_color;

    public static final int dingding_color_red_normal = R.color.dingding_color_red_normal;

    private ColorRes() {
    }
}
