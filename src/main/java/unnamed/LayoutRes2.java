package unnamed;

import com.mivano.databox.R;

/** The layouts that the alert dialog controller and the full-screen recorder inflate. */
public final class LayoutRes2 {
    public static final int im_alert_dialog = R.layout.im_alert_dialog;
    public static final int im_select_dialog = R.layout.im_select_dialog;
    public static final int im_select_dialog_multichoice = R.layout.im_select_dialog_multichoice;
    public static final int im_select_dialog_singlechoice = R.layout.im_select_dialog_singlechoice;
    public static final int im_select_dialog_item = R.layout.im_select_dialog_item;
    /** The photo picker's preview page; named apart from the app's own fragment_layout_preview. */
    public static final int fragment_layout_preview = R.layout.photokit_fragment_layout_preview;

    public static final int taorecorder_activity_recorder_fullscreen = R.layout.taorecorder_activity_recorder_fullscreen;

    private LayoutRes2() {
    }
}
