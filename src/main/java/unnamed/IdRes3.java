package unnamed;

import com.mivano.databox.R;

/** The view ids that the alert dialog controller and the full-screen recorder look up. */
public final class IdRes3 {
    public static final int leftSpacer = R.id.leftSpacer;
    public static final int rightSpacer = R.id.rightSpacer;
    public static final int contentPanel = R.id.contentPanel;
    public static final int scrollView = R.id.scrollView;
    public static final int message = R.id.message;
    public static final int button1 = R.id.button1;
    public static final int button2 = R.id.button2;
    public static final int button3 = R.id.button3;
    public static final int parentPanel = R.id.parentPanel;
    public static final int pcenterPanel = R.id.pcenterPanel;
    public static final int topPanel = R.id.topPanel;
    public static final int title_template = R.id.title_template;
    public static final int icon = R.id.icon;
    public static final int alertTitle = R.id.alertTitle;
    public static final int buttonPanel = R.id.buttonPanel;
    public static final int customPanel = R.id.customPanel;
    public static final int custom = R.id.custom;
    public static final int titleDivider = R.id.titleDivider;

    public static final int btn_delete_last_clip = R.id.btn_delete_last_clip;
    public static final int camera_frame = R.id.camera_frame;
    public static final int camera_view = R.id.camera_view;
    public static final int iv_Recorder = R.id.iv_Recorder;
    public static final int iv_Recorder_text = R.id.iv_Recorder_text;
    public static final int iv_Recorderbg = R.id.iv_Recorderbg;
    public static final int iv_back = R.id.iv_back;
    public static final int iv_camerarotate = R.id.iv_camerarotate;
    public static final int iv_notice_recordlimit = R.id.iv_notice_recordlimit;
    public static final int iv_ok = R.id.iv_ok;
    public static final int record_timeline = R.id.record_timeline;
    public static final int rl_recorder_controller = R.id.rl_recorder_controller;
    public static final int taorecorder_uik_circularProgress = R.id.taorecorder_uik_circularProgress;
    public static final int taorecorder_uik_progressText = R.id.taorecorder_uik_progressText;
    public static final int tv_recordtime = R.id.tv_recordtime;
    public static final int view_dialog = R.id.view_dialog;

    private IdRes3() {
    }
}
