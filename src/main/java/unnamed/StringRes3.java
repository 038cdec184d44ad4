package unnamed;

import com.mivano.databox.R;

/** The strings that the full-screen recorder shows. */
public final class StringRes3 {
    public static final int taorecorder_notsupport = R.string.taorecorder_notsupport;
    public static final int taorecorder_doing = R.string.taorecorder_doing;
    public static final int dt_video_record_record_delete = R.string.dt_video_record_record_delete;
    public static final int dingding_dlg_record_quit_cancel = R.string.dingding_dlg_record_quit_cancel;
    public static final int dingding_dlg_record_quit_restart = R.string.dingding_dlg_record_quit_restart;
    public static final int dingding_dlg_record_quit_confirm = R.string.dingding_dlg_record_quit_confirm;
    public static final int dingding_dlg_record_quit_message = R.string.dingding_dlg_record_quit_message;
    public static final int taorecorder_write_sdcard_permission_deny = R.string.taorecorder_write_sdcard_permission_deny;
    public static final int taorecorder_audio_permission_deny = R.string.taorecorder_audio_permission_deny;
    public static final int dingding_audio_record_failed = R.string.dingding_audio_record_failed;
    public static final int taorecorder_camera_permission_deny = R.string.taorecorder_camera_permission_deny;

    private StringRes3() {
    }
}
