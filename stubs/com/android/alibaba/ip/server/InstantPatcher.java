// Stands in for the hot-patch runtime (com.android.alibaba.ip, not served): no patch is installed
// here, so there is none to apply.
package com.android.alibaba.ip.server;

import android.content.Context;

public class InstantPatcher {
    private InstantPatcher() {
    }

    public static InstantPatcher create(Context context) {
        return new InstantPatcher();
    }

    public void applyPatch() {
    }
}
