// Stands in for the play monitor's base of a track, not served: it keeps the play's tables and adds the play's ids to a table.
package com.youku.vpm;

import com.youku.vpm.framework.Table;
import com.youku.vpm.framework.TableId;
import com.youku.vpm.track.Track;

import java.util.EnumMap;
import java.util.Map;

public class BaseTrack {
    protected final Track mTrack;
    private final Map<TableId, Table> mTables = new EnumMap<>(TableId.class);

    public BaseTrack(Track track) {
        mTrack = track;
    }

    public void addBaseDimensions(Map dimensions) {
        dimensions.put("vvId", mTrack.getVVId());
        dimensions.put("playerSource", mTrack.getPlayerSource());
        dimensions.put("mediaType", mTrack.getMediaType());
        dimensions.put("playWay", mTrack.getPlayWay());
    }

    public Table getTableWithCreate(TableId tableId) {
        Table table = mTables.get(tableId);
        if (table == null) {
            table = new Table() {
            };
            mTables.put(tableId, table);
        }
        return table;
    }
}
