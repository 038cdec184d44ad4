package unnamed;

import com.mivano.databox.R;

/** The layouts that the photo kit inflates. */
public final class LayoutRes {
    public static final int num_checkbox_layout = R.layout.num_checkbox_layout;
    public static final int aliwx_photo_deal_activity_v2 = R.layout.aliwx_photo_deal_activity_v2;
    public static final int aliwx_photo_deal_commit_dialog_fragment = R.layout.aliwx_photo_deal_commit_dialog_fragment;
    public static final int fragment_layout_photo_browser = R.layout.fragment_layout_photo_browser;
    public static final int dialog_image_folder = R.layout.dialog_image_folder;

    private LayoutRes() {
    }
    public static final int camera_activity = R.layout.camera_activity;
}
