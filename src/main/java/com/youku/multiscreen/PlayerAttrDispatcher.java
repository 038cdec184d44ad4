package com.youku.multiscreen;

import com.yunos.tvhelper.support.api.command.DopGetPlayerInfoRespExt;

/**
 * Holds the attributes that the cloud-cast TV player last reported in its player info.
 * CloudMultiScreenCmdMgr updates it on its handler thread and resets it when casting ends.
 */
public class PlayerAttrDispatcher {

    public static class Holder {
        public static DopGetPlayerInfoRespExt sInfo;

        public static void update(DopGetPlayerInfoRespExt info) {
            sInfo = info;
        }

        public static void reset() {
            sInfo = null;
        }
    }
}
