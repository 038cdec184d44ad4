package unnamed;

import com.mivano.databox.R;

/** The drawables that the photo kit shows. */
public final class DrawableRes2 {
    public static final int num_circle = R.drawable.num_circle;
    public static final int checkbox_album_normal = R.drawable.checkbox_album_normal;
    public static final int aliwx_photo_deal_back_btn = R.drawable.aliwx_photo_deal_back_btn;
    public static final int aliwx_photo_deal_back_btn_press = R.drawable.aliwx_photo_deal_back_btn_press;
    public static final int checkbox_pressed = R.drawable.checkbox_pressed;
    public static final int aliwx_common_checkbox_normal_20 = R.drawable.aliwx_common_checkbox_normal_20;
    public static final int aliwx_photo_deal_crop_rotate = R.drawable.aliwx_photo_deal_crop_rotate;

    private DrawableRes2() {
    }
    public static final int camera_flash_off = R.drawable.camera_flash_off;
    public static final int camera_flash_on = R.drawable.camera_flash_on;
    public static final int camera_i18nlogo = R.drawable.camera_i18nlogo;
}
