package com.youku.alisubtitle;

public final class R {
	public static final class dimen {
		public static final int font_size_second_full_big = com.youku.player.fat.R.dimen.font_size_second_full_big;
		public static final int font_size_second_full_medium = com.youku.player.fat.R.dimen.font_size_second_full_medium;
		public static final int font_size_second_full_small = com.youku.player.fat.R.dimen.font_size_second_full_small;
		public static final int font_size_second_window = com.youku.player.fat.R.dimen.font_size_second_window;
		public static final int font_size_single_full_big = com.youku.player.fat.R.dimen.font_size_single_full_big;
		public static final int font_size_single_full_medium = com.youku.player.fat.R.dimen.font_size_single_full_medium;
		public static final int font_size_single_full_small = com.youku.player.fat.R.dimen.font_size_single_full_small;
		public static final int font_size_single_window = com.youku.player.fat.R.dimen.font_size_single_window;
		public static final int margin_bottom_second_subtitle_full = com.youku.player.fat.R.dimen.margin_bottom_second_subtitle_full;
		public static final int margin_bottom_second_subtitle_full_movie = com.youku.player.fat.R.dimen.margin_bottom_second_subtitle_full_movie;
		public static final int margin_bottom_second_subtitle_window = com.youku.player.fat.R.dimen.margin_bottom_second_subtitle_window;
		public static final int margin_bottom_second_subtitle_window_movie = com.youku.player.fat.R.dimen.margin_bottom_second_subtitle_window_movie;
		public static final int margin_bottom_single_subtitle_full = com.youku.player.fat.R.dimen.margin_bottom_single_subtitle_full;
		public static final int margin_bottom_single_subtitle_full_big = com.youku.player.fat.R.dimen.margin_bottom_single_subtitle_full_big;
		public static final int margin_bottom_single_subtitle_full_medium = com.youku.player.fat.R.dimen.margin_bottom_single_subtitle_full_medium;
		public static final int margin_bottom_single_subtitle_full_small = com.youku.player.fat.R.dimen.margin_bottom_single_subtitle_full_small;
		public static final int margin_bottom_single_subtitle_window = com.youku.player.fat.R.dimen.margin_bottom_single_subtitle_window;
		public static final int margin_bottom_single_subtitle_window_movie = com.youku.player.fat.R.dimen.margin_bottom_single_subtitle_window_movie;
		public static final int second_subtitle_width_full = com.youku.player.fat.R.dimen.second_subtitle_width_full;
		public static final int second_subtitle_width_window = com.youku.player.fat.R.dimen.second_subtitle_width_window;
		public static final int single_subtitle_width_full = com.youku.player.fat.R.dimen.single_subtitle_width_full;
		public static final int single_subtitle_width_window = com.youku.player.fat.R.dimen.single_subtitle_width_window;
		public static final int subtitle_font_margin_bottom = com.youku.player.fat.R.dimen.subtitle_font_margin_bottom;
	}
}
