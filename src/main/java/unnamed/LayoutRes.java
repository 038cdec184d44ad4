package unnamed;

import com.mivano.databox.R;

/** The layouts that the photo kit inflates. */
public final class LayoutRes {
    public static final int num_checkbox_layout = R.layout.num_checkbox_layout;

    private LayoutRes() {
    }
}
