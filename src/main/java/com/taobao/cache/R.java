package com.taobao.cache;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131231807;

        private drawable() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886911;

        private string() {
        }
    }
}
