package unnamed;

import com.mivano.databox.R;

/** The view ids that the photo kit looks up. */
public final class IdRes2 {
    public static final int checkbox = R.id.checkbox;
    public static final int check_num = R.id.check_num;
    public static final int back_btn = R.id.back_btn;
    public static final int cancel_button = R.id.cancel_button;
    public static final int color_pick_box = R.id.color_pick_box;
    public static final int crop = R.id.crop;
    public static final int deal_crop = R.id.deal_crop;
    public static final int deal_pen = R.id.deal_pen;
    public static final int deal_pix = R.id.deal_pix;
    public static final int deal_text = R.id.deal_text;
    public static final int edit = R.id.edit;
    public static final int main_image = R.id.main_image;
    public static final int masic_size_pick_box = R.id.masic_size_pick_box;
    public static final int no_btn = R.id.no_btn;
    public static final int no_pic_part_layout = R.id.no_pic_part_layout;
    public static final int progress_layout = R.id.progress_layout;
    public static final int rotate_angle_pick_box = R.id.rotate_angle_pick_box;
    public static final int rotate_anticlockwise = R.id.rotate_anticlockwise;
    public static final int rotate_clockwise = R.id.rotate_clockwise;
    public static final int save_btn = R.id.save_btn;
    public static final int send_button = R.id.send_button;
    public static final int stick = R.id.stick;
    public static final int text_color_pick_box = R.id.text_color_pick_box;
    public static final int title_text = R.id.title_text;
    public static final int work_space = R.id.work_space;
    public static final int yes_btn = R.id.yes_btn;
    public static final int view_pager = R.id.view_pager;
    public static final int lv_folder_list = R.id.lv_folder_list;

    private IdRes2() {
    }
    public static final int camera_year = R.id.camera_year;
    public static final int camera_username = R.id.camera_username;
    public static final int camera_location = R.id.camera_location;
    public static final int camera_time = R.id.camera_time;
    public static final int camera_info_lly = R.id.camera_info_lly;
    public static final int camera_location_lly = R.id.camera_location_lly;
    public static final int camera_username_lly = R.id.camera_username_lly;
    public static final int camera_location_info_lly = R.id.camera_location_info_lly;
    public static final int camera_region = R.id.camera_region;
    public static final int camera_glsurfaceview = R.id.camera_glsurfaceview;
    public static final int camera_alternate = R.id.camera_alternate;
    public static final int camera_flash = R.id.camera_flash;
    public static final int camera_takephoto = R.id.camera_takephoto;
    public static final int camera_cancel = R.id.camera_cancel;
    public static final int iv_logo = R.id.iv_logo;
    public static final int btn_send_origin = R.id.btn_send_origin;
    public static final int tv_edit_pic = R.id.tv_edit_pic;
    public static final int btn_selected = R.id.btn_selected;
    public static final int layout_tips = R.id.layout_tips;
    public static final int layout_bottom = R.id.layout_bottom;
    public static final int tv_tips_summary = R.id.tv_tips_summary;
    public static final int btn_send_origin_clickable_area = R.id.btn_send_origin_clickable_area;
    public static final int btn_selected_clickable_area = R.id.btn_selected_clickable_area;
}
