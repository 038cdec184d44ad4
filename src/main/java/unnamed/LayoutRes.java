/*
 * Gathers layout resource ids from the module's R.layout under one class, for use with
 * LayoutInflater or setContentView.
 */
package unnamed;

import com.mivano.databox.R;

/** The layouts that the photo kit, the alert dialog controller and the full-screen recorder inflate. */
public final class LayoutRes {
    /**
     * These values are layout ids, not view ids, so passing one to findViewById finds no view.
     */
    public static final int num_checkbox_layout = R.layout.num_checkbox_layout;
    public static final int aliwx_photo_deal_activity_v2 = R.layout.aliwx_photo_deal_activity_v2;
    public static final int aliwx_photo_deal_commit_dialog_fragment = R.layout.aliwx_photo_deal_commit_dialog_fragment;
    public static final int fragment_layout_photo_browser = R.layout.fragment_layout_photo_browser;
    public static final int dialog_image_folder = R.layout.dialog_image_folder;

    /**
     * The private constructor means the class is never instantiated.
     */
    private LayoutRes() {
    }
    public static final int camera_activity = R.layout.camera_activity;
    public static final int im_alert_dialog = R.layout.im_alert_dialog;
    public static final int im_select_dialog = R.layout.im_select_dialog;
    public static final int im_select_dialog_multichoice = R.layout.im_select_dialog_multichoice;
    public static final int im_select_dialog_singlechoice = R.layout.im_select_dialog_singlechoice;
    public static final int im_select_dialog_item = R.layout.im_select_dialog_item;
    /** The photo picker's preview page; named apart from the app's own fragment_layout_preview. */
    public static final int fragment_layout_preview = R.layout.photokit_fragment_layout_preview;

    /**
     * Removing or renaming the layout file removes its R.layout field, and this line no longer
     * compiles.
     */
    public static final int taorecorder_activity_recorder_fullscreen = R.layout.taorecorder_activity_recorder_fullscreen;
}
