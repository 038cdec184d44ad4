package com.alipay.android.phone.scan.scansdk;

/**
 * Resource identifiers
 */
public final class R {

    private R() {
    }

    /**
     * String resource
     */
    public static final class string {

        /**
         * application's name
         */
        public static final int app_name = 0x7f12033f;

        private string() {
        }
    }
}
