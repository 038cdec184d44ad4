/*
 * Enumerates picker modes with integer codes so that a mode can travel as a number and be mapped
 * back.
 */
package com.alibaba.selrovel.photokit.picker;

public interface OnPickListener {

    public enum PickMode {

        UNKNOWN(-1),
        Preview(0),
        Pick(1);

        PickMode(int code) {
            this.code = code;
        }

        public int code;

        public int getCode() {
            return code;
        }

        /**
         * Only 0 and 1 map to a named mode; any other code, including -1, returns UNKNOWN.
         */
        public static PickMode getMode(int code) {
            switch (code) {
                case 0:
                    return Preview;
                case 1:
                    return Pick;
            }
            return UNKNOWN;
        }
    }
}
