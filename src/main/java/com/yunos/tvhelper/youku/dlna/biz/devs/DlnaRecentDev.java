package com.yunos.tvhelper.youku.dlna.biz.devs;

import com.youku.multiscreen.Client;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.io.Serializable;

/**
 * A device projected to or found before, on one wifi, with when it was found and used. Sorted, the
 * most recently used come first, then the most recently found.
 */
public class DlnaRecentDev implements Serializable, Comparable<DlnaRecentDev> {
    public Client dev;
    public String wifi;
    public long firstDiscoverTick;
    public long lastDiscoverTick;
    public long lastUseTick;
    public int usedCnt;

    public DlnaPublic.DlnaDevUsage toUsage() {
        DlnaPublic.DlnaDevUsage usage = new DlnaPublic.DlnaDevUsage();
        usage.usedCnt = usedCnt;
        usage.lastUseTick = lastUseTick;
        return usage;
    }

    @Override
    public int compareTo(DlnaRecentDev other) {
        if (lastUseTick != other.lastUseTick) {
            return Long.compare(other.lastUseTick, lastUseTick);
        }
        return Long.compare(other.lastDiscoverTick, lastDiscoverTick);
    }
}
