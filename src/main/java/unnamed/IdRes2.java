package unnamed;

import com.mivano.databox.R;

/** The view ids that the photo kit looks up. */
public final class IdRes2 {
    public static final int checkbox = R.id.checkbox;
    public static final int check_num = R.id.check_num;

    private IdRes2() {
    }
}
