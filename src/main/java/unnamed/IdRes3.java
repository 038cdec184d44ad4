package unnamed;

import com.mivano.databox.R;

/** The view ids that the alert dialog controller looks up. */
public final class IdRes3 {
    public static final int leftSpacer = R.id.leftSpacer;
    public static final int rightSpacer = R.id.rightSpacer;

    private IdRes3() {
    }
}
