/*
 * Reports a background event. onBackground takes the ONEPLAY table's dimensions, lets the track
 * add extras for that table's monitor, stamps the player status and commits the result through
 * VpmProxy.
 */
package com.youku.vpm.track;

import com.youku.media.arch.instruments.utils.RemoteLogger;
import com.youku.vpm.BaseTrack;
import com.youku.vpm.framework.TableId;
import com.youku.vpm.proxy.VpmProxy;

import java.util.HashMap;
import java.util.Map;

public class OneBackgroundTrack extends BaseTrack {
    /**
     * Holds "prepare" until setPlayStatus replaces it. onBackground sends whichever value was set
     * last.
     */
    public String playerStatus = "prepare";

    public OneBackgroundTrack(Track inPoint) {
        super(inPoint);
    }

    public void onBackground() {
        Map dimensions = getTableWithCreate(TableId.ONEPLAY).getDimensions();
        this.mTrack.buildExtras(TableId.ONEPLAY.getMonitor(), dimensions, null);
        dimensions.put("playerStatus", this.playerStatus);
        RemoteLogger.log("OneBackgroundTrack", "onBackground " + dimensions);
        VpmProxy.commitOneBack(dimensions, new HashMap());
    }

    public void setPlayStatus(String playerStatus) {
        this.playerStatus = playerStatus;
    }
}
