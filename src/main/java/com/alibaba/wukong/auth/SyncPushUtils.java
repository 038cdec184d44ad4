/*
 * Reads a packet's header, extension and model, returning 0 or false when any of them is missing.
 * The packet itself must not be null.
 */
package com.alibaba.wukong.auth;

import com.alibaba.wukong.sync.SyncConstants;
import com.alibaba.wukong.utils.Utils;

/**
 * Reads a sync packet's flags.
 */
public class SyncPushUtils {

    public static int getPushType(SyncPushModel model) {
        return model.headerModel == null ? 0 : Utils.intValue(model.headerModel.pushType);
    }

    public static int getTooLongType(SyncPacket model) {
        // Only a SyncPushModel carries a header, so a plain SyncPacket always reads as 0 here.
        if (model instanceof SyncPushModel && ((SyncPushModel) model).headerModel != null) {
            return Utils.intValue(((SyncPushModel) model).headerModel.tooLongFlag);
        }
        return 0;
    }

    public static boolean isReconnect(SyncPacket model) {
        return model.extensionModel != null
                && Utils.intValue(model.extensionModel.reconnectType) == SyncConstants.TYPE_RECONNECT;
    }

    public static boolean hasMore(SyncPacket model) {
        return model.model != null && Utils.booleanValue(model.model.hasMore);
    }

    public static int getSize(SyncPacket model) {
        // A missing model or a missing item list counts as size 0.
        return model.model == null || model.model.dataList == null ? 0 : model.model.dataList.size();
    }
}
