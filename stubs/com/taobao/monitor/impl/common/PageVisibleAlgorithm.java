// Stands in for the APM SDK (com.taobao.monitor, not served): no APM runs here.

package com.taobao.monitor.impl.common;

/** How the APM decides a page is visible, with the number the configuration uses for it. */
public enum PageVisibleAlgorithm {
    CANVAS(0),
    SHADOW(1);

    private final int value;

    PageVisibleAlgorithm(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The algorithm of a configuration number; CANVAS for an unknown one. */
    public static PageVisibleAlgorithm valueOf(int value) {
        for (PageVisibleAlgorithm algorithm : values()) {
            if (algorithm.value == value) {
                return algorithm;
            }
        }
        return CANVAS;
    }
}
