/*
 * Gathers view ids from the module's generated R.id into one holder class. Each constant equals
 * its R.id field, so IdRes.x and R.id.x are interchangeable. A findViewById with one of these ids
 * searches only the view tree it is called on.
 */
package unnamed;

import com.mivano.databox.R;

/** The view ids that the photo kit, the alert dialog controller and the full-screen recorder look up. */
public final class IdRes {
    /**
     * Resource names are case-sensitive and must match the XML exactly. If an id disappears from
     * every layout and values file, it also leaves R.id, and that line here stops compiling.
     */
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

    /**
     * The private constructor means the class is never instantiated; it only holds static
     * constants.
     */
    private IdRes() {
    }
    /**
     * In Java, where a field sits relative to the constructor does not matter. These fields are
     * initialized in textual order, but none of them depends on another.
     */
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
    /**
     * If two layouts declare the same id name, they share a single value. A lookup by that id is
     * then unambiguous only within one inflated layout.
     */
    public static final int leftSpacer = R.id.leftSpacer;
    public static final int rightSpacer = R.id.rightSpacer;
    public static final int contentPanel = R.id.contentPanel;
    public static final int scrollView = R.id.scrollView;
    /**
     * message, button1, button2 and button3 are names in the app's own resources. They are
     * distinct from the platform's android.R.id values, so a view declared with an android: id is
     * not found through these.
     */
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
    /**
     * iv_Recorder and iv_Recorder_text keep their mixed case, and the id in the layout must be
     * spelled the same way.
     */
    public static final int iv_Recorder = R.id.iv_Recorder;
    public static final int iv_Recorder_text = R.id.iv_Recorder_text;
    public static final int iv_Recorderbg = R.id.iv_Recorderbg;
    public static final int iv_back = R.id.iv_back;
    public static final int iv_camerarotate = R.id.iv_camerarotate;
    public static final int iv_notice_recordlimit = R.id.iv_notice_recordlimit;
    public static final int iv_ok = R.id.iv_ok;
    public static final int record_timeline = R.id.record_timeline;
    public static final int rl_recorder_controller = R.id.rl_recorder_controller;
    /**
     * The long prefix is part of the resource name itself, so renaming the view in XML means
     * changing this reference too.
     */
    public static final int taorecorder_uik_circularProgress = R.id.taorecorder_uik_circularProgress;
    public static final int taorecorder_uik_progressText = R.id.taorecorder_uik_progressText;
    public static final int tv_recordtime = R.id.tv_recordtime;
    public static final int view_dialog = R.id.view_dialog;
}
