// Stands in for the play monitor's player track, not served: the messages a module sends it.
package com.youku.vpm;

import java.util.Map;

public interface IPlayerTrack {
    void onMsg(String msg, Map<String, Object> values);
}
