// Stands in for the play monitor's ExtrasPlayerInfo, not served: no player feeds the track here, so it holds no values.
package com.youku.vpm.data;

import com.youku.vpm.track.Track;

public class ExtrasPlayerInfo extends ExtraMap {
    public ExtrasPlayerInfo(Track track, String name) {
        super(name);
    }
}
