package com.youku.apxplayerservice;

public final class R {
    public static final class attr {
        public static final int proportionRelation=com.youku.player.fat.R.attr.proportionRelation;
        public static final int renderDevice=com.youku.player.fat.R.attr.renderDevice;
    }
    public static final class dimen {
        public static final int subtitle_font_margin_bottom=com.youku.player.fat.R.dimen.subtitle_font_margin_bottom;
    }
    public static final class drawable {
        public static final int edit_bg_shape=com.youku.player.fat.R.drawable.edit_bg_shape;
        public static final int tag_background=com.youku.player.fat.R.drawable.tag_background;
    }
    public static final class id {
        public static final int aspectRatio=com.youku.player.fat.R.id.aspectRatio;
        public static final int dropview_edit=com.youku.player.fat.R.id.dropview_edit;
        public static final int dropview_image=com.youku.player.fat.R.id.dropview_image;
        public static final int fillScreen=com.youku.player.fat.R.id.fillScreen;
        public static final int moveableTexture=com.youku.player.fat.R.id.moveableTexture;
        public static final int origin=com.youku.player.fat.R.id.origin;
        public static final int player_view_transition_play=com.youku.player.fat.R.id.player_view_transition_play;
        public static final int scaleToFit=com.youku.player.fat.R.id.scaleToFit;
        public static final int surface=com.youku.player.fat.R.id.surface;
        public static final int textView1=com.youku.player.fat.R.id.textView1;
        public static final int textView2=com.youku.player.fat.R.id.textView2;
        public static final int texture=com.youku.player.fat.R.id.texture;
    }
    public static final class layout {
        public static final int edit_layout=com.youku.player.fat.R.layout.edit_layout;
        public static final int grid_item=com.youku.player.fat.R.layout.grid_item;
        public static final int pop_view=com.youku.player.fat.R.layout.pop_view;
    }
    public static final class string {
        public static final int app_name=com.youku.player.fat.R.string.app_name;
        public static final int ykpid=com.youku.player.fat.R.string.ykpid;
    }
    public static final class styleable {
        public static final int PlayerView[]=com.youku.player.fat.R.styleable.PlayerView;
        public static final int PlayerView_proportionRelation=com.youku.player.fat.R.styleable.PlayerView_proportionRelation;
        public static final int PlayerView_renderDevice=com.youku.player.fat.R.styleable.PlayerView_renderDevice;
    }
}
