// Stands in for the Alix player's destructable contract, not served: the member its native wrappers implement.
package com.youku.alixplayer.util;

public interface Destructable {
    void destruct();
}
