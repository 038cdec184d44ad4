package unnamed;

import com.mivano.databox.R;

/** The sizes that the photo editor uses. */
public final class DimenRes {
    public static final int aliwx_photo_deal_no_pic_part_layout_height = R.dimen.aliwx_photo_deal_no_pic_part_layout_height;

    private DimenRes() {
    }
}
