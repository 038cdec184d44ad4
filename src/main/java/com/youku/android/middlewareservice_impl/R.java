package com.youku.android.middlewareservice_impl;

public final class R {

    public final static class dimen {

        public final static int font_size_second_full_big = com.youku.player.fat.R.dimen.font_size_second_full_big;
        public final static int font_size_second_full_medium = com.youku.player.fat.R.dimen.font_size_second_full_medium;
        public final static int font_size_second_full_small = com.youku.player.fat.R.dimen.font_size_second_full_small;
        public final static int font_size_second_window = com.youku.player.fat.R.dimen.font_size_second_window;
        public final static int font_size_single_full_big = com.youku.player.fat.R.dimen.font_size_single_full_big;
        public final static int font_size_single_full_medium = com.youku.player.fat.R.dimen.font_size_single_full_medium;
        public final static int font_size_single_full_small = com.youku.player.fat.R.dimen.font_size_single_full_small;
        public final static int font_size_single_window = com.youku.player.fat.R.dimen.font_size_single_window;
        public final static int margin_bottom_second_subtitle_full = com.youku.player.fat.R.dimen.margin_bottom_second_subtitle_full;
        public final static int margin_bottom_second_subtitle_full_movie = com.youku.player.fat.R.dimen.margin_bottom_second_subtitle_full_movie;
        public final static int margin_bottom_second_subtitle_window = com.youku.player.fat.R.dimen.margin_bottom_second_subtitle_window;
        public final static int margin_bottom_second_subtitle_window_movie = com.youku.player.fat.R.dimen.margin_bottom_second_subtitle_window_movie;
        public final static int margin_bottom_single_subtitle_full = com.youku.player.fat.R.dimen.margin_bottom_single_subtitle_full;
        public final static int margin_bottom_single_subtitle_full_big = com.youku.player.fat.R.dimen.margin_bottom_single_subtitle_full_big;
        public final static int margin_bottom_single_subtitle_full_medium = com.youku.player.fat.R.dimen.margin_bottom_single_subtitle_full_medium;
        public final static int margin_bottom_single_subtitle_full_small = com.youku.player.fat.R.dimen.margin_bottom_single_subtitle_full_small;
        public final static int margin_bottom_single_subtitle_window = com.youku.player.fat.R.dimen.margin_bottom_single_subtitle_window;
        public final static int margin_bottom_single_subtitle_window_movie = com.youku.player.fat.R.dimen.margin_bottom_single_subtitle_window_movie;
        public final static int second_subtitle_width_full = com.youku.player.fat.R.dimen.second_subtitle_width_full;
        public final static int second_subtitle_width_window = com.youku.player.fat.R.dimen.second_subtitle_width_window;
        public final static int single_subtitle_width_full = com.youku.player.fat.R.dimen.single_subtitle_width_full;
        public final static int single_subtitle_width_window = com.youku.player.fat.R.dimen.single_subtitle_width_window;
        public final static int subtitle_font_margin_bottom = com.youku.player.fat.R.dimen.subtitle_font_margin_bottom;

    }

    public static final class id {
        public static final int textView2 = com.youku.player.fat.R.id.textView2;

    }

    public static final class string {
        public static final int app_name = com.youku.player.fat.R.string.app_name;
        public static final int ykpid = com.youku.player.fat.R.string.ykpid;
        public static final int forbiden_tip_text = com.mivano.databox.R.string.forbiden_tip_text;

    }
}
