// Stands in for the Youku live play manager, not served: no live stream plays here.
package com.youku.vase.thrid.petals.live.manager;

public class LivePlayManager {
    private static final LivePlayManager INSTANCE = new LivePlayManager();

    public static LivePlayManager getInstance() {
        return INSTANCE;
    }
}
