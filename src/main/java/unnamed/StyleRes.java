package unnamed;

import com.mivano.databox.R;

/** The styles that the photo kit uses. */
public final class StyleRes {
    public static final int Theme_ImageFolderDialog = R.style.Theme_ImageFolderDialog;

    private StyleRes() {
    }
}
