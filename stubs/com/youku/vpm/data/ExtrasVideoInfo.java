// Stands in for the play monitor's ExtrasVideoInfo, not served: no player feeds the track here, so it holds no values.
package com.youku.vpm.data;

import com.youku.vpm.track.Track;

public class ExtrasVideoInfo extends ExtraMap {
    public ExtrasVideoInfo(Track track, String name) {
        super(name);
    }
}
