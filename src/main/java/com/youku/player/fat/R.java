package com.youku.player.fat;

public final class R {

    public static final class attr {
        public static final int proportionRelation = 2130969703;
        public static final int renderDevice = 2130969725;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int font_size_second_full_big = 2131165587;
        public static final int font_size_second_full_medium = 2131165588;
        public static final int font_size_second_full_small = 2131165589;
        public static final int font_size_second_window = 2131165590;
        public static final int font_size_single_full_big = 2131165591;
        public static final int font_size_single_full_medium = 2131165592;
        public static final int font_size_single_full_small = 2131165593;
        public static final int font_size_single_window = 2131165594;
        public static final int margin_bottom_second_subtitle_full = 2131165621;
        public static final int margin_bottom_second_subtitle_full_movie = 2131165622;
        public static final int margin_bottom_second_subtitle_window = 2131165623;
        public static final int margin_bottom_second_subtitle_window_movie = 2131165624;
        public static final int margin_bottom_single_subtitle_full = 2131165625;
        public static final int margin_bottom_single_subtitle_full_big = 2131165626;
        public static final int margin_bottom_single_subtitle_full_medium = 2131165627;
        public static final int margin_bottom_single_subtitle_full_small = 2131165628;
        public static final int margin_bottom_single_subtitle_window = 2131165629;
        public static final int margin_bottom_single_subtitle_window_movie = 2131165630;
        public static final int second_subtitle_width_full = 2131165930;
        public static final int second_subtitle_width_window = 2131165931;
        public static final int single_subtitle_width_full = 2131165938;
        public static final int single_subtitle_width_window = 2131165939;
        public static final int subtitle_font_margin_bottom = 2131165948;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int edit_bg_shape = 2131231414;
        public static final int tag_background = 2131232480;

        private drawable() {
        }
    }

    public static final class id {
        public static final int aspectRatio = 2131362232;
        public static final int dropview_edit = 2131362810;
        public static final int dropview_image = 2131362811;
        public static final int fillScreen = 2131362993;
        public static final int moveableTexture = 2131364012;
        public static final int origin = 2131364113;
        public static final int player_view_transition_play = 2131364190;
        public static final int scaleToFit = 2131364432;
        public static final int surface = 2131364629;
        public static final int textView1 = 2131364721;
        public static final int textView2 = 2131364722;
        public static final int texture = 2131364745;

        private id() {
        }
    }

    public static final class layout {
        public static final int edit_layout = 2131558753;
        public static final int grid_item = 2131558936;
        public static final int pop_view = 2131559443;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886911;
        public static final int ykpid = 2131890295;

        private string() {
        }
    }

    private R() {
    }

    public static final class styleable {
        public static final int PlayerView_ad_marker_color = 0;
        public static final int PlayerView_ad_marker_width = 1;
        public static final int PlayerView_animation_enabled = 2;
        public static final int PlayerView_artwork_display_mode = 3;
        public static final int PlayerView_auto_show = 4;
        public static final int PlayerView_bar_gravity = 5;
        public static final int PlayerView_bar_height = 6;
        public static final int PlayerView_buffered_color = 7;
        public static final int PlayerView_controller_layout_id = 8;
        public static final int PlayerView_default_artwork = 9;
        public static final int PlayerView_hide_during_ads = 10;
        public static final int PlayerView_hide_on_touch = 11;
        public static final int PlayerView_keep_content_on_player_reset = 12;
        public static final int PlayerView_played_ad_marker_color = 13;
        public static final int PlayerView_played_color = 14;
        public static final int PlayerView_player_layout_id = 15;
        public static final int PlayerView_proportionRelation = 16;
        public static final int PlayerView_renderDevice = 17;
        public static final int PlayerView_repeat_toggle_modes = 18;
        public static final int PlayerView_resize_mode = 19;
        public static final int PlayerView_scrubber_color = 20;
        public static final int PlayerView_scrubber_disabled_size = 21;
        public static final int PlayerView_scrubber_dragged_size = 22;
        public static final int PlayerView_scrubber_drawable = 23;
        public static final int PlayerView_scrubber_enabled_size = 24;
        public static final int PlayerView_show_buffering = 25;
        public static final int PlayerView_show_shuffle_button = 26;
        public static final int PlayerView_show_subtitle_button = 27;
        public static final int PlayerView_show_timeout = 28;
        public static final int PlayerView_show_vr_button = 29;
        public static final int PlayerView_shutter_background_color = 30;
        public static final int PlayerView_surface_type = 31;
        public static final int PlayerView_time_bar_min_update_interval = 32;
        public static final int PlayerView_touch_target_height = 33;
        public static final int PlayerView_unplayed_color = 34;
        public static final int PlayerView_use_artwork = 35;
        public static final int PlayerView_use_controller = 36;
        public static final int[] PlayerView = {2130968628, 2130968629, 2130968656, 2130968667, 2130968680, 2130968737, 2130968738, 2130968788, 2130968954, 2130969003, 2130969198, 2130969199, 2130969272, 2130969657, 2130969658, 2130969659, 2130969703, 2130969725, 2130969726, 2130969728, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969827, 2130969832, 2130969833, 2130969834, 2130969835, 2130969837, 2130969906, 2130970035, 2130970067, 2130970116, 2130970123, 2130970124};

        private styleable() {
        }
    }
}
