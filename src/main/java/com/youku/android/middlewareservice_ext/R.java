package com.youku.android.middlewareservice_ext;

public final class R {

    public static final class id {
        public static final int textView2 = com.youku.player.fat.R.id.textView2;

    }

    public static final class string {
        public static final int app_name = com.youku.player.fat.R.string.app_name;

    }
}
