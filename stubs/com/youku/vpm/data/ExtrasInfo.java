// Stands in for the play monitor's ExtrasInfo, not served: no player feeds the track here, so it holds no values.
package com.youku.vpm.data;

import com.youku.vpm.track.Track;

public class ExtrasInfo extends ExtraMap {
    public ExtrasInfo(Track track, String name) {
        super(name);
    }
}
