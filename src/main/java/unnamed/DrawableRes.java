/*
 * Gathers drawable resource ids from the app's generated R class under one holder that can't be
 * instantiated, so callers read drawable ids from DrawableRes.
 */
package unnamed;

import com.mivano.databox.R;

/** The drawables that the photo kit and the full-screen recorder show. */
public final class DrawableRes {
    /**
     * Each field mirrors the R.drawable entry of the same name; a renamed resource must be renamed
     * here too.
     */
    public static final int num_circle = R.drawable.num_circle;
    public static final int checkbox_album_normal = R.drawable.checkbox_album_normal;
    public static final int aliwx_photo_deal_back_btn = R.drawable.aliwx_photo_deal_back_btn;
    public static final int aliwx_photo_deal_back_btn_press = R.drawable.aliwx_photo_deal_back_btn_press;
    public static final int checkbox_pressed = R.drawable.checkbox_pressed;
    public static final int aliwx_common_checkbox_normal_20 = R.drawable.aliwx_common_checkbox_normal_20;
    public static final int aliwx_photo_deal_crop_rotate = R.drawable.aliwx_photo_deal_crop_rotate;

    private DrawableRes() {
    }
    /**
     * These ids sit below the private constructor but are ordinary static fields like those above.
     */
    public static final int camera_flash_off = R.drawable.camera_flash_off;
    public static final int camera_flash_on = R.drawable.camera_flash_on;
    public static final int camera_i18nlogo = R.drawable.camera_i18nlogo;
    public static final int dingding_timeline_clip_selector = R.drawable.dingding_timeline_clip_selector;
    public static final int dingding_record_ovalbg_pressed = R.drawable.dingding_record_ovalbg_pressed;
    public static final int dingding_record_ovalbg = R.drawable.dingding_record_ovalbg;
}
