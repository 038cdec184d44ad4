package unnamed;

import com.mivano.databox.R;

/** The strings that the photo editor shows. */
public final class StringRes2 {
    public static final int dt_photo_mosaic = R.string.dt_photo_mosaic;
    public static final int dt_photo_text = R.string.dt_photo_text;
    public static final int dt_photo_done = R.string.dt_photo_done;
    public static final int dt_photo_cut = R.string.dt_photo_cut;
    public static final int dt_photo_brush = R.string.dt_photo_brush;

    private StringRes2() {
    }
    public static final int dt_device_flash_not_available = R.string.dt_device_flash_not_available;
    public static final int camera_open_confirm = R.string.camera_open_confirm;
    public static final int dt_picker_video_duration_AT_over_msg = R.string.dt_picker_video_duration_AT_over_msg;
    public static final int origin_pic_choose = R.string.origin_pic_choose;
    public static final int choose_picture_reach_max = R.string.choose_picture_reach_max;
}
