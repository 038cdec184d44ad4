// Stands in for the UTDID SDK's device id holder (not served): the same id the UT device stand-in gives.
package com.ta.utdid2.device;

import android.content.Context;

import com.ut.device.UTDevice;

public class UTUtdid {
    private final Context context;

    private UTUtdid(Context context) {
        this.context = context;
    }

    public static UTUtdid instance(Context context) {
        return new UTUtdid(context);
    }

    public String getValue() {
        return UTDevice.getUtdid(context);
    }
}
