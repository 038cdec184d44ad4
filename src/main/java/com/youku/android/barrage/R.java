package com.youku.android.barrage;

public final class R {
    
    public static final class raw {
        
        public static final int shaders = com.mivano.databox.R.raw.shaders;
    }
    
    public static final class string {
        
        public static final int app_name = com.youku.player.fat.R.string.app_name;
    }
}
