/*
 * Fills in and sends one quality-change record using fields inherited from OneChangeCommit.
 * onChangeQualityStart must run first to set changeStartTime. onChangeQualityFinish then derives
 * the elapsed time from that start and commits the record under TableId.ONECHANGE_QUALITY.
 */
package com.youku.vpm.track.quality;

import com.youku.vpm.framework.TableId;
import com.youku.vpm.track.Track;
import com.youku.vpm.track.commit.OneChangeCommit;

public class QualityChangeReport extends OneChangeCommit{
    public QualityChangeReport(Track track) {
        super(track);
    }

    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public void onChangeQualityFinish(boolean succeed, String before, String after) {
        isSuccess = succeed ? "1" : "0";
        long now = currentTimeMillis();
        // Elapsed milliseconds since onChangeQualityStart; for example, a start at 1000 and a
        // finish at 1750 gives 750.
        timeConsume = now - changeStartTime;
        isAuto = "0";
        this.changeStateBefore = before;
        this.changeStateAfter = after;
        commit(TableId.ONECHANGE_QUALITY, "0");
    }

    public void onChangeQualityStart() {
        changeStartTime = currentTimeMillis();
    }

}
