/*
 * Gathers string resource ids that the photo editor and the full-screen recorder show under one
 * class. Each field copies its id from R.string, so callers can refer to these strings by this
 * class and the same names.
 */
package unnamed;

import com.mivano.databox.R;

/** The strings that the photo kit and the full-screen recorder show. */
public final class StringRes {
    /**
     * The photo editor's tool labels and its done button.
     */
    public static final int dt_photo_mosaic = R.string.dt_photo_mosaic;
    public static final int dt_photo_text = R.string.dt_photo_text;
    public static final int dt_photo_done = R.string.dt_photo_done;
    public static final int dt_photo_cut = R.string.dt_photo_cut;
    public static final int dt_photo_brush = R.string.dt_photo_brush;

    /**
     * The class only holds ids, so it is never instantiated.
     */
    private StringRes() {
    }
    /**
     * Messages about the camera, the picker's limits, the recorder's state and its permissions.
     */
    public static final int dt_device_flash_not_available = R.string.dt_device_flash_not_available;
    public static final int camera_open_confirm = R.string.camera_open_confirm;
    public static final int dt_picker_video_duration_AT_over_msg = R.string.dt_picker_video_duration_AT_over_msg;
    public static final int origin_pic_choose = R.string.origin_pic_choose;
    public static final int choose_picture_reach_max = R.string.choose_picture_reach_max;
    public static final int taorecorder_notsupport = R.string.taorecorder_notsupport;
    public static final int taorecorder_doing = R.string.taorecorder_doing;
    public static final int dt_video_record_record_delete = R.string.dt_video_record_record_delete;
    /**
     * The texts of the dialog shown when leaving a recording: its message and its cancel, restart
     * and confirm buttons.
     */
    public static final int dingding_dlg_record_quit_cancel = R.string.dingding_dlg_record_quit_cancel;
    public static final int dingding_dlg_record_quit_restart = R.string.dingding_dlg_record_quit_restart;
    public static final int dingding_dlg_record_quit_confirm = R.string.dingding_dlg_record_quit_confirm;
    public static final int dingding_dlg_record_quit_message = R.string.dingding_dlg_record_quit_message;
    public static final int taorecorder_write_sdcard_permission_deny = R.string.taorecorder_write_sdcard_permission_deny;
    public static final int taorecorder_audio_permission_deny = R.string.taorecorder_audio_permission_deny;
    public static final int dingding_audio_record_failed = R.string.dingding_audio_record_failed;
    public static final int taorecorder_camera_permission_deny = R.string.taorecorder_camera_permission_deny;
}
