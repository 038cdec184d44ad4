// Stands in for the play monitor's table ids, not served: the one-play and quality-change tables.
package com.youku.vpm.framework;

public enum TableId {
    ONEPLAY("oneplay"),
    ONECHANGE_QUALITY("onechange");

    private final String mMonitor;

    TableId(String monitor) {
        mMonitor = monitor;
    }

    public String getMonitor() {
        return mMonitor;
    }
}
