// Stands in for the super-resolution SDK's manager, not served: no super-resolution runs here, so nothing is degraded (0).
package com.youku.sr.manager;

public class SRManager {
    private static final SRManager INSTANCE = new SRManager();

    public static SRManager getInstance() {
        return INSTANCE;
    }

    public int updateSRbyVpmInfo(int memoryPercent, int warningTimes, int battery, int charging) {
        return 0;
    }
}
