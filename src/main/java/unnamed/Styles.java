package unnamed;

import com.mivano.databox.R;

/** The dialog theme that WxAlertDialog opens with. */
public final class Styles {
    public static final int aliwx_My_Theme_Dialog_Alert = R.style.aliwx_My_Theme_Dialog_Alert;

    private Styles() {
    }
}
