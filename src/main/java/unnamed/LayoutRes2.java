package unnamed;

import com.mivano.databox.R;

/** The layouts that the alert dialog controller inflates. */
public final class LayoutRes2 {
    public static final int im_alert_dialog = R.layout.im_alert_dialog;

    private LayoutRes2() {
    }
}
