// Stands in for the play monitor's one-change commit, not served: it sends the change's values with the play's ids in the table's monitor.
package com.youku.vpm.track.commit;

import com.youku.vpm.BaseTrack;
import com.youku.vpm.framework.TableId;
import com.youku.vpm.proxy.VpmProxy;
import com.youku.vpm.track.Track;

import java.util.Map;

public class OneChangeCommit extends BaseTrack {
    public String isSuccess;
    public long timeConsume;
    public String isAuto;
    public String changeStateBefore;
    public String changeStateAfter;
    public long changeStartTime;

    public OneChangeCommit(Track track) {
        super(track);
    }

    public void commit(TableId tableId, String changeType) {
        Map<String, String> dimensions = getTableWithCreate(tableId).getDimensions();
        addBaseDimensions(dimensions);
        dimensions.put("isSuccess", isSuccess);
        dimensions.put("timeConsume", String.valueOf(timeConsume));
        dimensions.put("isAuto", isAuto);
        dimensions.put("changeStateBefore", changeStateBefore);
        dimensions.put("changeStateAfter", changeStateAfter);
        if (!mTrack.isExternal()) {
            VpmProxy.commitOneChange(dimensions, getTableWithCreate(tableId).getMeasures());
        }
    }
}
