package unnamed;

import com.mivano.databox.R;

/** The drawables that the full-screen recorder shows. */
public final class DrawableRes3 {
    public static final int dingding_timeline_clip_selector = R.drawable.dingding_timeline_clip_selector;
    public static final int dingding_record_ovalbg_pressed = R.drawable.dingding_record_ovalbg_pressed;
    public static final int dingding_record_ovalbg = R.drawable.dingding_record_ovalbg;

    private DrawableRes3() {
    }
}
