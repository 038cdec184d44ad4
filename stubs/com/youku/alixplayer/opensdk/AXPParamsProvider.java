// Stands in for the player SDK's parameter provider (com.youku.alixplayer.opensdk), not served: no
// player engine holds a content key here, so the key is empty.
package com.youku.alixplayer.opensdk;

import android.content.Context;

public class AXPParamsProvider {

    public static String getMaldivesCKey(Context context) {
        return "";
    }
}
