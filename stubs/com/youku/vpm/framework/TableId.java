// Stands in for the play monitor's table ids, not served: only the one-play table is named here.
package com.youku.vpm.framework;

public enum TableId {
    ONEPLAY("oneplay");

    private final String mMonitor;

    TableId(String monitor) {
        mMonitor = monitor;
    }

    public String getMonitor() {
        return mMonitor;
    }
}
