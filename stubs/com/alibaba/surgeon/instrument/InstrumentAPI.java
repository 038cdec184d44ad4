// Stand-in for the hot-patch SDK's instrument API, which Maven Central doesn't serve: a method asks
// it whether a patch has taken it over, which is so only where a patch is set.
package com.alibaba.surgeon.instrument;

import com.alibaba.surgeon.bridge.ISurgeon;

public final class InstrumentAPI {
    private InstrumentAPI() {
    }

    public static boolean support(ISurgeon surgeon, String key) {
        return surgeon != null;
    }
}
