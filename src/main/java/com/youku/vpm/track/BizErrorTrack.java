/*
 * Builds and reports a business-error record. commit fills a fresh BizErrorTable's dimension map
 * with the base dimensions, the error code and message, and three extras strings tagged
 * "bizError". It then passes that map and an empty second map to VpmProxy and the log.
 */
package com.youku.vpm.track;

import com.youku.vpm.BaseTrack;
import com.youku.vpm.data.ExtrasInfo;
import com.youku.vpm.data.ExtrasPlayerInfo;
import com.youku.vpm.data.ExtrasVideoInfo;
import com.youku.vpm.framework.Table;
import com.youku.vpm.proxy.VpmProxy;
import com.youku.vpm.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public final class BizErrorTrack extends BaseTrack {
    public static final String TAG = "BizErrorTrack";

    public BizErrorTrack(Track track) {
        super(track);
    }

    /**
     * Each call builds a new table, so no dimensions carry over between errors. The code is stored
     * as a decimal string, so 1001 becomes "1001".
     */
    public void commit(int videoErrorCode, String videoErrorMsg) {
        BizErrorTable bizErrorTable = new BizErrorTable();
        Map dimensions = bizErrorTable.getDimensions();
        addBaseDimensions(dimensions);
        dimensions.put("videoErrorCode", String.valueOf(videoErrorCode));
        dimensions.put("videoErrorMsg", videoErrorMsg);
        dimensions.put("extras", new ExtrasInfo(mTrack, "bizError").toString());
        dimensions.put("extras_player_info", new ExtrasPlayerInfo(mTrack, "bizError").toString());
        dimensions.put("extras_video_info", new ExtrasVideoInfo(mTrack, "bizError").toString());
        HashMap map = new HashMap();
        // External tracks still build the dimensions but neither report nor log them.
        if (!this.mTrack.isExternal()) {
            VpmProxy.commitBizError(dimensions, map);
            LogUtil.printLog(TAG, dimensions, map);
        }
    }

    /**
     * Its private constructor limits creation to code inside BizErrorTrack.
     */
    public static class BizErrorTable extends Table {
        private BizErrorTable() {
        }
    }
}
