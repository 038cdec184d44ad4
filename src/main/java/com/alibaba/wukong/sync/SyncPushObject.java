/*
 * Summary of one SyncPacket with its too-long, reconnect, has-more and size values, filled by
 * fromModel through SyncPushUtils. A null packet gives an object with all flags false and size 0.
 * toString prints the four fields for tracing.
 */
package com.alibaba.wukong.sync;

import com.alibaba.wukong.auth.SyncPacket;
import com.alibaba.wukong.auth.SyncPushUtils;

public class SyncPushObject {
    public boolean isTooLong2;
    public boolean isReconnect;
    public boolean hasMore;
    public int size;

    public static SyncPushObject fromModel(SyncPacket model) {
        SyncPushObject object = new SyncPushObject();
        if (null != model) {
            // True only when the too-long type equals TYPE_TOO_LONG_TWO (2); a type of 1 leaves it
            // false.
            object.isTooLong2 = SyncPushUtils.getTooLongType(model) == SyncConstants.TYPE_TOO_LONG_TWO;
            object.isReconnect = SyncPushUtils.isReconnect(model);
            object.hasMore = SyncPushUtils.hasMore(model);
            object.size = SyncPushUtils.getSize(model);
        }
        return object;
    }

    @Override
    public String toString() {
        return "{" +
                "isTooLong2=" + isTooLong2 +
                ", isReconnect=" + isReconnect +
                ", hasMore=" + hasMore +
                ", size=" + size +
                '}';
    }
}
